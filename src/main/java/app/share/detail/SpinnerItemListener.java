package app.share.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps WelmenixSaveFragment.grade equal to the selected spinner position, falling back to 0 when
 * nothing is selected.
 */
public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final WelmenixSaveFragment fragment;

    public SpinnerItemListener(WelmenixSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.grade = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        this.fragment.grade = 0;
    }
}
