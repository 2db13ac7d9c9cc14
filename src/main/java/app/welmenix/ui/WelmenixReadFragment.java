/*
 * Life cycle and timer work together through three flags. onResume and onPause switch
 * timerRunning, which decides whether TimerTickRunnable counts; onDestroy sets paused, which ends
 * its self-rescheduling chain; viewsReady holds setupButtons back. setupButtons must run first: it
 * creates the helpers, resets the counters and checks islem and zkrID in arguments; when they are
 * valid it calls loadWelmenix, which reads the record, starts the tick chain and calls
 * updateCounters. Listeners such as ResetClickListener and TimerTickRunnable read and write these
 * public fields directly.
 */
package app.welmenix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.AnalyticsListener;
import app.common.CommonUtils;
import app.db.helper.RecordService;
import app.model.Welmenix;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.ReleasePlayerListener;

/**
 * Screen for reading one welmenix: counts taps, works out rounds and progress against the target,
 * ticks an elapsed-time display, and fires reminder and round-complete alerts.
 */
public class WelmenixReadFragment extends androidx.fragment.app.Fragment {

    public final AppUtils appUtils = new AppUtils();

    public AnalyticsListener navigator;

    /**
     * Seconds shown in elapsedView; TimerTickRunnable adds one per tick while timerRunning is
     * true, and setupButtons and resetCounters set it back to 0.
     */
    public int elapsedSeconds;
    public int readCount;
    /**
     * Derived in updateCounters as ceil(readCount / welmenixTarget), so it is 0 until the first tap.
     */
    public int roundNumber;
    public int welmenixId;
    /**
     * Count from the loaded record, used as the divisor for rounds and progress; it stays 0 until
     * loadWelmenix finds a record.
     */
    public int welmenixTarget;
    /**
     * warningCount from the loaded record; reminders fire only when it is between 1 and
     * welmenixTarget, so 0 turns them off.
     */
    public int reminderInterval;

    /**
     * Last computed percent of the current round; updateCounters recomputes it only when readCount
     * is above 0, so otherwise it keeps its old value.
     */
    public int progressPercent = 0;

    public TextView readCountView;
    public TextView welmenixNameView;
    public TextView welmenixTextView;
    public TextView elapsedView;
    public TextView roundView;
    public TextView targetCountView;

    public NumberProgressBar progressBar;

    public LinearLayout buttonLayout;

    public AlertHelper dialogHelper;
    public FeedbackPlayer feedback;

    public RecordService welmenixRepository;

    public HashMap<String, String> arguments;
    public ArrayList<Welmenix> welmenixItems;

