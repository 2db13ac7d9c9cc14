/*
 * Writes the edit screen's name, description, active state and selected icon back to the tbzkrgrp
 * row whose id is the owner's groupId, then reports the result. After a brief button disable,
 * feedback and a progress message, it rejects an empty name with an alert and refocuses the name
 * input. Otherwise it opens its own DbOpenHelper on the group repository's context, runs one
 * update keyed by id, and closes helper and database in finally. Success shows an alert whose
 * close button runs DetailClickListener; failure shows a warning alert.
 */
package app.ui.group;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;
import app.db.helper.DbOpenHelper;
import app.db.helper.RecordGroupService;
import app.util.AlertHelper;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class GroupUpdateClickListener implements View.OnClickListener {
    public final GroupEditFragment owner;
    public final Button button;
    
    @Override
    public final void onClick(View view) {
        owner.animator.disableButtonTemporarily(button, 300);
        owner.feedback.playButtonFeedback();
        AlertHelper alerts = owner.alerts;
        CommonUtils.showProgress(owner.context, R.string.msjBilgiGuncelleniyor, alerts);
        String name = owner.nameInput.getText().toString();
        final String description = owner.descInput.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(name);
        int updated = 0;
        if (isEmpty) {
            owner.alerts.show(owner.getString(R.string.uyrDikkat), owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtGrupAdi)), owner.getString(R.string.swHata));
            owner.nameInput.requestFocus();
            owner.nameInput.performClick();
        }
        else {
            RecordGroupService groupRepo = owner.groupRepo;
            int groupId = owner.groupId;
            // activeState holds the value CheckedStateListener last set, and selectedIcon goes to
            // zkrGrpIcon.
            int activeState = owner.activeState;
            int selectedIcon = owner.selectedIcon;
            Context context = groupRepo.context;
            SQLiteOpenHelper helper = new DbOpenHelper(context);
            // No update runs for a groupId of zero or less. updated then stays 0 and the failure
            // alert appears.
            if (groupId > 0 && !TextUtils.isEmpty(name)) {
                SQLiteDatabase database = null;
                try {
                    database = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("zkrGrpAdi", name);
                    values.put("zkrGrpAciklama", description);
                    values.put("zkrGrpDurum", Integer.valueOf(activeState));
                    values.put("zkrGrpIcon", Integer.valueOf(selectedIcon));
                    // update returns the number of rows changed. The id is bound as a string, so
                    // groupId 5 becomes "5" for the id=? placeholder.
                    updated = database.update("tbzkrgrp", values, "id=?", new String[]{"" + groupId});
                    values.clear();
                }
                catch (Exception e) {
                    // An exception leaves updated at 0, which the branch below reports as failure.
                    e.printStackTrace();
                }
                finally {
                    helper.close();
                    if (database != null) database.close();
                }
            }
            AlertHelper resultAlerts = owner.alerts;
            if (updated > 0) {
                // On success the inputs are left as they are. The alert is built with create,
                // given a btnKapat confirm button wired to DetailClickListener, and then shown.
                resultAlerts.create(owner.getString(R.string.uyrTebrikler), owner.getString(R.string.uyrGuncellemeBasarili), owner.getString(R.string.swOnay)).setConfirmButton(owner.context.getString(R.string.btnKapat), new DetailClickListener(owner)).show();
            }
            else {
                resultAlerts.show(owner.getString(R.string.uyrUyari), owner.getString(R.string.uyrGuncellemeBasarisiz), owner.getString(R.string.swUyari));
            }
        }
    }
    
    public GroupUpdateClickListener(final GroupEditFragment owner, final Button button) {
        this.owner = owner;
        this.button = button;
    }
}
