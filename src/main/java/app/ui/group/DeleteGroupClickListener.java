/*
 * Handles the confirm button of the delete prompt for the group shown in
 * WelmenixGroupDetailFragment. It deletes the group row, and then that group's detail rows only if
 * the first delete removed something, all in one transaction. It then shows a success dialog whose
 * close button runs DeleteDoneListener, or a failure warning otherwise.
 */
package app.ui.group;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.CommonUtils;
import app.db.helper.DbOpenHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class DeleteGroupClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixGroupDetailFragment host;

    public DeleteGroupClickListener(WelmenixGroupDetailFragment host) { this.host = host; }

    @Override
    public final void onClick(SweetAlertDialog swDialog) {
        swDialog.dismissWithAnimation();
        host.sound.playButtonFeedback();
        int affected = 0;
        // The context comes from the host's repository, and a separate DbOpenHelper is opened for
        // this delete and closed in finally.
        Context context = host.dbHelper.context;
        DbOpenHelper conn = new DbOpenHelper(context);

        // A groupId of 0 or below skips the database, so affected stays 0 and the failure warning
        // is shown.
        if (host.groupId > 0) {
            SQLiteDatabase db = null;
            try {
                db = conn.getWritableDatabase();
                db.beginTransaction();
                int deleted = db.delete(
                        "tbzkrgrp",
                        "id=?",
                        new String[]{host.groupId + ""});
                // The transaction is marked successful only when the group row existed. If the
                // detail delete throws, the catch skips setTransactionSuccessful, so
                // endTransaction rolls back the group delete as well.
                if (deleted > 0) {
                    // also remove the group's detail rows
                    db.delete(
                            "tbzkrgrpdty",
                            "zkrGrpNo=?",
                            new String[]{host.groupId + ""});
                    db.setTransactionSuccessful();
                    // Only the group row count is reported, so deleting a group with no detail
                    // rows still counts as success.
                    affected = deleted;
                }
            } catch (Exception ex) { ex.printStackTrace(); }
            finally { if (db != null) { db.endTransaction(); } CommonUtils.closeDatabase(db, conn); }
        }
        if (affected > 0) {
            host.dialogHelper.create(
                        host.getString(R.string.uyrBilgi),
                        host.getString(R.string.uyrSilmeBasarili),
                        host.getString(R.string.swOnay))
                    .setConfirmButton(host.getString(R.string.btnKapat), new DeleteDoneListener(host))
                    .show();
        } else { host.dialogHelper.show(
                host.getString(R.string.uyrUyari),
                host.getString(R.string.uyrSilmeBasarisiz),
                host.getString(R.string.swUyari)); }
    }
}
