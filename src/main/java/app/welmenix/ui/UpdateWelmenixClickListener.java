/*
 * Saves edits to an existing welmenix from the edit screen. It reads the form fields and stops at
 * the first required field that is empty or invalid. Otherwise one database transaction rewrites
 * the welmenix row, deletes its old group links, recalculates the groups it was linked to and
 * inserts links for the groups ticked on screen. Any failed step sets updated to 0, so the
 * transaction is never marked successful and rolls back. The outcome shows either a success dialog
 * leading to DetailConfirmListener or a warning dialog.
 */
package app.welmenix.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.db.dao.GroupDao;
import app.db.dao.RecordGroupDao;
import app.db.helper.DbOpenHelper;
import app.model.GroupDetail;
import app.common.CommonUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 * Welmenix guncelleme dugmesinin kaydetme davranisi.
 */
public final class UpdateWelmenixClickListener implements View.OnClickListener {
    public final WelmenixEditFragment screen;
    public final Button button;

    public UpdateWelmenixClickListener(WelmenixEditFragment screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        screen.buttonHelper.disableButtonTemporarily(button, 300);
        screen.sfxManager.playButtonFeedback();
        // The progress indicator is requested before validation, so this call happens even when a
        // field check then fails.
        CommonUtils.showProgress(screen.ctx, R.string.msjBilgiGuncelleniyor, screen.alertHelper);

        String welmenixAdi = screen.etWelmenixAdi.getText().toString();
        String welmenixAckl = screen.etWelmenixAciklama.getText().toString();
        String notlar = screen.etWelmenixNot.getText().toString();
        String adet = screen.etWelmenixSayac.getText().toString();
        String uyari = screen.etWelmenixUyarmaAdedi.getText().toString();
        View focusView = null;

        // Fields are checked in the order name, description, count, and only the first failing one
        // gets an alert and focus.
        if (TextUtils.isEmpty(welmenixAdi)) {
            screen.alertHelper.show(screen.getString(R.string.uyrDikkat), screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtWelmenixAdi)), screen.getString(R.string.swHata));
            focusView = screen.etWelmenixAdi;
            screen.etWelmenixAdi.requestFocus();
        } else if (TextUtils.isEmpty(welmenixAckl)) {
            screen.alertHelper.show(screen.getString(R.string.uyrDikkat), screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtWelmenix)), screen.getString(R.string.swHata));
            focusView = screen.etWelmenixAciklama;
            screen.etWelmenixAciklama.requestFocus();
        } else if (TextUtils.isEmpty(adet) || !TextUtils.isDigitsOnly(adet) || CommonUtils.parseCount(adet) <= 0) {
            screen.alertHelper.show(screen.getString(R.string.uyrDikkat), screen.getString(R.string.uyrAlaniBosHatali, screen.getString(R.string.txtWelmenixSayisi)), screen.getString(R.string.swHata));
            focusView = screen.etWelmenixSayac;
            screen.etWelmenixSayac.requestFocus();
        }

        // On a validation failure the focused field also gets a performClick, and the method
        // returns before any database work.
        if (focusView != null) {
            focusView.performClick();
            return;
        }

        // A missing or non-numeric warning amount falls back to "0" instead of blocking the save,
        // and the notes field is never checked at all.
        if (TextUtils.isEmpty(uyari) || !TextUtils.isDigitsOnly(uyari)) {
            uyari = "0";
        }

        // Ids of the groups ticked on screen; these become the welmenix's new group links.
        ArrayList<Integer> seciliGruplar = new ArrayList<>();
        for (int i = 0; i < screen.grupBilgiler.size(); i++) {
            if (screen.grupBilgiler.get(i).selected) {
                seciliGruplar.add(screen.grupBilgiler.get(i).id);
            }
        }

        // This runs only after adet has passed the digit and positive-value checks above.
        int count = Integer.parseInt(adet);
        // A repeat value too long for a number is stored as 0, like a non-numeric one.
        int repeat = Math.max(0, CommonUtils.parseCount(uyari));
        int welmenixId = screen.welmenixID;
        int degree = screen.welmenixDerece;
        Context context = screen.welmenixProvider.context;
        DbOpenHelper helper = new DbOpenHelper(context);
        int updated;
        // The form checks are repeated here, and a welmenix id above 0 is required as well; if any
        // of them fails, nothing is written and updated is 0.
        if (welmenixId > 0 && count > 0 && !TextUtils.isEmpty(welmenixAdi) && !TextUtils.isEmpty(welmenixAckl)) {
            GroupDao groupDao = new GroupDao(context);
            // The previous group links are read before the transaction so that their groups can be
            // recalculated once the links have been deleted.
            ArrayList<GroupDetail> eskiGruplar = groupDao.queryEntries(0, welmenixId, 0);
            SQLiteDatabase database = null;
            try {
                try {
                    database = helper.getWritableDatabase();
                    database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put("zkrAdi", welmenixAdi);
                    values.put("zkrAck", welmenixAckl);
                    values.put("zkrNot", notlar);
                    values.put("zkrSay", count);
                    values.put("zkrUyr", repeat);
                    values.put("zkrDrc", degree);
                    // update returns the number of rows changed, so 0 means no row has this id,
                    // and that counts as failure.
                    updated = database.update("tbzkr", values, "id=?", new String[]{"" + welmenixId});
                    values.clear();
                    if (updated > 0) {
                        // Four cases follow, depending on whether the welmenix had links before
                        // and whether any groups are ticked now.
                        if (eskiGruplar.size() > 0) {
                            // Eski grup baglari silinir, eski gruplar yenilenir, sonra secili gruplar eklenir
                            if (database.delete("tbzkrgrpdty", "zkrNo=?", new String[]{"" + welmenixId}) <= 0) {
                                // Links were found, yet the delete removed none, so the whole edit
                                // is treated as failed.
                                updated = 0;
                            } else {
                                // The group totals are recalculated on the transaction's own
                                // database, so they already see the deleted links.
                                RecordGroupDao recordGroupDao = new RecordGroupDao(database);
                                int recalculated = 0;
                                for (int i = 0; i < eskiGruplar.size(); i++) {
                                    if (recordGroupDao.refreshGroupTotals(eskiGruplar.get(i).groupId)) {
                                        recalculated++;
                                    }
                                }
                                // Example: two old groups with one successful refresh gives 1 !=
                                // 2, so updated drops to 0 and the field update rolls back as
                                // well.
                                if (recalculated != eskiGruplar.size()) {
                                    updated = 0;
                                } else if (seciliGruplar.size() > 0) {
                                    int inserted = 0;
                                    for (int i = 0; i < seciliGruplar.size(); i++) {
                                        // insertEntry receives the open database, so each new link
                                        // is written inside the same transaction.
                                        if (groupDao.insertEntry(database, seciliGruplar.get(i), welmenixId) > 0) {
                                            inserted++;
                                        }
                                    }
                                    // Every ticked group must get its link. A single failed insert
                                    // sets updated to 0 and rolls back the field update and the
                                    // deletions as well.
                                    if (inserted != seciliGruplar.size()) {
                                        updated = 0;
                                    } else {
                                        database.setTransactionSuccessful();
                                    }
                                } else {
                                    // No group ticked: the welmenix is left with no group links, and
                                    // this still counts as success.
                                    database.setTransactionSuccessful();
                                }
                            }
                        } else if (seciliGruplar.size() > 0) {
                            int inserted = 0;
                            for (int i = 0; i < seciliGruplar.size(); i++) {
                                if (groupDao.insertEntry(database, seciliGruplar.get(i), welmenixId) > 0) {
                                    inserted++;
                                }
                            }
                            if (inserted != seciliGruplar.size()) {
                                updated = 0;
                            } else {
                                database.setTransactionSuccessful();
                            }
                        } else {
                            // The welmenix had no groups and none were ticked, so the field update
                            // alone is committed.
                            database.setTransactionSuccessful();
                        }
                    } else {
                        updated = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception anywhere in the transaction becomes a failed update instead of
                    // escaping the click handler.
                    updated = 0;
                }
            } finally {
                // Without setTransactionSuccessful, endTransaction rolls back the row update, the
                // link deletion and the inserts together. The null check covers a database that
                // failed to open.
                if (database != null && database.inTransaction()) database.endTransaction();
                CommonUtils.closeDatabase(database, helper);
            }
        } else {
            updated = 0;
        }

        // Success shows a confirm dialog whose continue button goes to DetailConfirmListener,
        // while every failure path shares one warning dialog.
        if (updated > 0) {
            screen.alertHelper.create(screen.getString(R.string.uyrTebrikler), screen.getString(R.string.uyrGuncellemeBasarili), screen.getString(R.string.swOnay))
                    .setConfirmButton(screen.ctx.getString(R.string.btnDevamEt), new DetailConfirmListener(screen))
                    .show();
        } else {
            screen.alertHelper.show(screen.getString(R.string.uyrUyari), screen.getString(R.string.uyrGuncellemeBasarisiz), screen.getString(R.string.swUyari));
        }
    }
}
