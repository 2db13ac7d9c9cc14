package app.welmenix.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Derece spinner için seçim dinleyici sınıf.
 */
public class EditDegreeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WelmenixEditFragment fragment;

    public EditDegreeSelectionListener(WelmenixEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * welmenixDerece is the 0-based spinner position, so the order of the entries defines the stored
     * value. The first entry gives 0, the same value set when nothing is selected.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Seçilen derece değerini Fragment'taki welmenixDerece değişkenine atıyoruz
        fragment.welmenixDerece = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Hiç seçilmemesi durumunda varsayılan değeri atıyoruz
        fragment.welmenixDerece = 0;
    }
}
