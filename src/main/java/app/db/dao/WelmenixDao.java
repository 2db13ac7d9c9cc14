package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.common.CommonUtils;
import app.db.helper.DbOpenHelper;
import app.model.Welmenix;

import java.util.ArrayList;
import java.util.Collection;

/**
 * tbzkr and tbzkrdty access. Methods taking a database work on the caller's connection and never
 * close it; the totals and getFirstDate open and close their own.
 */
public class WelmenixDao {

    public final Context context;
    public final DbOpenHelper helper;
    public SQLiteDatabase database;

    public WelmenixDao(Context context) {
        this.context = context;
        helper = new DbOpenHelper(context);
    }

    public final void open() {
        database = helper.getWritableDatabase();
    }

    public final void closeDatabase() {
        CommonUtils.closeDatabase(database, helper);
    }

    /**
     * Runs the caller's SELECT on tbzkr. Errors are printed and the rows read so far are returned;
     * the list is never null.
     */
    public ArrayList<Welmenix> queryWelmenixList(SQLiteDatabase db, String sql) {
        return queryWelmenixList(db, sql, null);
    }

    public final ArrayList<Welmenix> queryWelmenixList(SQLiteDatabase db, String sql, String[] args) {
        ArrayList<Welmenix> list = new ArrayList<>();

        try {
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    Welmenix item = new Welmenix();
                    item.id = cursor.getInt(cursor.getColumnIndex("id"));
                    item.name = cursor.getString(cursor.getColumnIndex("zkrAdi"));
                    item.description = cursor.getString(cursor.getColumnIndex("zkrAck"));
                    item.note = cursor.getString(cursor.getColumnIndex("zkrNot"));
                    item.count = cursor.getInt(cursor.getColumnIndex("zkrSay"));
                    item.totalCount = cursor.getInt(cursor.getColumnIndex("zkrTop"));
                    item.totalDuration = cursor.getInt(cursor.getColumnIndex("zkrSure"));
                    item.warningCount = cursor.getInt(cursor.getColumnIndex("zkrUyr"));
                    item.date = cursor.getString(cursor.getColumnIndex("zkrTrh"));
                    item.degree = cursor.getInt(cursor.getColumnIndex("zkrDrc"));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public ArrayList<Welmenix> getZikirs(SQLiteDatabase db, int welmenixId) {
        return queryWelmenixList(db, "SELECT * FROM tbzkr WHERE id=?", new String[] {"" + welmenixId});
    }

    /**
     * The limit most recently read dhikrs among ids (last tbzkrdty date first; never read ones
     * last). A limit of 0 or less returns them all.
     */
    public Collection<Welmenix> getRecentZikirs(SQLiteDatabase db, ArrayList<Integer> ids, int limit) {
        return queryByIds(db, ids, " ORDER BY (SELECT MAX(d.zkrDtyTrh) FROM tbzkrdty AS d WHERE d.zkrNo=z.id) DESC, z.id DESC", limit);
    }

    /**
     * The limit most read dhikrs among ids, highest zkrTop first.
     */
    public Collection<Welmenix> getZikirsByIds(SQLiteDatabase db, ArrayList<Integer> ids, int limit) {
        return queryByIds(db, ids, " ORDER BY z.zkrTop DESC, z.zkrAdi", limit);
    }

    public final ArrayList<Welmenix> queryByIds(SQLiteDatabase db, ArrayList<Integer> ids, String order, int limit) {
        ArrayList<String> args = new ArrayList<>();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
            args.add("" + ids.get(i));
        }
        String sql = "SELECT z.* FROM tbzkr AS z WHERE z.id IN (" + marks + ")" + order;
        if (limit > 0) {
            sql = sql + " LIMIT ?";
            args.add("" + limit);
        }
        return queryWelmenixList(db, sql, args.toArray(new String[0]));
    }

    /**
     * SUM(zkrDtySay) of tbzkrdty from the date from, up to till when it is not empty, for one
     * dhikr when welmenixId is above 0 (else for all). 0 when there is nothing or on error.
     */
    public int getTotalCount(int welmenixId, String from, String till) {
        return sumDetails("zkrDtySay", welmenixId, from, till);
    }

    /**
     * Same as getTotalCount, summing zkrDtySure (seconds).
     */
    public int getTotalDuration(int welmenixId, String from, String till) {
        return sumDetails("zkrDtySure", welmenixId, from, till);
    }

    public final int sumDetails(String column, int welmenixId, String from, String till) {
        int total = 0;
        ArrayList<String> args = new ArrayList<>();
        String sql = "SELECT SUM(" + column + ") AS toplam FROM tbzkrdty WHERE zkrDtyTrh >= ?";
        args.add(from);
        if (!TextUtils.isEmpty(till)) {
            sql = sql + " AND zkrDtyTrh <= ?";
            args.add(till);
        }
        if (welmenixId > 0) {
            sql = sql + " AND zkrNo = ?";
            args.add("" + welmenixId);
        }

        try {
            open();
            Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                total = cursor.getInt(cursor.getColumnIndex("toplam"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return total;
    }

    /**
     * Inserts one tbzkr row on the passed database and returns its id; -1 when the insert fails,
     * 0 on an exception.
     */
    public int insertWelmenix(SQLiteDatabase db, String zkrAdi, String zkrAck, String zkrNot, String zkrTrh, int zkrSay, int zkrUyr, int zkrDrc) {
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("zkrAdi", zkrAdi);
            values.put("zkrAck", zkrAck);
            values.put("zkrNot", zkrNot);
            values.put("zkrTrh", zkrTrh);
            values.put("zkrSay", zkrSay);
            values.put("zkrUyr", zkrUyr);
            values.put("zkrDrc", zkrDrc);
            long id = db.insert("tbzkr", null, values);
            values.clear();
            result = (int) id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The earliest reading date (MIN zkrDtyTrh), or "" when nothing was read yet.
     */
    public String getFirstDate() {
        String date = "";

        try {
            open();
            Cursor cursor = database.rawQuery("SELECT MIN(zkrDtyTrh) AS ilk FROM tbzkrdty", null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                date = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return date;
    }
}
