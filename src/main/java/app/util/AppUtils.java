/*
 * Gathers stateless helpers that screens call directly. They read the night-mode preference, pick
 * a round icon by index, and cut text. They also format seconds, clock times and dates offset from
 * now, and count days or other units between two dates. Others count a TextView up with an
 * animator, check connectivity, disable a view for a delay and dim the window. Most methods catch
 * their own exceptions, log them and return an empty string, zero or false instead of throwing.
 */
package app.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.misc.RoundIconProvider;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public boolean isNightMode(Context context) {
        String shGenelAyarGeceModu = context.getResources().getString(R.string.shGenelAyarGeceModu);
        // The flag is read from the private MTSZIKIRPRO preferences under the key held in the
        // shGenelAyarGeceModu string; a missing key reads as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
        boolean shMod = sharedPreferences.getBoolean(shGenelAyarGeceModu, false);
        return shMod;
    }

    /**
     * An index past the end falls back to entry 1, not 0. A negative index throws
     * IndexOutOfBoundsException.
     */
    public int getRoundIconId(int index) {
        RoundIconProvider iconProvider = new RoundIconProvider();
        ArrayList<Integer> listHarfIcon = iconProvider.getIconIds();

        int iconId = -1;
        // With 5 icons, index 4 returns entry 4 and index 7 returns entry 1.
        if (index > listHarfIcon.size() - 1) {
            iconId = listHarfIcon.get(1);
        } else {
            iconId = listHarfIcon.get(index);
        }
        return iconId;
    }

    public String truncateText(String text, int maxLength) {
        String returnText = "";
        // Null or empty text, or a maxLength of 0 or less, returns an empty string; text no longer
        // than maxLength comes back unchanged.
        if (TextUtils.isEmpty(text) == false && maxLength > 0) {
            int length = text.length();
            if (length > maxLength) {
                // maxLength - 3 characters are kept so that adding "..." gives exactly maxLength;
                // 45 characters with a limit of 40 keep 37.
                returnText = text.substring(0, maxLength - 3);
                returnText = returnText + "...";
            } else {
                returnText = text;
            }
        }
        return returnText;
    }

    public String formatDuration(int duration) {
        String formattedTime = "00:00:00";
        // Seconds become HH:MM:SS, and zero or negative input stays 00:00:00. For 3725, h=1,
        // m=62%60=2 and s=5, giving 01:02:05. Hours do not wrap, so 360000 gives 100:00:00.
        if (duration > 0) {
            int h = (int) Math.floor(duration / 3600.0);
            int m = (int) Math.floor(duration / 60.0) % 60;
            int s = duration % 60;
            DecimalFormat d = new DecimalFormat("00");
            formattedTime = d.format(h) + ":" + d.format(m) + ":" + d.format(s);
        }
        return formattedTime;
    }

    public String getTimeOffset(int hours, int minutes) {
        String datetime = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            Locale locale = new Locale("en", "en_US");
            // Only the time of day is formatted, so an offset past midnight wraps: 23:30:00 plus
            // one hour gives 00:30:00. Any exception returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", locale);
            Date date = new Date();
            calendar.setTime(date);
            if (hours != 0) {
                calendar.add(Calendar.HOUR_OF_DAY, hours);
            }
            if (minutes != 0) {
                calendar.add(Calendar.MINUTE, minutes);
            }

            datetime = sdf.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    public int dateDifference(String date1, String date2, String type) {
        int diff = 0;
        // A null or empty argument returns 0 without parsing.
        if (TextUtils.isEmpty(date1) == false && TextUtils.isEmpty(date2) == false && TextUtils.isEmpty(type) == false) {
            try {
                Locale locale = new Locale("en", "en_US");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);

                Date dateStart = null;
                Date dateEnd = null;

                dateStart = sdf.parse(date1);
                dateEnd = sdf.parse(date2);

                Long time1 = dateStart.getTime();
                Long time2 = dateEnd.getTime();

                // This is date1 minus date2, so the result is positive when date1 is later.
                Long timediff = time1 - time2;
                double calc = 0;

                if (timediff != 0) {
                    // type: san = seconds, dak = minutes, sat = hours, gun = days
                    switch (type) {
                        case "san":
                            calc = (double) timediff / (1000);
                            break;
                        case "dak":
                            calc = (double) timediff / (1000 * 60);
                            break;
                        case "sat":
                            calc = (double) timediff / (1000 * 60 * 60);
                            break;
                        case "gun":
                            calc = (double) timediff / (1000 * 60 * 60 * 24);
                            break;
                        default:
                            break;
                    }
                }
                if (calc != 0) {
                    // floor rounds toward negative infinity, so calc 1.5 gives 1 and calc -1.5
                    // gives -2.
                    diff = (int) Math.floor(calc);
                }
            } catch (Exception e) {
                // A parse failure is logged and returns 0, the same as two equal dates.
                e.printStackTrace();
            }
        }
        return diff;
    }

    public String getDateOffset(int offset) {
        String datetime = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            Locale locale = new Locale("en", "en_US");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
            // Offset 0 gives today's date; other offsets shift by whole days, either way. Calendar
            // rolls months and years, so -1 on the first of a month gives the last day of the
            // month before.
            if (offset == 0) {
                datetime = sdf.format(new Date());
            } else {
                Date date = new Date();
                calendar.setTime(date);

                calendar.add(Calendar.DAY_OF_MONTH, offset);

                datetime = sdf.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    public String getDateTimeOffset(int dayOffset, int hourOffset) {
        String datetime = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            Locale locale = new Locale("en", "en_US");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            // hourOffset is applied only together with a non-zero dayOffset; dayOffset 0 returns
            // the current time whatever hourOffset is.
            if (dayOffset == 0) {
                datetime = sdf.format(new Date());
            } else {
                Date date = new Date();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
                // Days are added before hours, so dayOffset 1 with hourOffset -2 gives 22 hours
                // ahead.
                calendar.add(Calendar.HOUR_OF_DAY, hourOffset);
                datetime = sdf.format(calendar.getTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    public void animateCounter(int target, TextView tvCounter) {
        // Counts from 0 to target in 1000 ms for targets under 500, else 2000 ms;
        // CounterAnimationListener shows the last frame as a duration.
        int animationValue = target < 500 ? 1000 : 2000;
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(animationValue);
        animator.addUpdateListener(new CounterAnimationListener(this, tvCounter, target));
        animator.start();
    }

    public void animateText(int dataInt, TextView tv) {
        // Same timing as animateCounter, but the final number stays a plain integer.
        int animationValue = dataInt < 500 ? 1000 : 2000;
        ValueAnimator animator = ValueAnimator.ofInt(0, dataInt);
        animator.setDuration(animationValue);
        animator.addUpdateListener(new TextUpdateListener(tv));
        animator.start();
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            boolean isConnected = false;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            // Connecting counts as available; no ConnectivityManager, no active network or any
            // exception gives false.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                isConnected = true;
            }
            return isConnected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void disableButtonTemporarily(Button button, int delay) {
        try {
            button.setEnabled(false);
            // new Handler() binds to the calling thread's Looper, so the call belongs on a Looper
            // thread; EnableButtonRunnable re-enables the button there after delay ms.
            new Handler().postDelayed(new EnableButtonRunnable(button), delay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void disableView(View view, int delay) {
        try {
            // A delay of 0 disables the view with nothing posted to enable it again; any other
            // delay enables it after that many ms.
            if (delay == 0) {
                view.setEnabled(false);
            } else {
                view.setEnabled(false);
                new Handler().postDelayed(new EnableViewRunnable(view), delay);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * true applies BRIGHTNESS_OVERRIDE_OFF to this window only. false gives the window back the
     * user's brightness (BRIGHTNESS_OVERRIDE_NONE). Any exception is logged and the window is left
     * unchanged.
     */
    public void setNightMode(Activity activity, boolean set) {
        try {
            android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (set) {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
            } else {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            }
            // The edited params take effect only once they are set back on the window.
            activity.getWindow().setAttributes(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
