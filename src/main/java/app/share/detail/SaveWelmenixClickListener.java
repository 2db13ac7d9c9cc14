/*
 * Saves a copy of the shown item as a local record. It reads five text fields, then checks name,
 * phrase and count in that order, stopping at the first failure with a warning and focus on that
 * field. On success it collects the selected group ids and inserts the record with today's date
 * and the owner's grade. It links the record to the shared item when the insert gives a positive
 * id, and shows a success or failure alert chosen by that id.
 */
package app.share.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

public final class SaveWelmenixClickListener implements View.OnClickListener {
    public final WelmenixSaveFragment owner;
    public final Button button;

    public SaveWelmenixClickListener(WelmenixSaveFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.helper.disableButtonTemporarily(button, 300);

        owner.feedback.playButtonFeedback();

        CommonUtils.showProgress(owner.context, R.string.msjBilgiKaydediliyor, owner.alertHelper);

        String name = owner.nameEditText.getText().toString();
        String phrase = owner.descriptionEditText.getText().toString();
        String desc = owner.noteEditText.getText().toString();
        String ttlStr = owner.countEditText.getText().toString();
        String warnStr = owner.warningCountEditText.getText().toString();

        boolean valid = true;
        if (TextUtils.isEmpty(name)) {
            owner.alertHelper.show(owner.getString(R.string.uyrDikkat),
                    owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtWelmenixAdi)),
                    owner.getString(R.string.swHata));
            owner.nameEditText.requestFocus();
            owner.nameEditText.performClick();
            valid = false;
        } else if (TextUtils.isEmpty(phrase)) {
            owner.alertHelper.show(owner.getString(R.string.uyrDikkat),
                    owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtWelmenix)),
                    owner.getString(R.string.swHata));
            owner.descriptionEditText.requestFocus();
            owner.descriptionEditText.performClick();
            valid = false;
        } else if (TextUtils.isEmpty(ttlStr) || !TextUtils.isDigitsOnly(ttlStr) || CommonUtils.parseCount(ttlStr) <= 0) {
            owner.alertHelper.show(owner.getString(R.string.uyrDikkat),
                    owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtWelmenixSayisi)),
                    owner.getString(R.string.swHata));
            owner.countEditText.requestFocus();
            owner.countEditText.performClick();
            valid = false;
        }

        if (valid) {
            int ttl = Integer.parseInt(ttlStr);
            // The warning count is optional. Empty, non-digit or too long input becomes 0 instead of
            // blocking the save.
            int warn = (TextUtils.isEmpty(warnStr) || !TextUtils.isDigitsOnly(warnStr)) ? 0 : Math.max(0, CommonUtils.parseCount(warnStr));

            ArrayList<Integer> selectedGroups = new ArrayList<>();
            // Collects the ids of selected groups in list order. For example, groups 3, 5 and 8
            // with 3 and 8 selected give [3, 8].
            for (int i = 0; i < owner.groups.size(); i++) {
                if (owner.groups.get(i).selected) {
                    selectedGroups.add(owner.groups.get(i).id);
                }
            }

            // insertRecord returns the new id; zero or below counts as a failed insert.
            int newId = owner.recordService.insertRecord(name, phrase, desc,
                    owner.helper.getDateOffset(0),
                    ttl, warn, owner.grade, selectedGroups);

            if (newId > 0) {
                // The share link is written only for a real new id, pairing it with the shared
                // item's id, 0, and the current date and time.
                owner.recordService.insertShare(newId, owner.welmenixId, 0,
                        owner.helper.getDateTimeOffset(0, 0));
            }

            // Title, message and button text all follow the same saved flag, so success and
            // failure each show a matching set.
            boolean saved = newId > 0;
            int titleRes = saved ? R.string.uyrTebrikler : R.string.uyrUyari;
            int msgRes = saved ? R.string.uyrKayitBasarili : R.string.uyrKayitBasarisiz;
            int btnRes = saved ? R.string.swOnay : R.string.swUyari;
            owner.alertHelper.show(owner.getString(titleRes), owner.getString(msgRes),
                    owner.getString(btnRes));
        }
    }
}
