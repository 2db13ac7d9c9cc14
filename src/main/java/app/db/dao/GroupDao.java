/*
 * Reads and writes zikr groups in tbzkrgrp and their membership rows in tbzkrgrpdty, in the SQLite
 * database that DbOpenHelper opens. The query methods build SQL by joining integer filters onto
 * fixed text. They then open the shared database field, copy each cursor row into a model object,
 * and close the database in finally. The insert methods instead take a database from the caller,
 * so the caller decides when it is opened and closed. insertEntry commits the link row and the
 * group-total refresh as one transaction.
 */
package app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.common.CommonUtils;
import app.db.helper.DbOpenHelper;
import app.model.GroupDetail;
import app.model.WelmenixGroup;

import java.util.ArrayList;

public class GroupDao {

    public final Context context;
    public final DbOpenHelper helper;
    /**
     * Null until openDatabase runs. The query methods reassign it on each call and close it again
     * before they return.
     */
    public SQLiteDatabase database;

    public GroupDao(Context context) {
        this.context = context;
        helper = new DbOpenHelper(context);
    }

    public final void openDatabase() {
        database = helper.getWritableDatabase();
    }

    /**
     * Only valid after openDatabase. Otherwise database is null and database.close() throws.
     */
    public final void closeDatabase() {
        helper.close();
        database.close();
    }

    /**
     * An id above zero restricts the result to that one group, and a limit above zero caps the row
     * count. Zero or a negative value turns each filter off. The ORDER BY puts rows with a higher
     * zkrGrpDurum first and then sorts by group name. New groups get zkrGrpDurum 1 from
     * insertGroup, so they sort above rows left at the default 0.
     */
    public ArrayList<WelmenixGroup> getGroups(int id, int limit) {
        String sql = "SELECT * FROM tbzkrgrp";
        if (id > 0) {
            sql = CommonUtils.concat(sql, " WHERE id=", id);
        }
        sql = CommonUtils.concat(sql, " ORDER BY zkrGrpDurum DESC, zkrGrpAdi");
        if (limit > 0) {
            sql = CommonUtils.concat(sql, " LIMIT ", limit);
        }

        return this.queryGroups(sql);
    }

    /**
     * groupId filters by group and zikrId filters by zikr, and any value of zero or less drops
     * that filter. For example, queryEntries(0, 7, 0) gives a query with "WHERE id>0 AND zkrNo="
     * and the zikr id, ordered by id.
     */
    public ArrayList<GroupDetail> queryEntries(int groupId, int zikrId, int limit) {
        ArrayList<GroupDetail> list = new ArrayList<>();
        String sql = "SELECT *  FROM tbzkrgrpdty";

        if (groupId > 0) {
            sql = CommonUtils.concat(sql, " WHERE zkrGrpNo=", groupId);
        } else {
            // Adds a filter that autoincrement ids always pass. This gives the query a WHERE
            // clause, so the zikrId filter can always start with AND.
            sql = sql + " WHERE id>0";
        }

        if (zikrId > 0) {
            sql = CommonUtils.concat(sql, " AND zkrNo=", zikrId);
        }

        sql = CommonUtils.concat(sql, " ORDER BY id");

        if (limit > 0) {
            sql = CommonUtils.concat(sql, " LIMIT ", limit);
        }

        try {
            this.openDatabase();
            Cursor cursor = this.database.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row fills only the group id and zikr id of a GroupDetail. The row's
                        // own id is not copied.
                        GroupDetail info = new GroupDetail();
                        info.groupId = cursor.getInt(cursor.getColumnIndex("zkrGrpNo"));
                        info.welmenixId = cursor.getInt(cursor.getColumnIndex("zkrNo"));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after a success or a failure alike. A failed query returns an empty or partly
            // filled list instead of throwing.
            this.closeDatabase();
        }

        return list;
    }

    /**
     * The caller owns db and must pass it open. If either id is zero or negative, the method
     * returns 0 and db is not touched.
     */
    public int insertEntry(SQLiteDatabase db, int groupId, int welmenixId) {
        int result = 0;
        if (groupId > 0 && welmenixId > 0) {
            try {
                db.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("zkrGrpNo", groupId);
                values.put("zkrNo", welmenixId);
                long id = db.insert("tbzkrgrpdty", null, values);
                values.clear();
                // insert returns -1 on failure. If that happens, or if the totals refresh returns
                // false, the transaction is never marked successful. endTransaction then rolls
                // back the link row, and the method returns 0.
                if (id > 0L && new RecordGroupDao(db).refreshGroupTotals(groupId)) {
                    db.setTransactionSuccessful();
                    result = (int) id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        return result;
    }

    /**
     * Both texts must be non-empty. The row runs outside any transaction, so it is committed as
     * soon as it is inserted. On an insert error the result is insert's -1, so callers test for a
     * value above zero.
     */
    public int insertGroup(SQLiteDatabase db, String grpAdi, String grpAcklm, int icon) {
        int result = 0;
        if (!TextUtils.isEmpty(grpAdi) && !TextUtils.isEmpty(grpAcklm)) {
            try {
                ContentValues values = new ContentValues();
                values.put("zkrGrpAdi", grpAdi);
                values.put("zkrGrpAciklama", grpAcklm);
                values.put("zkrGrpDurum", 1);
                values.put("zkrGrpIcon", icon);
                long id = db.insert("tbzkrgrp", null, values);
                values.clear();
                result = (int) id;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Runs any SQL the caller passes in. The SQL must return every column read below, or
     * getColumnIndex fails and the partial list is returned.
     */
    public final ArrayList<WelmenixGroup> queryGroups(String sql) {
        ArrayList<WelmenixGroup> list = new ArrayList<>();

        try {
            this.openDatabase();
            Cursor cursor = this.database.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        WelmenixGroup group = new WelmenixGroup();
                        group.id  = cursor.getInt(cursor.getColumnIndex("id"));
                        group.name  = cursor.getString(cursor.getColumnIndex("zkrGrpAdi"));
                        group.description  = cursor.getString(cursor.getColumnIndex("zkrGrpAciklama"));
                        // Runs a second query on the same open database for each group row. This
                        // works only because the database is closed after the loop finishes.
                        group.entryCount  = this.countEntries(this.database, group.id);
                        group.count  = cursor.getInt(cursor.getColumnIndex("zkrGrpSayi"));
                        group.duration  = cursor.getInt(cursor.getColumnIndex("zkrGrpSure"));
                        group.icon  = cursor.getInt(cursor.getColumnIndex("zkrGrpIcon"));
                        group.status  = cursor.getInt(cursor.getColumnIndex("zkrGrpDurum"));
                        list.add(group);
                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.closeDatabase();
        }

        return list;
    }

    /**
     * Returns 0 for a non-positive group number without running a query. It neither opens nor
     * closes the database, so db must already be open.
     */
    public int countEntries(SQLiteDatabase db, int grpNo) {
        if (grpNo <= 0) return 0;

        String sql = CommonUtils.concat("SELECT COUNT(id) AS toplam FROM tbzkrgrpdty WHERE zkrGrpNo=", grpNo);
        int count = 0;

        try {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("toplam"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

}
