/*
 * Saves one reading session from the reading screen. After a short button lock and feedback, a
 * zero count only gets an info dialog. Otherwise a progress indicator is requested, and one
 * transaction inserts a detail row for the welmenix, rewrites its summary totals and recalculates
 * every group it is linked to. The transaction commits only when each step succeeds. The recorded
 * row id then picks a success dialog, whose button goes to CounterResetListener, or a failure
 * dialog.
 */
package app.welmenix.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import app.db.dao.GroupDao;
import app.db.dao.RecordDetailDao;
import app.db.dao.RecordGroupDao;
import app.db.helper.DbOpenHelper;
import app.model.GroupDetail;
import app.common.CommonUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 * Welmenix okuma ekranindaki kaydet dugmesi; okunan adedi ve sureyi kaydeder.
 */
public final class ReadingSaveClickListener implements View.OnClickListener {
    public final WelmenixReadFragment screen;
    public final ImageButton button;

    public ReadingSaveClickListener(WelmenixReadFragment screen, ImageButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        screen.appUtils.disableView(button, 300);
        screen.feedback.playButtonFeedback();

        // Stays 0 unless the transaction commits, when it takes the new row id; it alone decides
        // which result dialog is shown below.
        int id = 0;
        if (screen.readCount <= 0) {
            screen.dialogHelper.show(screen.context.getString(R.string.uyrBilgiMesaji), screen.context.getString(R.string.uyrWelmenixBilgisiSifir), screen.context.getString(R.string.swHata));
        } else {
            CommonUtils.showProgress(screen.context, R.string.msjBilgiKaydediliyor, screen.dialogHelper);

            int welmenixId = screen.welmenixId;
            String date = screen.appUtils.getDateOffset(0);
            int readCount = screen.readCount;
            int elapsedSeconds = screen.elapsedSeconds;
            Context context = screen.welmenixRepository.context;
            DbOpenHelper helper = new DbOpenHelper(context);
            // Every value must be usable: no welmenix, zero seconds or an empty date writes nothing
            // and ends in the failure dialog.
            if (welmenixId > 0 && readCount > 0 && elapsedSeconds > 0 && !TextUtils.isEmpty(date)) {
                // The group links are read before the write transaction opens, using a separate
                // GroupDao built on the context rather than on the transaction's database.
                ArrayList<GroupDetail> groups = new GroupDao(context).queryEntries(0, welmenixId, 0);
                SQLiteDatabase database = null;
                try {
                    database = helper.getWritableDatabase();
                    database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put("zkrNo", welmenixId);
                    values.put("zkrDtyTrh", date);
                    values.put("zkrDtySay", readCount);
                    values.put("zkrDtySure", elapsedSeconds);
                    // SQLiteDatabase.insert returns the new row id or -1 on error, so only a
                    // positive id lets the summary and group steps run.
                    long insert = database.insert("tbzkrdty", null, values);
                    values.clear();
                    if (insert > 0L) {
                        RecordDetailDao detailDao = new RecordDetailDao(database);
                        boolean summaryUpdated = false;
                        if (welmenixId > 0) {
                            try {
                                // The RecordDetailDao shares the transaction's database, so the
                                // totals it re-reads already include the row just inserted. An
                                // exception here only leaves summaryUpdated false, and nothing is
                                // committed.
                                summaryUpdated = detailDao.updateSummary(welmenixId, detailDao.getTotalCount(welmenixId), detailDao.getTotalDuration(welmenixId));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (summaryUpdated) {
                            // Zikrin bagli oldugu gruplarin hepsi yenilenmeden islem onaylanmaz
                            boolean groupsUpdated = true;
                            // With no linked groups, groupsUpdated stays true and the summary
                            // update alone is enough to commit.
                            if (groups.size() > 0) {
                                RecordGroupDao recordGroupDao = new RecordGroupDao(database);
                                int recalculated = 0;
                                for (int i = 0; i < groups.size(); i++) {
                                    if (recordGroupDao.refreshGroupTotals(groups.get(i).groupId)) {
                                        recalculated++;
                                    }
                                }
                                // Example: three linked groups with two successful refreshes gives
                                // 2 != 3, so the transaction is never marked successful.
                                groupsUpdated = recalculated == groups.size();
                            }
                            if (groupsUpdated) {
                                database.setTransactionSuccessful();
                                id = (int) insert;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Ending a transaction that was not marked successful rolls back the insert
                    // and the summary and group updates together. The null check covers a database
                    // that failed to open.
                    if (database != null && database.inTransaction()) database.endTransaction();
                    CommonUtils.closeDatabase(database, helper);
                }
            }

            // Any failed check, exception or rollback leaves id at 0, which leads to the failure
            // dialog.
            if (id > 0) {
                screen.dialogHelper.create(screen.context.getString(R.string.uyrTebrikler), screen.context.getString(R.string.uyrKayitBasarili), screen.context.getString(R.string.swOnay))
                        .setConfirmButton(screen.context.getString(R.string.btnTamam), new CounterResetListener(screen))
                        .show();
            } else {
                screen.dialogHelper.show(screen.context.getString(R.string.uyrUyari), screen.context.getString(R.string.uyrKayitBasarisiz), screen.context.getString(R.string.swHata));
            }
        }
    }
}
