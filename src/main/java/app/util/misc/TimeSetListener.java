/*
 * Writes the time picked in a TimePickerDialog into an EditText as hour, minute and a seconds
 * field fixed at 0, each part formatted by the given DecimalFormat.
 */
package app.util.misc;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.DecimalFormat;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DecimalFormat formatter;
    public final EditText display;
    public TimeSetListener(ClockHelper clockHelper, DecimalFormat formatter, EditText display) {
        this.formatter = formatter;
        this.display = display;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // With a "00" pattern, hour 9 and minute 5 give "09:05:00".
        String time = formatter.format(hourOfDay) + ":" + formatter.format(minute) + ":" + formatter.format(0);
        display.setText(time);
    }
}
