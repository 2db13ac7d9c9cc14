/*
 * The click reads five text fields and shows a progress message before any check runs. Three
 * required fields are then validated in turn. On success, the record is inserted along with the
 * ids of the groups selected in grupBilgiler and the spinner's welmenixDerece. The new id goes
 * into the fragment's welmenixID, which NavigateClickListener reads, and the form is cleared.
 * Failed checks and failed inserts end with an alert instead.
 */
package app.welmenix.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;
import app.util.AlertHelper;

import java.util.ArrayList;

/**
 * Validates the add form, inserts the welmenix with its selected groups and clears the form when the
 * insert succeeds.
 */
public final class SaveWelmenixClickListener implements View.OnClickListener {
    public final WelmenixAddFragment fragment;
    public final Button button;

    public SaveWelmenixClickListener(WelmenixAddFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled for 300 ms before any work starts, as the other buttons of this
        // screen also do.
        fragment.buttonHelper.disableButtonTemporarily(button, 300);
        fragment.sfxManager.playButtonFeedback();
        AlertHelper alerts = fragment.alertHelper;

        CommonUtils.showProgress(fragment.ctx, R.string.msjBilgiKaydediliyor, alerts);
        String name = fragment.etWelmenixAdi.getText().toString();
        String welmenixText = fragment.etWelmenixAciklama.getText().toString();
        String note = fragment.etWelmenixNot.getText().toString();
        String count = fragment.etWelmenixSayac.getText().toString();
        String repeat = fragment.etWelmenixUyarmaAdedi.getText().toString();
        // focusField is set only in the three failing branches, because the success and
        // insert-failure paths both return before it is used.
        EditText focusField;
        // Fields are checked in order: name, welmenix text, then count. Only the first failing field
        // gets an alert and focus.
        if (TextUtils.isEmpty(name)) {
            alerts.show(fragment.getString(R.string.uyrDikkat), fragment.getString(R.string.uyrAlaniBosHatali, fragment.getString(R.string.txtWelmenixAdi)), fragment.getString(R.string.swHata));
            fragment.etWelmenixAdi.requestFocus();
            focusField = fragment.etWelmenixAdi;
        } else if (TextUtils.isEmpty(welmenixText)) {
            alerts.show(fragment.getString(R.string.uyrDikkat), fragment.getString(R.string.uyrAlaniBosHatali, fragment.getString(R.string.txtWelmenix)), fragment.getString(R.string.swHata));
            fragment.etWelmenixAciklama.requestFocus();
            focusField = fragment.etWelmenixAciklama;
        } else if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count) || CommonUtils.parseCount(count) <= 0) {
            alerts.show(fragment.getString(R.string.uyrDikkat), fragment.getString(R.string.uyrAlaniBosHatali, fragment.getString(R.string.txtWelmenixSayisi)), fragment.getString(R.string.swHata));
            fragment.etWelmenixSayac.requestFocus();
            focusField = fragment.etWelmenixSayac;
        } else {
            // repeat is optional. Empty, non-digit or too long input gives 0, and "5" gives 5.
            int repeatCount = !TextUtils.isEmpty(repeat) && TextUtils.isDigitsOnly(repeat) ? Math.max(0, CommonUtils.parseCount(repeat)) : 0;

            // Seçili grupların numaralarını topluyoruz
            ArrayList groupIds = new ArrayList();

            // Only entries whose selected flag is set contribute their id, in list order. If none
            // are selected, an empty list is passed.
            for (int i = 0; i < fragment.grupBilgiler.size(); i++) {
                if (fragment.grupBilgiler.get(i).selected) {
                    groupIds.add(fragment.grupBilgiler.get(i).id);
                }
            }

            // The date comes from getDateOffset(0). count is parsed again with Integer.parseInt,
            // and welmenixDerece is the spinner position kept by EditDegreeSelectionListener.
            int id = fragment.welmenixProvider.insertRecord(
                    name,
                    welmenixText,
                    note,
                    fragment.buttonHelper.getDateOffset(0),
                    Integer.parseInt(count),
                    repeatCount,
                    fragment.welmenixDerece,
                    groupIds);
            // Any id above 0 counts as success. The id is stored in welmenixID, so the navigate
            // button then opens this record's detail page.
            if (id > 0) {
                alerts.show(fragment.getString(R.string.uyrTebrikler), fragment.getString(R.string.uyrKayitBasarili), fragment.getString(R.string.swOnay));
                fragment.welmenixID = id;
                fragment.etWelmenixAdi.setText("");
                fragment.etWelmenixAciklama.setText("");
                fragment.etWelmenixNot.setText("");
                fragment.etWelmenixSayac.setText("");
                fragment.etWelmenixUyarmaAdedi.setText("");
                // Both the field and the spinner are reset, so the next record starts at degree 0
                // even if the spinner's listener does not fire.
                fragment.welmenixDerece = 0;
                fragment.spnWelmenixDerece.setSelection(0);
                return;
            }

            // An id of 0 or below shows the failure alert and keeps the entered text, so the user
            // can try the save again.
            alerts.show(fragment.getString(R.string.uyrUyari), fragment.getString(R.string.uyrKayitBasarisiz), fragment.getString(R.string.swUyari));
            return;
        }

        // Reached only after a failed check; performClick runs on the field that just got focus.
        focusField.performClick();
    }
}
