/*
 * Implements the crash-record DAO on a RoomDatabase. The constructor prepares three entity
 * adapters (insert, update and delete) and two reusable delete statements. Every write runs inside
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception ends the
 * transaction without marking it successful. query binds its parameters into a pooled
 * RoomSQLiteQuery and turns each cursor row into a CrashRecord through the private converter. In
 * each bind method the index order must match the placeholder order of its SQL string.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CrashRecordDao_Impl extends CrashRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCrashRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCrashRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCrashRecord;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public CrashRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row with the same id instead of failing. nullif(?, 0) turns
    // id 0 into NULL, which makes SQLite pick a new rowid. For example, a record with id 0 becomes
    // a new row such as 7, while a record with id 7 replaces row 7.
    this.__insertionAdapterOfCrashRecord = new EntityInsertionAdapter<CrashRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `crash_records`(`id`,`device_id`,`app_package`,`company_id`,`visitor_id`,`staff_id`,`hasEChat`,`content`,`file`,`log_dir`,`log_name_prefix`,`uploaded`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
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
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0. The converter reads
        // any non-zero value back as true.
        _tmp = value.isHasEChat() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFile());
        }
        if (value.getLogDir() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogDir());
        }
        if (value.getLogNamePrefix() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogNamePrefix());
        }
        final int _tmp_1;
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getUpdateTime());
        stmt.bindLong(14, value.getCreateTime());
      }
    };
    // Deletion matches on id alone. No other field of the passed record affects which row is
    // removed.
    this.__deletionAdapterOfCrashRecord = new EntityDeletionOrUpdateAdapter<CrashRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `crash_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all 14 columns of the row whose id is bound at placeholder 15. OR REPLACE resolves
    // a constraint conflict by removing the conflicting row instead of aborting.
    this.__updateAdapterOfCrashRecord = new EntityDeletionOrUpdateAdapter<CrashRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `crash_records` SET `id` = ?,`device_id` = ?,`app_package` = ?,`company_id` = ?,`visitor_id` = ?,`staff_id` = ?,`hasEChat` = ?,`content` = ?,`file` = ?,`log_dir` = ?,`log_name_prefix` = ?,`uploaded` = ?,`update_time` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashRecord value) {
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
        final int _tmp;
        _tmp = value.isHasEChat() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getFile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFile());
        }
        if (value.getLogDir() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogDir());
        }
        if (value.getLogNamePrefix() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogNamePrefix());
        }
        final int _tmp_1;
        _tmp_1 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getUpdateTime());
        stmt.bindLong(14, value.getCreateTime());
        // The WHERE id uses the same value as placeholder 1, so the row keeps its id.
        stmt.bindLong(15, value.getId());
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement. Each acquire must be paired with a
    // release, which the callers do in finally.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from crash_records where create_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from crash_records";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid from insertAndReturnId. Because of OR REPLACE, a record with an existing id
   * returns that same id.
   */
  @Override
  public Long insert(final CrashRecord crashRecord) {
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfCrashRecord.insertAndReturnId(crashRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All records go in within one transaction, and the ids come back in input order. If one insert
   * throws, the transaction is not marked successful.
   */
  @Override
  public List<Long> insertAll(final List<CrashRecord> crashRecord) {
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCrashRecord.insertAndReturnIdsList(crashRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted: 1 when a row had this id, 0 when none did.
   */
  @Override
  public int remove(final CrashRecord crashRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfCrashRecord.handle(crashRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up the per-record delete counts inside a single transaction.
   */
  @Override
  public int remove(final List<CrashRecord> crashRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfCrashRecord.handleMultiple(crashRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when the record's id is not in the table.
   */
  @Override
  public int update(final CrashRecord crashRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCrashRecord.handle(crashRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike update, this drops the changed-row count.
   */
  @Override
  public void updateAll(final List<CrashRecord> crashRecord) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCrashRecord.handleMultiple(crashRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows with create_time strictly less than lastCreateTime. With a bound of 1000, a row
   * at 999 is removed and a row at 1000 is kept. The statement is acquired before the transaction
   * and released after endTransaction in finally, so it returns to the pool even if execution
   * throws.
   */
  @Override
  public void remove(long lastCreateTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, lastCreateTime);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  /**
   * Clears every row in the table within one transaction, through the shared statement.
   */
  @Override
  public void removeAll() {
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

  /**
   * Returns at most pageSize rows whose uploaded flag matches, with the oldest update_time first.
   * A pageSize of 0 yields an empty list. By SQLite rules, a negative LIMIT places no upper bound.
   */
  @Override
  public List<CrashRecord> query(int pageSize, boolean uploaded) {
    final String _sql = "select * from crash_records where uploaded = ? order by update_time asc limit ?";
    // Takes a pooled query with two bind slots. It is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = uploaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized up front from the cursor's row count.
      final List<CrashRecord> _result = new ArrayList<CrashRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrashRecord _item;
        _item = __entityCursorConverter_comLandariaEchatsdkLogsDbCrashRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up each column by name. getColumnIndex returns -1 for a column absent from the result,
   * and in that case the field keeps its default value.
   */
  private CrashRecord __entityCursorConverter_comLandariaEchatsdkLogsDbCrashRecord(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDeviceId = cursor.getColumnIndex("device_id");
    final int _cursorIndexOfAppPackage = cursor.getColumnIndex("app_package");
    final int _cursorIndexOfCompanyId = cursor.getColumnIndex("company_id");
    final int _cursorIndexOfVisitorId = cursor.getColumnIndex("visitor_id");
    final int _cursorIndexOfStaffId = cursor.getColumnIndex("staff_id");
    final int _cursorIndexOfHasEChat = cursor.getColumnIndex("hasEChat");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfFile = cursor.getColumnIndex("file");
    final int _cursorIndexOfLogDir = cursor.getColumnIndex("log_dir");
    final int _cursorIndexOfLogNamePrefix = cursor.getColumnIndex("log_name_prefix");
    final int _cursorIndexOfUploaded = cursor.getColumnIndex("uploaded");
    final int _cursorIndexOfUpdateTime = cursor.getColumnIndex("update_time");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("create_time");
    final CrashRecord _item;
    _item = new CrashRecord();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfDeviceId != -1) {
      final String _tmpDeviceId;
      _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
      _item.setDeviceId(_tmpDeviceId);
    }
    if (_cursorIndexOfAppPackage != -1) {
      final String _tmpAppPackage;
      _tmpAppPackage = cursor.getString(_cursorIndexOfAppPackage);
      _item.setAppPackage(_tmpAppPackage);
    }
    if (_cursorIndexOfCompanyId != -1) {
      final Long _tmpCompanyId;
      // The isNull check tells SQL NULL apart from a stored number, so a null companyId comes back
      // as null.
      if (cursor.isNull(_cursorIndexOfCompanyId)) {
        _tmpCompanyId = null;
      } else {
        _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
      }
      _item.setCompanyId(_tmpCompanyId);
    }
    if (_cursorIndexOfVisitorId != -1) {
      final String _tmpVisitorId;
      _tmpVisitorId = cursor.getString(_cursorIndexOfVisitorId);
      _item.setVisitorId(_tmpVisitorId);
    }
    if (_cursorIndexOfStaffId != -1) {
      final Long _tmpStaffId;
      // Same NULL handling as companyId, so staffId comes back as null when the column is NULL.
      if (cursor.isNull(_cursorIndexOfStaffId)) {
        _tmpStaffId = null;
      } else {
        _tmpStaffId = cursor.getLong(_cursorIndexOfStaffId);
      }
      _item.setStaffId(_tmpStaffId);
    }
    if (_cursorIndexOfHasEChat != -1) {
      final boolean _tmpHasEChat;
      // Any non-zero integer is read as true, matching the 1 or 0 written by the bind methods.
      _tmpHasEChat = cursor.getInt(_cursorIndexOfHasEChat) != 0;
      _item.setHasEChat(_tmpHasEChat);
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      _tmpContent = cursor.getString(_cursorIndexOfContent);
      _item.setContent(_tmpContent);
    }
    if (_cursorIndexOfFile != -1) {
      final String _tmpFile;
      _tmpFile = cursor.getString(_cursorIndexOfFile);
      _item.setFile(_tmpFile);
    }
    if (_cursorIndexOfLogDir != -1) {
      final String _tmpLogDir;
      _tmpLogDir = cursor.getString(_cursorIndexOfLogDir);
      _item.setLogDir(_tmpLogDir);
    }
    if (_cursorIndexOfLogNamePrefix != -1) {
      final String _tmpLogNamePrefix;
      _tmpLogNamePrefix = cursor.getString(_cursorIndexOfLogNamePrefix);
      _item.setLogNamePrefix(_tmpLogNamePrefix);
    }
    if (_cursorIndexOfUploaded != -1) {
      final boolean _tmpUploaded;
      _tmpUploaded = cursor.getInt(_cursorIndexOfUploaded) != 0;
      _item.setUploaded(_tmpUploaded);
    }
    if (_cursorIndexOfUpdateTime != -1) {
      final long _tmpUpdateTime;
      _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
      _item.setUpdateTime(_tmpUpdateTime);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.setCreateTime(_tmpCreateTime);
    }
    return _item;
  }
}
