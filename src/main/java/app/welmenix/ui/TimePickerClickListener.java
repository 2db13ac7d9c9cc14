/*
 * Opens a 24-hour TimePickerDialog preset to the time already in the form's time field. The
 * field's text is parsed as HH:mm:ss, and the dialog's TimeSetListener is given the field so a
 * picked time can be written back. If the field is empty or fails to parse, no dialog is shown.
 */
package app.welmenix.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.util.misc.ClockHelper;
import app.util.misc.TimeSetListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimePickerClickListener implements View.OnClickListener {
    private final WelmenixReminderFragment form;

    public TimePickerClickListener(WelmenixReminderFragment form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        String saat = form.timeInput.getText().toString();
        // timeData ends up either empty or with exactly three values, because a parse failure
        // throws before any add.
        ArrayList<Integer> timeData = new ArrayList<>();
        // Split the time currently in the field into hour, minute and second
        if (!TextUtils.isEmpty(saat)) {
            try {
                Locale locale = new Locale("en", "en_US");
                Date date = new SimpleDateFormat("HH:mm:ss", locale).parse(saat);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                timeData.add(calendar.get(Calendar.HOUR_OF_DAY));
                timeData.add(calendar.get(Calendar.MINUTE));
                timeData.add(calendar.get(Calendar.SECOND));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only hour and minute feed the dialog, and the parsed seconds are not used: for
        // "14:05:30" the dialog opens at 14:05.
        if (timeData.size() > 0) {
            Context context = form.context;
            EditText timeInput = form.timeInput;
            int hour = timeData.get(0);
            int minute = timeData.get(1);
            ClockHelper clock = new ClockHelper();
            try {
                DecimalFormat format = new DecimalFormat("00");
                TimePickerDialog dialog = new TimePickerDialog(context, new TimeSetListener(clock, format, timeInput), hour,
                        minute, true);
                // Both buttons pass the dialog itself as their click listener, so the picker's own
                // button handling decides what each one does.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.btnKapat), dialog);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.btnEkle), dialog);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