    /**
     * Gate for setupButtons: while false, that method reposts itself every 200 ms instead of
     * touching the views.
     */
    public boolean viewsReady = false;
    public boolean timerRunning = false;
    /**
     * Set only in onDestroy; once true, TimerTickRunnable stops posting the next tick and
     * loadWelmenix starts no new chain.
     */
    public boolean paused = false;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.lorrirex.zikirmatikpro.zikirmatikpro.R.layout.fragment_welmenix_oku, container, false);

        // The host activity has to implement AnalyticsListener, or this cast throws
        // ClassCastException; navigateTo sends all its events through it.
        navigator = (AnalyticsListener) getActivity();

        readCountView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuOkunan);
        welmenixNameView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuWelmenixAdi);
        welmenixTextView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuWelmenix);
        elapsedView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuWelmenixSure);
        roundView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuWelmenixKati);
        targetCountView = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.tvFrgZkrOkuWelmenixSayi);

        progressBar = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.pbFrgZkrOkuProgress);

        buttonLayout = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.lytFrgZkrOkuButon);

        setupButtons(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Setting paused before the super call lets the next pending tick see it and stop
        // rescheduling.
        paused = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks still arrive while paused is false, but they stop adding seconds until onResume
        // sets this again.
        timerRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        timerRunning = true;

        try {
            // Buton yerleşimini ayarlardan oku
            String SH_GNLAYARBTNYERLESIM = context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.shGenelAyarButonYerlesim);
            SharedPreferences pref = context.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
            // A missing key reads as -1, which falls into the default branch below.
            Integer LayoutGonderButonYeri = pref.getInt(SH_GNLAYARBTNYERLESIM, -1);

            if (LayoutGonderButonYeri == 1) {
                buttonLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            else if (LayoutGonderButonYeri == 2) {
                buttonLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                // Varsayılanı görüntüle ve ayarları sıfırla
                buttonLayout.setGravity(Gravity.CENTER);

                // Any value other than 1 or 2, including the -1 for a missing key, is rewritten as
                // 0, so later reads find the key set to 0.
                SharedPreferences.Editor editor = context.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).edit();
                editor.putInt(SH_GNLAYARBTNYERLESIM, 0);
                editor.apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Retries until the views are ready, then wires the buttons and loads the welmenix
    public final void setupButtons(View rootView) {
        if (!viewsReady) {
            new Handler().postDelayed(() -> setupButtons(rootView), 200);
            return;
        }

        ImageView countButton = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.btnFgrZkrOkuSayac);

        // The counting, reset and save listeners are attached before the helpers below are
        // created; on the main thread no tap can arrive before this method finishes, so the
        // listeners find the helpers ready.
        countButton.setOnClickListener(new CounterIncrementClickListener(this, countButton));

        // Reset button
        ImageButton resetButton = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.btnFrgZkrOkuSifirla);

        resetButton.setOnClickListener(new ResetClickListener(this, resetButton));

        // Save button
        ImageButton saveButton = rootView.findViewById(com.lorrirex.zikirmatikpro.zikirmatikpro.R.id.btnFrgZkrOkuKaydet);

        saveButton.setOnClickListener(new ReadingSaveClickListener(this, saveButton));

        welmenixRepository = new RecordService(context);

        dialogHelper = new AlertHelper(context);
        feedback = new FeedbackPlayer(context);

        welmenixItems = new ArrayList<>();

        // Every entry into this method starts the screen from zero; roundNumber is set to 1 here,
        // but if loadWelmenix finds a record, updateCounters recomputes it to 0 for readCount 0.
        welmenixId = 0;
        reminderInterval = 0;
        roundNumber = 1;
        readCount = 0;
        elapsedSeconds = 0;
        welmenixTarget = 0;
        progressPercent = 0;

        try {
            String ACTION = arguments.get("islem");
            String WELMENIX_ID = arguments.get("zkrID");

            // Needs islem equal to oku and a non-empty, digits-only zkrID; a missing islem makes
            // equals throw, and the catch below only logs it, so no dialog appears in that case.
            if (ACTION.equals("oku")
                    && !TextUtils.isEmpty(WELMENIX_ID)
                    && TextUtils.isDigitsOnly(WELMENIX_ID)) {
                // A digits-only value too large for an int makes parseInt throw
                // NumberFormatException, which is likewise only logged.
                welmenixId = Integer.parseInt(WELMENIX_ID);
                loadWelmenix();
            } else {
                // A wrong action or a bad id gets an error dialog whose close button is handled by
                // GeneralDialogClickListener.
                dialogHelper.create(
                        getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrUyari),
                        getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjBilgiAlinamadi)
                                + "\n" + getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrTekrarDeneyin),
                        getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swHata)
                )
                        .setConfirmButton(
                                getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnKapat),
                                new GeneralDialogClickListener(this)
                        )
                        .show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public final void navigateTo(String page, HashMap<String, String> params) {
        try {
            // Exceptions from the navigator are logged and swallowed, so a failed navigation
            // leaves this screen open.
            navigator.onEvent(page, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadWelmenix() {
        if (welmenixItems.size() > 0) {
            welmenixItems.clear();
        }

        // Only the first returned record is used; its count becomes the target and its
        // warningCount the reminder interval.
        welmenixItems = welmenixRepository.getRecords(welmenixId);

        if (welmenixItems.size() > 0) {
            dialogHelper.show(
                    context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrBilgiMesaji),
                    context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjKaydetmeyiUnutma),
                    context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swBilgi)
            );

            Welmenix welmenix = welmenixItems.get(0);
            welmenixTarget = welmenix.count;
            reminderInterval = welmenix.warningCount;

            String welmenixTargetText = CommonUtils.newBuilder("").append(welmenixTarget).toString();

            welmenixNameView.setText(welmenix.name);
            welmenixTextView.setText(welmenix.description);
            targetCountView.setText(welmenixTargetText);

            // Starts the one-second tick chain unless onDestroy has already set paused.
            if (!paused) {
                new Handler().postDelayed(new TimerTickRunnable(this), 1_000);
            }

            // Runs with readCount 0, so it only shows the count, round 0 and the current
            // progressPercent; none of the alerts fire.
            updateCounters();
        } else {
            dialogHelper.create(
                    getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrUyari),
                    getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjBilgiAlinamadi)
                            + "\n" + getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrTekrarDeneyin),
                    getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swHata)
            )
                    .setConfirmButton(
                            getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnKapat),
                            new GeneralDialogClickListener(this)
                    )
                    .show();
        }
    }

    public final void updateCounters() {
        // Rounds are counted upward: with a target of 33, reads 1 to 33 are round 1, read 34 is
        // round 2, and 0 reads give round 0.
        roundNumber = (int) Math.ceil((double) readCount / welmenixTarget);

        String readCountText = CommonUtils.newBuilder("").append(readCount).toString();
        String roundNumText = CommonUtils.newBuilder("x").append(roundNumber).toString();

        readCountView.setText(readCountText); //okunan
        roundView.setText(roundNumText); //kati

        //Update progress bar
        if (readCount > 0) {
            // Percent of the current round: reads minus those of finished rounds, times 100, over
            // the target. With target 33, readCount 40 gives round 2 and floor(7 * 100 / 33) = 21;
            // readCount 33 gives exactly 100, and 34 drops back to 3.
            progressPercent = (int) Math.floor(((readCount - ((roundNumber - 1) * welmenixTarget)) * 100.0) / welmenixTarget);
        }
        progressBar.setProgress(progressPercent);

        //Show reminder
        if (reminderInterval > 0 && reminderInterval <= welmenixTarget) {
            // With target 33 and interval 11 this fires at 11, 22, 44 and 55 but not at 33 or 66,
            // where progressPercent is 100 and the round-complete alert below runs instead.
            if (readCount > 0 && (readCount % reminderInterval) == 0 && progressPercent != 100) {
                //Vibrate
                feedback.readRingerMode();
                // Vibration needs the vibrate setting, a ringer mode above silent and the
                // permission check. The pattern starts with a 0 ms wait and then alternates on and
                // off, giving three 100 ms pulses with 300 ms gaps, not repeated because of -1.
                if (feedback.isVibrationEnabled() && feedback.ringerMode > AudioManager.RINGER_MODE_SILENT
                        && feedback.vibrationHelper.hasVibratePermission(feedback.context)) {
                    try {
                        Vibrator vibrator = (Vibrator) feedback.context.getSystemService(Context.VIBRATOR_SERVICE);
                        long[] pattern = {0L, 100L, 300L, 100L, 300L, 100L};
                        // VibrationEffect needs API 26; older versions take the raw pattern and
                        // the repeat index.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                        } else {
                            vibrator.vibrate(pattern, -1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                //Show toast
                String uyariMessage = context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjWelmenixUyariSayisinaUlasildi);
                if (!TextUtils.isEmpty(uyariMessage)) {
                    try {
                        Toast toast = Toast.makeText(context, uyariMessage, 1000);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
                        toast.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        //Show max reached dialog
        if (readCount > 0 && (readCount % welmenixTarget) == 0) {
            //Play alert sound/vibration
            feedback.readRingerMode();
            // Runs on every multiple of the target (33, 66, ...), so each completed round alerts.
            // Vibration needs a ringer mode above 0.
            if (feedback.isVibrationEnabled() && feedback.ringerMode > AudioManager.RINGER_MODE_SILENT
                    && feedback.vibrationHelper.hasVibratePermission(feedback.context)) {
                try {
                    Vibrator vibrator = (Vibrator) feedback.context.getSystemService(Context.VIBRATOR_SERVICE);
                    // One 300 ms pulse, a 200 ms pause, then a 600 ms pulse, which sets round
                    // completion apart from the three short reminder pulses.
                    long[] pattern = {0L, 300L, 200L, 600L};
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    } else {
                        vibrator.vibrate(pattern, -1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Sound needs a ringer mode of 2 or more, stricter than vibration.
            if (feedback.isSoundEnabled() && feedback.ringerMode >= AudioManager.RINGER_MODE_NORMAL) {
                // A new player is created for each completed round and gets
                // ReleasePlayerListener.INSTANCE as its completion listener.
                MediaPlayer player = MediaPlayer.create(feedback.context,
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.raw.beep_uyari);
                player.setOnCompletionListener(ReleasePlayerListener.INSTANCE);
                player.start();
            }

            // Shown after every completed round; its confirm button is handled by
            // AdRewardDialogListener.
            dialogHelper
                    .create(
                            context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrDikkat),
                            context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjWelmenixSayisinaUlasildi),
                            context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swOnay))
                    .setConfirmButton(
                            context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnAnladim),
                            new AdRewardDialogListener(this))
                    .show();
        }
    }

    public final void resetCounters() {
        // progressPercent must be zeroed here because updateCounters leaves it untouched when
        // readCount is 0, which would keep the old bar value.
        progressPercent = 0;
        roundNumber = 0;
        readCount = 0;
        elapsedSeconds = 0;

        // With readCount 0 neither alert branch runs, so only the views are refreshed before the
        // info dialog.
        updateCounters();

        dialogHelper.show(
                context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrBilgi),
                context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjWelmenixBilgileriSifirlandi),
                context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swOnay)
        );
    }
}
