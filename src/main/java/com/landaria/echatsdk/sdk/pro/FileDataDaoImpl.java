/*
 * Implements FileDataDao over Room for the `files` table, mapping the nine FileData fields to
 * columns when writing and back from a cursor when reading. The constructor prepares the reusable
 * statements once: an insert-or-replace adapter, an update adapter keyed on echatId, and three
 * shared statements that clear paths by type, delete by type and delete everything. Each write
 * method runs its statement inside a transaction. The transaction is marked successful only after
 * the statement returns, so a thrown exception makes endTransaction roll the change back. The two
 * lookups build a pooled RoomSQLiteQuery per call, read at most the first row, and release both
 * the cursor and the query in finally.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.List;

/**
 * Every adapter and shared statement below is created against the RoomDatabase passed to the
 * constructor, so all of them run inside the transactions that the methods open on that same
 * database.
 */
@SuppressWarnings("unchecked")
public class FileDataDaoImpl implements FileDataDao {
    /**
     * Database used to open and close transactions and to run the two SELECT queries; the adapters
     * and shared statements are built on this same instance.
     */
    public final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a uniqueness constraint is deleted
     * and replaced instead of raising an error.
     */
    public final EntityInsertionAdapter __insertionAdapterOfFileData;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfFileData;
    /**
     * Shared statements are compiled on first use and then handed out again; each caller acquires
     * one, uses it and releases it so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearFilePathByType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByType;
    
    public FileDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileData = new EntityInsertionAdapter<FileData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an echatId of 0 into NULL, so an entity whose id was never
                // set is written with a NULL key rather than the literal 0; any other id, e.g. 5,
                // is stored as given and can replace an existing row with id 5.
                return "INSERT OR REPLACE INTO `files`(`echatId`,`identityKey`,`url`,`filePath`,`type`,`extra1`,`extra2`,`extra3`,`extra4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FileData value) {
                // Parameter positions must match the column list in createQuery: 1 echatId, 2
                // identityKey, 3 url, 4 filePath, 5 type, then 6 to 9 for extra1 to extra4.
                stmt.bindLong(1, value.getEchatId());
                // NULL goes through bindNull, so each nullable String is checked first and bound
                // with either bindNull or bindString.
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdentityKey());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindLong(5, value.getType());
                if (value.getExtra1() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExtra1());
                }
                if (value.getExtra2() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtra2());
                }
                if (value.getExtra3() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtra3());
                }
                if (value.getExtra4() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtra4());
                }
            }
        };
        this.__updateAdapterOfFileData = new EntityDeletionOrUpdateAdapter<FileData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement and undo its changes;
                // parameters 1 and 10 are both bound from getEchatId, so an update rewrites the
                // other columns of the row with that id and never moves a row to a different key.
                return "UPDATE OR ABORT `files` SET `echatId` = ?,`identityKey` = ?,`url` = ?,`filePath` = ?,`type` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ? WHERE `echatId` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FileData value) {
                stmt.bindLong(1, value.getEchatId());
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIdentityKey());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindLong(5, value.getType());
                if (value.getExtra1() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExtra1());
                }
                if (value.getExtra2() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtra2());
                }
                if (value.getExtra3() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtra3());
                }
                if (value.getExtra4() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtra4());
                }
                stmt.bindLong(10, value.getEchatId());
            }
        };
        this.__preparedStmtOfClearFilePathByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the rows of the given type but drops their local file path: with type 3,
                // every type-3 row keeps its url and identityKey and gets filePath set to NULL.
                return "UPDATE files SET filePath = null WHERE type = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing this empties the whole table.
                return "delete from files";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from files WHERE type = ?";
            }
        };
    }
    
    @Override
    public long insert(final FileData data) {
        // The returned value is the SQLite rowid reported for the written row; if
        // insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the insert back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFileData.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void delete(final FileData data) {
        __db.beginTransaction();
        try {
            // Builds a one-off adapter whose statement deletes by echatId only; handle binds the
            // entity's id and executes it, so the other fields of data play no part and an id with
            // no row deletes nothing.
            new EntityDeletionOrUpdateAdapter<FileData>(__db) {
                @Override
                public String createQuery() {
                    return "DELETE FROM `files` WHERE `echatId` = ?";
                }
                
                @Override
                public void bind(SupportSQLiteStatement stmt, FileData value) {
                    stmt.bindLong(1, value.getEchatId());
                }
            }.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void clearFilePathByType(final int type) {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilePathByType.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, type);
            // The affected-row count is discarded, so a type with no rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearFilePathByType.release(_stmt);
        }
    }
    
    @Override
    public FileData load(final String identityKey) {
        // With a null identityKey the bound NULL makes `identityKey = NULL` unknown in SQL, so no
        // row matches and the method returns null.
        final String _sql = "SELECT * from files where identityKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (identityKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identityKey);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indices are looked up by name before any row is read; getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so the table and this
            // mapping must change together.
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfExtra1 = _cursor.getColumnIndexOrThrow("extra1");
            final int _cursorIndexOfExtra2 = _cursor.getColumnIndexOrThrow("extra2");
            final int _cursorIndexOfExtra3 = _cursor.getColumnIndexOrThrow("extra3");
            final int _cursorIndexOfExtra4 = _cursor.getColumnIndexOrThrow("extra4");
            final FileData _result;
            // Only the first row is read. With no ORDER BY, SQLite decides which row comes first
            // when several share the identityKey; an empty cursor yields null.
            if(_cursor.moveToFirst()) {
                _result = new FileData();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setExtra1(_cursor.getString(_cursorIndexOfExtra1));
                _result.setExtra2(_cursor.getString(_cursorIndexOfExtra2));
                _result.setExtra3(_cursor.getString(_cursorIndexOfExtra3));
                _result.setExtra4(_cursor.getString(_cursorIndexOfExtra4));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query returns to RoomSQLiteQuery's pool, on both the
            // return path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }
    
    @Override
    public void insertAll(final List<FileData> data) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing insert rolls back every
            // item; an empty list commits nothing.
            __insertionAdapterOfFileData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
    
    @Override
    public void deleteByType(final int type) {
        // Same acquire, transaction and release order as clearFilePathByType, but this removes
        // every row of the given type.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, type);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByType.release(_stmt);
        }
    }
    
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The statement has no parameter, so it executes without any binding.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
    
    @Override
    public FileData queryByExtra1AndType(String extra1, int type) {
        // Sorting by echatId DESC makes moveToFirst return the highest-id match: if rows 3 and 7
        // both match, row 7 is returned.
        final String _sql = "SELECT * from files where extra1 = ? and type = ? ORDER by echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null extra1 binds NULL, and `extra1 = NULL` matches no row, so the method returns
        // null.
        if (extra1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, extra1);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfExtra1 = _cursor.getColumnIndexOrThrow("extra1");
            final int _cursorIndexOfExtra2 = _cursor.getColumnIndexOrThrow("extra2");
            final int _cursorIndexOfExtra3 = _cursor.getColumnIndexOrThrow("extra3");
            final int _cursorIndexOfExtra4 = _cursor.getColumnIndexOrThrow("extra4");
            final FileData _result;
            if(_cursor.moveToFirst()) {
                _result = new FileData();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setExtra1(_cursor.getString(_cursorIndexOfExtra1));
                _result.setExtra2(_cursor.getString(_cursorIndexOfExtra2));
                _result.setExtra3(_cursor.getString(_cursorIndexOfExtra3));
                _result.setExtra4(_cursor.getString(_cursorIndexOfExtra4));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
