/*
 * Maps LogRecord objects to rows of the log_records table and back, with Room adapters for insert,
 * update and delete and hand-bound queries for reads. Each write method wraps its adapter call in
 * a transaction on the shared RoomDatabase. Each read method binds its arguments, walks the cursor
 * and turns every row into a record through cursorToLogRecord. Enum fields go through the same
 * three converter instances when bound and when read, so stored integers must match what those
 * converters produce. Write statements are set up once in the constructor, while read statements
 * are acquired per call and released in finally.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LogRecordDao_Impl extends LogRecordDao {
  /**
   * Database that every transaction, adapter and query in this class runs against, supplied by the
   * caller.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLogRecord;

  /**
   * Statement that clears the table; removeAll acquires it and releases it again on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * One converter instance per enum field serves both binding and reading, so a value written
   * through a converter is read back through the same mapping.
   */
  private final LogActionConverter __logActionConverter = new LogActionConverter();

  private final LogTypeConverter __logTypeConverter = new LogTypeConverter();

  private final IntervalConverter __intervalConverter = new IntervalConverter();

  public LogRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogRecord = new EntityInsertionAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id (or other unique key) already exists overwrite that
        // row instead of failing. nullif turns a bound id of 0 into NULL, so a record whose id was
        // never set does not reach the table as 0.
        return "INSERT OR REPLACE INTO `log_records`(`id`,`device_id`,`app_package`,`company_id`,`visitor_id`,`staff_id`,`action`,`log_level`,`content`,`file`,`log_type`,`uploaded`,`interval_type`,`interval`,`update_time`,`create_time`,`fail_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        // Positions 1 to 17 follow the column list in createQuery; adding or reordering a column
        // means changing the query and these binds together.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getAppPackage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppPackage());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCompanyId());
        }
        if (value.getVisitorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitorId());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStaffId());
        }
        // Action, log type and interval type are handed to converters without a null check.
        // LogTypeConverter.toInt calls getType on its argument, so a record with a null log type
        // throws a NullPointerException here.
        stmt.bindLong(7, __logActionConverter.toInt(value.getAction()));
        stmt.bindLong(8, value.getLogLevel());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        stmt.bindLong(11, __logTypeConverter.toInt(value.getLogType()));
        final int _tmp;
        // The flag is stored as 1 or 0, and cursorToLogRecord reads any nonzero value back as
        // true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, __intervalConverter.toInt(value.getIntervalType()));
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInterval());
        }
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getCreateTime());
        stmt.bindLong(17, value.getFailCount());
      }
    };
    this.__deletionAdapterOfLogRecord = new EntityDeletionOrUpdateAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the record passed in make no difference
        // to which row is deleted.
        return "DELETE FROM `log_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLogRecord = new EntityDeletionOrUpdateAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // This statement takes 18 arguments: 17 new column values and then the id for the WHERE
        // clause. OR REPLACE lets an update that collides with another row's unique key replace
        // that row instead of failing.
        return "UPDATE OR REPLACE `log_records` SET `id` = ?,`device_id` = ?,`app_package` = ?,`company_id` = ?,`visitor_id` = ?,`staff_id` = ?,`action` = ?,`log_level` = ?,`content` = ?,`file` = ?,`log_type` = ?,`uploaded` = ?,`interval_type` = ?,`interval` = ?,`update_time` = ?,`create_time` = ?,`fail_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getAppPackage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppPackage());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCompanyId());
        }
        if (value.getVisitorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitorId());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStaffId());
        }
        stmt.bindLong(7, __logActionConverter.toInt(value.getAction()));
        stmt.bindLong(8, value.getLogLevel());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFile());
        }
        stmt.bindLong(11, __logTypeConverter.toInt(value.getLogType()));
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, __intervalConverter.toInt(value.getIntervalType()));
        if (value.getInterval() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInterval());
        }
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getCreateTime());
        stmt.bindLong(17, value.getFailCount());
        // The WHERE clause matches on the record's own id, which is also bound at position 1, so
        // the row keeps its key. A record whose id matches no row changes nothing.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "delete from log_records";
        return _query;
      }
    };
  }

  @Override
  public Long insert(LogRecord logRecord) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the work back instead of committing it.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replaced row.
      long _result = __insertionAdapterOfLogRecord.insertAndReturnId(logRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<LogRecord> logRecordList) {
    __db.beginTransaction();
    try {
      // All records are inserted in one transaction, so an exception partway through commits none
      // of them. The returned ids are in the same order as the input list.
      List<Long> _result = __insertionAdapterOfLogRecord.insertAndReturnIdsList(logRecordList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(LogRecord logRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted: 1 when a row with that id exists and 0
      // otherwise.
      _total += __deletionAdapterOfLogRecord.handle(logRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(List<LogRecord> logRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per record and sums the counts; for three records with
      // one missing id, it returns 2.
      _total += __deletionAdapterOfLogRecord.handleMultiple(logRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LogRecord record) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is 1 when a row with the record's id existed and 0 otherwise.
      _total += __updateAdapterOfLogRecord.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<LogRecord> records) {
    __db.beginTransaction();
    try {
      // updateAll does the same as update(List) and likewise discards the count of rows changed.
      __updateAdapterOfLogRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<LogRecord> records) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLogRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    // The statement is taken before the transaction starts and handed back only after it ends, so
    // it can be reused on the next call even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<LogRecord> query(int limit) {
    // Rows come oldest update_time first. SQLite treats a negative limit as no upper bound.
    final String _sql = "select * from log_records order by update_time asc limit ?";
    // The query object is borrowed from a shared pool with room for one argument; the release in
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor's row count is used only as the starting capacity of the list.
      List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        LogRecord _item;
        _item = cursorToLogRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, because the cursor was produced
      // from that query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogRecord> query(int limit, LogType logType) {
    final String _sql = "select * from log_records where log_type = ? order by update_time ASC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type is bound as its code; for example, LOG_CYCLE binds 1003.
    _statement.bindLong(_argIndex, __logTypeConverter.toInt(logType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        LogRecord _item;
        _item = cursorToLogRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogRecord> loadDefault(int limit) {
    // 1001 is the code of LogType.LOG_DEFAULT written into the SQL as a literal, so changing that
    // enum code also means changing this query and loadNotDefault.
    final String _sql = "select * from log_records where log_type = 1001 order by update_time ASC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        LogRecord _item;
        _item = cursorToLogRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogRecord> loadNotDefault() {
    // This is the complement of loadDefault and has no limit, so every non-default row is loaded
    // at once.
    final String _sql = "select * from log_records where log_type != 1001 order by update_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        LogRecord _item;
        _item = cursorToLogRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogRecord> query(LogType... type) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from log_records where log_type in (");
    final int _inputSize = type.length;
    // One placeholder is added per argument; for two types, the clause becomes "in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are grouped by numeric type code, 1001 before 1002 before 1003, and ordered oldest
    // first within each group.
    _stringBuilder.append(") order by log_type ASC, update_time ASC ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, so that every bind in the loop
    // below has a slot.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (LogType _item : type) {
      _statement.bindLong(_argIndex, __logTypeConverter.toInt(_item));
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      List<LogRecord> _result = new ArrayList<LogRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        LogRecord _item_1;
        _item_1 = cursorToLogRecord(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogRecord query(LogAction action, LogType type) {
    // At most one row is read: the oldest by update_time among those matching both the action and
    // the type.
    final String _sql = "select * from log_records where action = ? and log_type = ? order by update_time ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __logActionConverter.toInt(action));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __logTypeConverter.toInt(type));
    final Cursor _cursor = __db.query(_statement);
    try {
      LogRecord _result;
      // When no row matches, moveToFirst returns false and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = cursorToLogRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the row at the cursor's current position without moving the cursor. Column indexes are
   * looked up by name, so any column order works; a column missing from the result gets -1 and the
   * record keeps its default value for that field.
   */
  private LogRecord cursorToLogRecord(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDeviceId = cursor.getColumnIndex("device_id");
    final int _cursorIndexOfAppPackage = cursor.getColumnIndex("app_package");
    final int _cursorIndexOfCompanyId = cursor.getColumnIndex("company_id");
    final int _cursorIndexOfVisitorId = cursor.getColumnIndex("visitor_id");
    final int _cursorIndexOfStaffId = cursor.getColumnIndex("staff_id");
    final int _cursorIndexOfAction = cursor.getColumnIndex("action");
    final int _cursorIndexOfLogLevel = cursor.getColumnIndex("log_level");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfFile = cursor.getColumnIndex("file");
    final int _cursorIndexOfLogType = cursor.getColumnIndex("log_type");
    final int _cursorIndexOfUploaded = cursor.getColumnIndex("uploaded");
    final int _cursorIndexOfIntervalType = cursor.getColumnIndex("interval_type");
    final int _cursorIndexOfInterval = cursor.getColumnIndex("interval");
    final int _cursorIndexOfUpdateTime = cursor.getColumnIndex("update_time");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("create_time");
    final int _cursorIndexOfFailCount = cursor.getColumnIndex("fail_count");
    LogRecord _result = new LogRecord();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _result.setId(_tmpId);
    }
    if (_cursorIndexOfDeviceId != -1) {
      final String _tmpDeviceId;
      _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
      _result.setDeviceId(_tmpDeviceId);
    }
    if (_cursorIndexOfAppPackage != -1) {
      final String _tmpAppPackage;
      _tmpAppPackage = cursor.getString(_cursorIndexOfAppPackage);
      _result.setAppPackage(_tmpAppPackage);
    }
    if (_cursorIndexOfCompanyId != -1) {
      final Long _tmpCompanyId;
      // The null check comes first because getLong cannot return null; without it, a NULL company
      // id would come back as a number.
      if (cursor.isNull(_cursorIndexOfCompanyId)) {
        _tmpCompanyId = null;
      } else {
        _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
      }
      _result.setCompanyId(_tmpCompanyId);
    }
    if (_cursorIndexOfVisitorId != -1) {
      final String _tmpVisitorId;
      _tmpVisitorId = cursor.getString(_cursorIndexOfVisitorId);
      _result.setVisitorId(_tmpVisitorId);
    }
    if (_cursorIndexOfStaffId != -1) {
      final Long _tmpStaffId;
      if (cursor.isNull(_cursorIndexOfStaffId)) {
        _tmpStaffId = null;
      } else {
        _tmpStaffId = cursor.getLong(_cursorIndexOfStaffId);
      }
      _result.setStaffId(_tmpStaffId);
    }
    if (_cursorIndexOfAction != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfAction);
      // The stored integer is mapped back to an action by the same converter that produced it on
      // insert.
      _result.setAction(__logActionConverter.toAction(_tmp));
    }
    if (_cursorIndexOfLogLevel != -1) {
      final int _tmpLogLevel;
      _tmpLogLevel = cursor.getInt(_cursorIndexOfLogLevel);
      _result.setLogLevel(_tmpLogLevel);
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      _tmpContent = cursor.getString(_cursorIndexOfContent);
      _result.setContent(_tmpContent);
    }
    if (_cursorIndexOfFile != -1) {
      final String _tmpFile;
      _tmpFile = cursor.getString(_cursorIndexOfFile);
      _result.setFile(_tmpFile);
    }
    if (_cursorIndexOfLogType != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfLogType);
      // LogType.fromInt maps any code it does not know to LOG_DEFAULT, so an unexpected value such
      // as 9999 reads back as the default type.
      _result.setLogType(__logTypeConverter.toType(_tmp_1));
    }
    if (_cursorIndexOfUploaded != -1) {
      final boolean _tmpUploaded;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfUploaded);
      _tmpUploaded = _tmp_2 != 0;
      _result.setUploaded(_tmpUploaded);
    }
    if (_cursorIndexOfIntervalType != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIntervalType);
      _result.setIntervalType(__intervalConverter.toAction(_tmp_3));
    }
    // Interval is nullable like company id and staff id, so NULL is kept as null rather than read
    // as a number.
    if (_cursorIndexOfInterval != -1) {
      final Long _tmpInterval;
      if (cursor.isNull(_cursorIndexOfInterval)) {
        _tmpInterval = null;
      } else {
        _tmpInterval = cursor.getLong(_cursorIndexOfInterval);
      }
      _result.setInterval(_tmpInterval);
    }
    if (_cursorIndexOfUpdateTime != -1) {
      final long _tmpUpdateTime;
      _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
      _result.setUpdateTime(_tmpUpdateTime);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _result.setCreateTime(_tmpCreateTime);
    }
    if (_cursorIndexOfFailCount != -1) {
      final int _tmpFailCount;
      // fail_count was added by Migration4to5 with a default of 0, so rows written before that
      // schema change read back with 0 failures.
      _tmpFailCount = cursor.getInt(_cursorIndexOfFailCount);
      _result.setFailCount(_tmpFailCount);
    }
    return _result;
  }
}
