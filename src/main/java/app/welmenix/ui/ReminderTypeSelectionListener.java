/*
 * Copies the spinner's selected position into the form's typeIndex, which the save listener stores
 * as the reminder type.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.AdapterView;

public class ReminderTypeSelectionListener implements AdapterView.OnItemSelectedListener {

    private final WelmenixReminderFragment form;

    public ReminderTypeSelectionListener(WelmenixReminderFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.form.typeIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection, the type falls back to position 0.
        form.typeIndex = 0;
    }
}
