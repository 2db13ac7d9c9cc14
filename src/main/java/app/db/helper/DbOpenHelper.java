package app.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.migration.DatabaseCreator;

public class DbOpenHelper extends SQLiteOpenHelper {
    public final Context context;

    public DbOpenHelper(Context context) {
        // Existing installs compare their stored version with this number. onUpgrade acts only
        // when moving from 1 or 2 to 3.
        super(context, "vtzikir", null, 3);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run on a file that already has the tables. Integer
        // columns default to 0, but TEXT columns are NOT NULL with no default, so every insert
        // must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS tblog (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, logTur TEXT NOT NULL, logSayfa TEXT NOT NULL, logMesaj TEXT NOT NULL, logZaman TEXT NOT NULL )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkr (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrAdi TEXT NOT NULL, zkrAck TEXT NOT NULL, zkrNot TEXT NOT NULL, zkrSay INTEGER DEFAULT 0, zkrTop INTEGER DEFAULT 0, zkrSure INTEGER DEFAULT 0, zkrDrc INTEGER DEFAULT 0, zkrUyr INTEGER DEFAULT 0, zkrTrh TEXT NOT NULL )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkrdty (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrNo INTEGER DEFAULT 0, zkrDtySay INTEGER DEFAULT 0, zkrDtySure INTEGER DEFAULT 0, zkrDtyTrh TEXT NOT NULL )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkrgrp (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrGrpAdi TEXT NOT NULL, zkrGrpAciklama TEXT NOT NULL, zkrGrpSayi INTEGER DEFAULT 0, zkrGrpSure INTEGER DEFAULT 0, zkrGrpIcon INTEGER DEFAULT 0, zkrGrpDurum INTEGER DEFAULT 0 )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkrgrpdty (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrGrpNo INTEGER DEFAULT 0, zkrNo INTEGER DEFAULT 0 )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkrhtr (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrNo INTEGER DEFAULT 0, zkrHtrTur INTEGER DEFAULT 0, zkrHtrAck TEXT NOT NULL, zkrHtrSaat TEXT NOT NULL )");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbzkrpay (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, zkrNo INTEGER DEFAULT 0, zkrID INTEGER DEFAULT 0, payTur INTEGER DEFAULT 0, payZaman TEXT NOT NULL )");
        // The indexes cover the columns that lookups filter on, such as zkrGrpNo, which GroupDao's
        // entry queries and counts use.
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_log_tur ON tblog (logTur)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_log_zaman ON tblog (logZaman)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_adi ON tbzkr (zkrAdi)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_drc ON tbzkr (zkrDrc)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_dty_zkr_no ON tbzkrdty (zkrNo)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_dty_tarih ON tbzkrdty (zkrDtyTrh)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_grp_dty_grp_no ON tbzkrgrpdty (zkrGrpNo)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_grp_dty_zkr_no ON tbzkrgrpdty (zkrNo)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_htr_zkr_no ON tbzkrhtr (zkrNo)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_htr_saat ON tbzkrhtr (zkrHtrSaat)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_htr_tur ON tbzkrhtr (zkrHtrTur)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_pay_zkr_no ON tbzkrpay (zkrNo)");
        db.execSQL("CREATE INDEX IF NOT EXISTS ind_welmenix_pay_zkr_id ON tbzkrpay (zkrID)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseCreator creator = new DatabaseCreator(this.context, db, oldVersion, newVersion);

        // Exceptions are printed and swallowed. onUpgrade then returns normally, so
        // SQLiteOpenHelper records the new version even if creating the tables failed.
        try {
            // Nothing runs unless both versions are positive and differ. A move to a version other
            // than 3 leaves the schema unchanged.
            if (creator.oldVersion > 0 && creator.newVersion > 0) {
                if (creator.oldVersion != creator.newVersion) {
                    // Only an upgrade from version 1 or 2 to 3 creates the tables
                    if ((creator.oldVersion == 1 || creator.oldVersion == 2) && creator.newVersion == 3) {
                        creator.createTables();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getUserVersion(SQLiteDatabase db) {
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("pragma user_version;", null);
            return !cursor.moveToNext() ? -1 : cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return 0;
    }

    /**
     * Joins the first column of every returned row, which is normally one row. It returns "" when
     * the query throws.
     */
    public String getSqliteVersion(SQLiteDatabase db) {
        String version = "";
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select sqlite_version() AS sqlite_version", null);
            while (cursor.moveToNext()) {
                version = version + cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return version;
    }
}
