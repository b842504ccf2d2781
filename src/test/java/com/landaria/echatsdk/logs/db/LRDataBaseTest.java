/*
 * Tests the Room log database. The first test uses the shared instance to insert, query, update
 * and delete log and crash records. The second writes a schema-version-4 file by hand and opens it
 * with Migration4to5, to check that old log rows survive with a fail count of 0.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.Room;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The log database through its Room implementation (LRDataBase_Impl and the DAO impls).
 */
@RunWith(RobolectricTestRunner.class)
public class LRDataBaseTest {

    /**
     * Sets the content to "c" + time so each record can be told apart, and sets the update and
     * create times both to time.
     */
    private static LogRecord log(LogAction action, LogType type, long time) {
        LogRecord record = new LogRecord();
        record.setDeviceId("d1");
        record.setAppPackage("com.synovo.fitter");
        record.setAction(action);
        record.setLogType(type);
        record.setIntervalType(IntervalType.DAY);
        record.setContent("c" + time);
        record.setUpdateTime(time);
        record.setCreateTime(time);
        return record;
    }

    @Test
    public void logAndCrashRecords_areStoredAndQueried() {
        LRDataBase db = LRDataBase.getInstance(RuntimeEnvironment.getApplication());
        LogRecordDao logs = db.logRecordDao();
        // The shared instance can still hold rows from another test, so both tables are emptied
        // before any counts are asserted.
        logs.removeAll();
        long id = logs.insert(log(LogAction.UPLOAD_FAIL, LogType.LOG_DEFAULT, 20));
        logs.insert(log(LogAction.UPLOAD_FAIL, LogType.LOG_DEFAULT, 10));
        logs.insert(log(LogAction.LIVE, LogType.LOG_CYCLE, 30));

        // Only the two LOG_DEFAULT records come back, and the asserts show them in time order: the
        // record with time 10 comes before the record with time 20.
        List<LogRecord> defaults = logs.loadDefault(10);
        assertEquals(2, defaults.size());
        assertEquals("c10", defaults.get(0).getContent());
        LogRecord cycle = logs.query(LogAction.LIVE, LogType.LOG_CYCLE);
        assertEquals(IntervalType.DAY, cycle.getIntervalType());
        assertEquals(1, logs.loadNotDefault().size());
        // A record is found only when both its action and its type match; otherwise the query
        // returns null.
        assertNull(logs.query(LogAction.LIVE, LogType.LOG_DEFAULT));
        // The second default record has time 20. It was inserted first, so its id is the one that
        // insert returned.
        LogRecord first = defaults.get(1);
        assertEquals(id, first.getId());
        first.setFailCount(2);
        // update matches the row by id, and the next loadDefault shows the new fail count stored.
        logs.update(first);
        assertEquals(2, logs.loadDefault(10).get(1).getFailCount());

        CrashRecordDao crashes = db.crashRecordDao();
        crashes.removeAll();
        CrashRecord crash = new CrashRecord();
        crash.setDeviceId("d1");
        crash.setAppPackage("com.synovo.fitter");
        crash.setCreateTime(100);
        crashes.insert(crash);
        assertEquals(1, crashes.query(5, false).size());
        // The crash record was created at time 100, and the query that follows shows that
        // remove(101L) deleted it.
        crashes.remove(101L);
        assertEquals(0, crashes.query(5, false).size());
    }

    @Test
    public void version4File_isMigratedKeepingItsLogs() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes a raw SQLite file at version 4 without Room, so that Room later finds a file that
        // needs migrating.
        SupportSQLiteOpenHelper v4 = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("v4-logs").callback(
                        new SupportSQLiteOpenHelper.Callback(4) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                // The version-4 log table has no fail_count column; the test
                                // expects the migration to give the kept row a fail count of 0.
                                db.execSQL("CREATE TABLE `log_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `action` INTEGER, `log_level` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_type` INTEGER, `uploaded` INTEGER NOT NULL, `interval_type` INTEGER, `interval` INTEGER, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                                db.execSQL("CREATE TABLE `crash_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `hasEChat` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_dir` TEXT, `log_name_prefix` TEXT, `uploaded` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                                db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                // Inserts one log row, which loadDefault must still return after
                                // the migration.
                                db.execSQL("INSERT INTO log_records (device_id, app_package, log_level, uploaded, update_time, create_time, log_type, action) VALUES ('d1', 'p', 2, 0, 5, 5, 1001, 200)");
                            }

                            // Left empty because the file is created fresh at version 4 and never
                            // upgraded by this helper.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        // Opening the database runs onCreate and writes the file; closing it lets Room open the
        // same file.
        v4.getWritableDatabase();
        v4.close();

        // Room reads version 4 from the file and runs Migration4to5. allowMainThreadQueries lets
        // the test query from its own thread.
        LRDataBase db = Room.databaseBuilder(context, LRDataBase.class, "v4-logs")
                .addMigrations(new Migration4to5()).allowMainThreadQueries().build();

        List<LogRecord> kept = db.logRecordDao().loadDefault(10);
        assertEquals(1, kept.size());
        assertEquals(0, kept.get(0).getFailCount());
        db.close();
    }
}
