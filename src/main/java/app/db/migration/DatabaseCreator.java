package app.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.helper.DbOpenHelper;

/**
 * Upgrade step of DbOpenHelper from schema version oldVersion to newVersion.
 * createTables runs the same CREATE ... IF NOT EXISTS statements as a new database gets, so it
 * adds the missing tables and indexes and leaves existing ones as they are.
 */
public class DatabaseCreator {
    public final Context context;
    public final SQLiteDatabase database;
    public final int oldVersion;
    public final int newVersion;

    public DatabaseCreator(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        this.context = context;
        this.database = database;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }

    public void createTables() {
        new DbOpenHelper(context).onCreate(database);
    }
}
