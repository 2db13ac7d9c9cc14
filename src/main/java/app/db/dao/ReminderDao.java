package app.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common.CommonUtils;
import app.db.helper.DbOpenHelper;
import app.model.WelmenixDetail;

import java.util.ArrayList;

/**
 * tbzkrhtr access. open() puts the writable database into the field; close() closes it.
 */
public class ReminderDao {

    public final Context context;
    public final DbOpenHelper helper;
    public SQLiteDatabase database;

    public ReminderDao(Context context) {
        this.context = context;
        helper = new DbOpenHelper(context);
    }

    public final void open() {
        database = helper.getWritableDatabase();
    }

    public final void close() {
        CommonUtils.closeDatabase(database, helper);
    }

    /**
     * Runs the caller's SELECT on tbzkrhtr. Each row becomes a WelmenixDetail: id, welmenixId = zkrNo,
     * day = zkrHtrTur, note = zkrHtrAck, time = zkrHtrSaat. Errors are printed and the
     * rows read so far are returned.
     */
    public ArrayList<WelmenixDetail> getReminders(SQLiteDatabase db, String sql) {
        ArrayList<WelmenixDetail> list = new ArrayList<>();

        try {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    WelmenixDetail item = new WelmenixDetail();
                    item.id = cursor.getInt(cursor.getColumnIndex("id"));
                    item.welmenixId = cursor.getInt(cursor.getColumnIndex("zkrNo"));
                    item.day = cursor.getInt(cursor.getColumnIndex("zkrHtrTur"));
                    item.note = cursor.getString(cursor.getColumnIndex("zkrHtrAck"));
                    item.time = cursor.getString(cursor.getColumnIndex("zkrHtrSaat"));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
