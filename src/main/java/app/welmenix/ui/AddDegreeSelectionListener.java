package app.welmenix.ui;

import android.view.View;
import android.widget.AdapterView;

public class AddDegreeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WelmenixAddFragment fragment;

    public AddDegreeSelectionListener(WelmenixAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The degree is the spinner position, so the order of arr_welmenix_dereceleri defines the
        // stored values.
        this.fragment.welmenixDerece = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No selection falls back to degree 0.
        this.fragment.welmenixDerece = 0;
    }
}
