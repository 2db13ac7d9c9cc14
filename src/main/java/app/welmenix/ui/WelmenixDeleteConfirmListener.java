/*
 * Runs synchronously on the thread that delivers the dialog click, between showing and cancelling
 * a progress dialog. The outcome goes to WelmenixDetailFragment as either a success dialog leading
 * to the genel page or a failure warning. successCount carries that outcome and stays 0 unless the
 * transaction was marked successful.
 */
package app.welmenix.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import app.db.dao.GroupDao;
import app.db.dao.RecordGroupDao;
import app.db.helper.DbOpenHelper;
import app.db.helper.RecordService;
import app.model.GroupDetail;
import app.common.CommonUtils;
import app.util.AlertHelper;

/**
 * Deletes a welmenix and its rows in the dependent tables in one transaction, then refreshes the
 * totals of each group it belonged to.
 */
public final class WelmenixDeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment owner;

    public WelmenixDeleteConfirmListener(WelmenixDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();

        SweetAlertDialog progressDialog = owner.dialogs.createProgress(
            owner.context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.msjIslemDevamEdiyor)
        );
        progressDialog.show();
        // Stays 0 on every failure path: an id of 0 or less, no row removed from tbzkr, a group
        // refresh returning false, or an exception.
        int successCount = 0;
        RecordService welmenixDao = owner.welmenixDao;
        int welmenixId = owner.welmenixId;

        Context context = welmenixDao.context;
        DbOpenHelper helper = new DbOpenHelper(context);

        // An id of 0 or less skips the database entirely and falls through to the failure dialog.
        if (welmenixId > 0) {
            // Read before the deletes, so the group list is taken while this welmenix's rows still
            // exist.
            ArrayList<GroupDetail> delItems =
                new GroupDao(context)
                    .queryEntries(
                        0, welmenixId, 0
                    );

            // Declared outside the try so finally can end the transaction and close the database
            // even when getWritableDatabase or a delete throws.
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                db.beginTransaction();

                // whereArgs takes strings, so the id is converted to text by concatenation; the
                // returned row count becomes successCount if the transaction is committed.
                int deleted =
                    db.delete(
                        "tbzkr",
                        "id=?",
                        new String[]{ "" + welmenixId }
                    );

                // The dependent tables are cleared only when the main row existed; if nothing was
                // deleted the transaction is never marked successful and endTransaction rolls it
                // back.
                if (deleted > 0) {
                    db.delete(
                        "tbzkrdty",
                        "zkrNo=?",
                        new String[]{ "" + welmenixId }
                    );
                    db.delete(
                        "tbzkrgrpdty",
                        "zkrNo=?",
                        new String[]{ "" + welmenixId }
                    );
                    db.delete(
                        "tbzkrhtr",
                        "zkrNo=?",
                        new String[]{ "" + welmenixId }
                    );
                    db.delete(
                        "tbzkrpay",
                        "zkrNo=?",
                        new String[]{ "" + welmenixId }
                    );

                    if (delItems.size() > 0) {
                        // Given the open db that holds the transaction, rather than a new helper.
                        RecordGroupDao grpDao =
                            new RecordGroupDao(db);

                        int validCount = 0;
                        for (
                            int i =
                                0; i < delItems.size(); i++
                        ) {
                            if (
                                grpDao
                                    .refreshGroupTotals(
                                        delItems
                                            .get(i).groupId
                                    )
                            ) validCount++;
                        }
                        // Commits only when every refresh reported true; a group listed twice in
                        // delItems is refreshed and counted twice, so the comparison still holds.
                        // One false result leaves the transaction unmarked, and everything,
                        // deletes included, is rolled back.
                        if (
                            validCount ==
                                delItems.size()
                        ) {
                            db.setTransactionSuccessful();
                            successCount =
                                deleted;
                        }
                    } else {
                        // With no group entries there is nothing to refresh, so the deletes alone
                        // are committed.
                        db.setTransactionSuccessful();
                        successCount =
                            deleted;
                    }
                }
            } catch (Exception ex) {
                // Any exception before setTransactionSuccessful leaves successCount at 0, so the
                // user sees the failure warning.
                ex.printStackTrace();
            } finally {
                // endTransaction commits when the transaction was marked successful and rolls back
                // otherwise; inTransaction guards the case where beginTransaction was never
                // reached.
                if (db != null && db.inTransaction()) db.endTransaction();
                CommonUtils.closeDatabase(db, helper);
            }
        }

        // Cancelled before either result dialog is shown, on both the success and the failure
        // path.
        progressDialog.cancel();

        AlertHelper dialogs = owner.dialogs;
        if (successCount > 0) {
            dialogs
                .create(
                    owner.getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrTebrikler
                    ),
                    owner.getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrSilmeBasarili
                    ),
                    owner.getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swOnay
                    )
                )
                .setConfirmButton(
                    owner.context
                        .getString(
                            com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnDevamEt
                        ),
                    new GeneralConfirmListener(owner)
                )
                .show();
        } else {
            dialogs.show(
                owner.getString(
                    com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrUyari
                ),
                owner.getString(
                    com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrSilmeBasarisiz
                ),
                owner.getString(
                    com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swUyari
                )
            );
        }
    }
}
