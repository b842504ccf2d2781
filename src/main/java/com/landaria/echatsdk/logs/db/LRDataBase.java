/*
 * Declares the Room database that holds the LogRecord and CrashRecord tables at schema version 5.
 * It is created lazily as one instance per process, which hands out both DAOs.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(
        entities = {
                LogRecord.class,
                CrashRecord.class
        },
        version = 5,
        exportSchema = false
)
public abstract class LRDataBase extends RoomDatabase {

    public static final String DATABASE_NAME = "echat-log-v2";

    // volatile makes the double-checked locking in getInstance publish a fully built instance to
    // other threads.
    private static volatile LRDataBase mInstance;

    public static LRDataBase getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (LRDataBase.class) {
                if (mInstance == null) {
                    // Passes the application context, so the singleton keeps no reference to the
                    // caller's context.
                    mInstance = buildDatabase(ctx.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private static LRDataBase buildDatabase(Context ctx) {
        // Migration4to5 handles upgrades from version 4. Any other missing migration path makes
        // Room drop and recreate the tables, which loses stored rows. allowMainThreadQueries lets
        // DAO calls run on the UI thread without throwing.
        Builder<LRDataBase> builder = Room
                .databaseBuilder(ctx, LRDataBase.class, DATABASE_NAME)
                .addMigrations(new Migration4to5())
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries();
        return builder.build();
    }

    public abstract LogRecordDao logRecordDao();

    public abstract CrashRecordDao crashRecordDao();
}
