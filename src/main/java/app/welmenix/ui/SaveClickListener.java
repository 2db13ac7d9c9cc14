package app.welmenix.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.db.helper.DbOpenHelper;
import app.db.helper.RecordService;
import app.util.AlertHelper;
import app.common.CommonUtils;

/**
 * Inserts one reminder row into tbzkrhtr from the form's welmenix id, type and time. It then reports
 * the result and reloads the list only on success.
 */
public final class SaveClickListener implements View.OnClickListener {
    private final WelmenixReminderFragment form;
    private final Button button;

    public SaveClickListener(final WelmenixReminderFragment form, final Button button) {
        this.form = form;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        form.animator.disableButtonTemporarily(button, 300);
        form.clickSound.playButtonFeedback();
        CommonUtils.showProgress(form.context, R.string.msjBilgiKaydediliyor, form.alertHelper);
        RecordService repo = form.repository;
        int welmenixId = form.welmenixId, type = form.typeIndex;
        String saat = form.timeInput.getText().toString();
        // Stays 0, which is reported as failure, when welmenixId is not positive, the time field is
        // empty, or the insert throws.
        int saved = 0;
        Context context = repo.context;
        SQLiteOpenHelper helper = new DbOpenHelper(context);
        SQLiteDatabase db = null;
        if (welmenixId > 0) {
            if (!TextUtils.isEmpty(saat)) {
                try {
                    db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("zkrNo", welmenixId);
                    values.put("zkrHtrTur", type);
                    values.put("zkrHtrSaat", saat);
                    // The note column is always stored as an empty string.
                    values.put("zkrHtrAck", "");
                    long rid = db.insert("tbzkrhtr", null, values);
                    values.clear();
                    // insert returns -1 when it fails, so a failed insert lands in the failure
                    // branch.
                    saved = (int) rid;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    helper.close();
                    if (db != null) db.close();
                }
            }
        }
        AlertHelper alertHelper = form.alertHelper;
        if (saved > 0) {
            alertHelper.show(form.getString(R.string.uyrTebrikler), form.getString(R.string.uyrKayitBasarili), form.getString(R.string.swOnay));
            // The list is reloaded so the new row appears. welmenixId and typeIndex are left
            // unchanged.
            form.loadReminders();
        } else {
            alertHelper.show(form.getString(R.string.uyrUyari), form.getString(R.string.uyrKayitBasarisiz), form.getString(R.string.swUyari));
        }
    }
}
