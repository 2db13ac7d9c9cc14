/*
 * Saves a new group from the insert screen's name and description inputs into the tbzkrgrp table
 * and reports the outcome in an alert. A click first disables the button briefly, plays feedback
 * and shows a progress message, then checks that the name is not empty. With a name, it opens its
 * own DbOpenHelper on the group repository's context and inserts one row with zkrGrpDurum 1 and
 * the selected icon. It closes helper and database in finally. A positive row id is kept on the
 * owner as groupId and the inputs are cleared; any other outcome shows the failure alert.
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

public final class GroupInsertClickListener implements View.OnClickListener {
    public final GroupInsertFragment owner;
    public final Button button;
    
    @Override
    public final void onClick(View view) {
        owner.animator.disableButtonTemporarily(button, 300);
        owner.feedback.playButtonFeedback();
        AlertHelper alerts = owner.alerts;
        CommonUtils.showProgress(owner.context, R.string.msjBilgiKaydediliyor, alerts);
        String name = owner.nameInput.getText().toString();
        String description = owner.descInput.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(name);
        int inserted = 0;
        // An empty name writes nothing. It shows the empty-field alert built around txtGrupAdi,
        // then focuses and clicks the name input.
        if (isEmpty) {
            owner.alerts.show(owner.getString(R.string.uyrDikkat), owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtGrupAdi)), owner.getString(R.string.swHata));
            owner.nameInput.requestFocus();
            owner.nameInput.performClick();
        }
        else {
            RecordGroupService groupRepo = owner.groupRepo;
            int selectedIcon = owner.selectedIcon;
            Context context = groupRepo.context;
            SQLiteOpenHelper helper = new DbOpenHelper(context);
            if (!TextUtils.isEmpty(name)) {
                SQLiteDatabase database = null;
                try {
                    database = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("zkrGrpAdi", name);
                    values.put("zkrGrpAciklama", description);
                    // A new group always gets zkrGrpDurum 1 here, while GroupUpdateClickListener
                    // writes the owner's activeState instead.
                    values.put("zkrGrpDurum", Integer.valueOf(1));
                    values.put("zkrGrpIcon", Integer.valueOf(selectedIcon));
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure. An exception
                    // skips the assignment and leaves inserted at 0, so both cases end in the
                    // failure alert.
                    long rowId = database.insert("tbzkrgrp", null, values);
                    values.clear();
                    inserted = (int) rowId;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // Closing happens in finally, so it runs even when the insert throws. database
                    // stays null if getWritableDatabase itself failed, hence the check.
                    helper.close();
                    if (database != null) database.close();
                }
            }
            AlertHelper resultAlerts = owner.alerts;
            if (inserted > 0) {
                resultAlerts.show(owner.getString(R.string.uyrTebrikler), owner.getString(R.string.uyrKayitBasarili), owner.getString(R.string.swOnay));
                // Keeping the new row id lets GroupOpenRequestClickListener open "detay" for this
                // group rather than "genel".
                owner.groupId = inserted;
                owner.nameInput.setText("");
                owner.descInput.setText("");
            }
            else {
                resultAlerts.show(owner.getString(R.string.uyrUyari), owner.getString(R.string.uyrKayitBasarisiz), owner.getString(R.string.swUyari));
            }
        }
    }
    
    public GroupInsertClickListener(final GroupInsertFragment owner, final Button button) {
        this.owner = owner;
        this.button = button;
    }
}
