package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Stands in for xUtils 2's DbUtils, with only what the app calls: create opens (or makes) the
 * SQLite database file name in dir and, when its stored version is older than version, hands
 * old and new version to the upgrade listener before storing the new one.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dir, String name, int version,
                                 DbUpgradeListener listener) {
        File folder = new File(dir);
        folder.mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null);
        DbUtils db = new DbUtils(database);
        int old = database.getVersion();
        if (old != version) {
            if (old != 0 && old < version && listener != null) {
                listener.onUpgrade(db, old, version);
            }
            database.setVersion(version);
        }
        return db;
    }

    /** Whether the (uncalled) writes would run in a transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }
}
