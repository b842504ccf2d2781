/*
 * Implements the LRDataBase database on top of Room's SQLite helpers. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates the log_records and crash_records
 * tables for schema version 5, then hands it to the helper factory from the DatabaseConfiguration.
 * When a connection opens, onOpen stores it in mDatabase and starts invalidation tracking over the
 * two tables named in createInvalidationTracker. clearAllTables empties both tables in one
 * transaction. The two DAO accessors each lazily create a single shared instance bound to this
 * database.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LRDataBase_Impl extends LRDataBase {
    /**
     * Created lazily by logRecordDao(). It is volatile so that the unlocked first null check in
     * that method sees an instance that another thread has fully published.
     */
    private volatile LogRecordDao _logRecordDao;

    /**
     * Follows the same lazy, volatile pattern as _logRecordDao, and is filled by crashRecordDao().
     */
    private volatile CrashRecordDao _crashRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 5. The first string after it must equal the
        // identity value inserted into room_master_table in createAllTables, because
        // RoomOpenHelper checks the stored value when the database opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match the TableInfo entries in
                // validateMigration exactly, or an open after a migration throws
                // IllegalStateException. IF NOT EXISTS makes a repeated call harmless.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `action` INTEGER, `log_level` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_type` INTEGER, `uploaded` INTEGER NOT NULL, `interval_type` INTEGER, `interval` INTEGER, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crash_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `company_id` INTEGER, `visitor_id` TEXT, `staff_id` INTEGER, `hasEChat` INTEGER NOT NULL, `content` TEXT, `file` TEXT, `log_dir` TEXT, `log_name_prefix` TEXT, `uploaded` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row rather than adding another, so only one identity is ever stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"84cc4846aa4835cfaec9f6f3389b128f\")");
            }

            // Drops only the two data tables and leaves room_master_table in place. RoomOpenHelper
            // uses this on a destructive migration and then recreates the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `log_records`");
                _db.execSQL("DROP TABLE IF EXISTS `crash_records`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The null check covers a database built with no callbacks. Registered callbacks
                // get onCreate in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and tracking is initialised before user callbacks run.
                // A callback that queries or observes tables therefore finds a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of log_records: 17 columns, with id as the only
                // primary-key column (position 1), and no foreign keys or indices. TableInfo.read
                // then loads the real table for comparison.
                final HashMap<String, TableInfo.Column> _columnsLogRecords = new HashMap<String, TableInfo.Column>(17);
                _columnsLogRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLogRecords.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
                _columnsLogRecords.put("app_package", new TableInfo.Column("app_package", "TEXT", true, 0));
                _columnsLogRecords.put("company_id", new TableInfo.Column("company_id", "INTEGER", false, 0));
                _columnsLogRecords.put("visitor_id", new TableInfo.Column("visitor_id", "TEXT", false, 0));
                _columnsLogRecords.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", false, 0));
                _columnsLogRecords.put("action", new TableInfo.Column("action", "INTEGER", false, 0));
                _columnsLogRecords.put("log_level", new TableInfo.Column("log_level", "INTEGER", true, 0));
                _columnsLogRecords.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsLogRecords.put("file", new TableInfo.Column("file", "TEXT", false, 0));
                _columnsLogRecords.put("log_type", new TableInfo.Column("log_type", "INTEGER", false, 0));
                _columnsLogRecords.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                _columnsLogRecords.put("interval_type", new TableInfo.Column("interval_type", "INTEGER", false, 0));
                _columnsLogRecords.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0));
                _columnsLogRecords.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
                _columnsLogRecords.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsLogRecords.put("fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogRecords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogRecords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogRecords = new TableInfo("log_records", _columnsLogRecords, _foreignKeysLogRecords, _indicesLogRecords);
                final TableInfo _existingLogRecords = TableInfo.read(_db, "log_records");
                // Any difference in a column's name, type affinity, nullability or key position
                // stops the open with an exception that prints both shapes. For example, a
                // migration that left fail_count nullable would fail here.
                if (!_infoLogRecords.equals(_existingLogRecords)) {
                    throw new IllegalStateException("Migration didn't properly handle log_records(com.landaria.echatsdk.logs.db.LogRecord).\n"
                            + " Expected:\n" + _infoLogRecords + "\n"
                            + " Found:\n" + _existingLogRecords);
                }
                // Runs the same check for crash_records and its 14 columns. hasEChat is the one
                // NOT NULL column here with no counterpart in log_records.
                final HashMap<String, TableInfo.Column> _columnsCrashRecords = new HashMap<String, TableInfo.Column>(14);
                _columnsCrashRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCrashRecords.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
                _columnsCrashRecords.put("app_package", new TableInfo.Column("app_package", "TEXT", true, 0));
                _columnsCrashRecords.put("company_id", new TableInfo.Column("company_id", "INTEGER", false, 0));
                _columnsCrashRecords.put("visitor_id", new TableInfo.Column("visitor_id", "TEXT", false, 0));
                _columnsCrashRecords.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", false, 0));
                _columnsCrashRecords.put("hasEChat", new TableInfo.Column("hasEChat", "INTEGER", true, 0));
                _columnsCrashRecords.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsCrashRecords.put("file", new TableInfo.Column("file", "TEXT", false, 0));
                _columnsCrashRecords.put("log_dir", new TableInfo.Column("log_dir", "TEXT", false, 0));
                _columnsCrashRecords.put("log_name_prefix", new TableInfo.Column("log_name_prefix", "TEXT", false, 0));
                _columnsCrashRecords.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                _columnsCrashRecords.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
                _columnsCrashRecords.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCrashRecords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCrashRecords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCrashRecords = new TableInfo("crash_records", _columnsCrashRecords, _foreignKeysCrashRecords, _indicesCrashRecords);
                final TableInfo _existingCrashRecords = TableInfo.read(_db, "crash_records");
                if (!_infoCrashRecords.equals(_existingCrashRecords)) {
                    throw new IllegalStateException("Migration didn't properly handle crash_records(com.landaria.echatsdk.logs.db.CrashRecord).\n"
                            + " Expected:\n" + _infoCrashRecords + "\n"
                            + " Found:\n" + _existingCrashRecords);
                }
            }
        }, "84cc4846aa4835cfaec9f6f3389b128f", "96becbb2903d7e8c55b3227f0eb206a3");
        // The database file name comes from the configuration. The callback plugs the delegate
        // above into whatever helper the configured factory creates.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables are observed, so change notifications cover nothing else. A table
        // added in createAllTables would also have to be listed here.
        return new InvalidationTracker(this, "log_records","crash_records");
    }

    @Override
    public void clearAllTables() {
        // Rejects a call from the main thread unless the builder allowed main-thread queries,
        // because the deletes, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. Either both tables are emptied or, if a delete
            // throws, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log_records`");
            _db.execSQL("DELETE FROM `crash_records`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failed delete still rolls back. The
            // checkpoint and VACUUM then run even after a failure.
            super.endTransaction();
            // A full WAL checkpoint writes pending pages into the main file before VACUUM compacts
            // it. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped while an outer transaction on
            // this connection is still open, for example when clearAllTables is called from inside
            // another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogRecordDao logRecordDao() {
        // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the
        // second check under the lock stops two threads from each building a LogRecordDao_Impl.
        if (_logRecordDao != null) {
            return _logRecordDao;
        } else {
            synchronized(this) {
                if(_logRecordDao == null) {
                    _logRecordDao = new LogRecordDao_Impl(this);
                }
                return _logRecordDao;
            }
        }
    }

    @Override
    public CrashRecordDao crashRecordDao() {
        // Uses the same double-checked creation as logRecordDao and locks on this database
        // instance, so both accessors share one lock.
        if (_crashRecordDao != null) {
            return _crashRecordDao;
        } else {
            synchronized(this) {
                if(_crashRecordDao == null) {
                    _crashRecordDao = new CrashRecordDao_Impl(this);
                }
                return _crashRecordDao;
            }
        }
    }
}
