/*
 * Runs when the user confirms deleting a reminder: it dismisses the dialog, shows progress,
 * deletes the tbzkrhtr row with the given id through a new DbOpenHelper, and reports the outcome
 * with the form's alert helper. On success it also reloads the form's list so the removed row
 * disappears.
 */
package app.welmenix.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.db.helper.DbOpenHelper;
import app.db.helper.RecordService;
import app.common.CommonUtils;

public class ReminderDeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final WelmenixReminderFragment form;
    private final int reminderId;

    public ReminderDeleteConfirmListener(WelmenixReminderFragment form, int reminderId) {
        this.form = form;
        this.reminderId = reminderId;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        CommonUtils.showProgress(form.context, R.string.msjIslemDevamEdiyor, this.form.alertHelper);
        RecordService repo = this.form.repository;
        // deleted holds the number of rows removed. It stays 0 when the id is not positive or the
        // delete throws, and both cases lead to the failure alert.
        int reminderId = this.reminderId, deleted = 0;
        Context context = repo.context;
        SQLiteOpenHelper helper = new DbOpenHelper(context);
        SQLiteDatabase db = null;
        if (reminderId > 0) {
            try {
                db = helper.getWritableDatabase();
                String where = "id=?";
                // The id is bound as a string argument, so reminderId 7 becomes the clause id=?
                // with the argument "7".
                String[] whereArgs = new String[]{"" + reminderId};
                deleted = db.delete("tbzkrhtr", where, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.close();
                if (db != null) db.close();
            }
        }
        if (deleted > 0) {
            this.form.alertHelper.show(this.form.getString(R.string.uyrTebrikler), this.form.getString(R.string.uyrSilmeBasarili), this.form.getString(R.string.swOnay));
            this.form.loadReminders();
        } else {
            this.form.alertHelper.show(this.form.getString(R.string.uyrUyari), this.form.getString(R.string.uyrSilmeBasarisiz), this.form.getString(R.string.swUyari));
        }
    }
}
