package app.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DbOpenHelper;

/**
 * Upgrade step of DbOpenHelper: versionCode is the old schema version, revision the new one.
 * createTables runs the same CREATE ... IF NOT EXISTS statements as a new database gets, so it
 * adds the missing tables and indexes and leaves existing ones as they are.
 */
public class DatabaseCreator {
    public final Object lock = new Object();
    public final Context context;
    public final SQLiteDatabase database;
    public final int versionCode;
    public final int revision;

    public DatabaseCreator(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        this.context = context;
        this.database = database;
        this.versionCode = oldVersion;
        this.revision = newVersion;
    }

    public void createTables() {
        new DbOpenHelper(context).onCreate(database);
    }
}
