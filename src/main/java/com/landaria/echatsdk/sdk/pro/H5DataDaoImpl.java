/*
 * Reads and writes rows of the h5_data table through Room's statement helpers. The constructor
 * builds three reusable statements: an insert-or-replace, a delete by echat_id and a delete of
 * every row. Each public write runs one of them inside its own transaction and marks the
 * transaction successful only if the statement returns without throwing. The lookup builds a fresh
 * query, maps at most the first matching row to an H5Data, and always closes its cursor and
 * releases the query. An entity whose echatId is 0 is inserted with a NULL echat_id, through
 * nullif in the insert statement.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.H5Data;

public class H5DataDaoImpl implements H5DataDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter __insertionAdapterOfH5Data;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfH5Data;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public H5DataDaoImpl(RoomDatabase database) {
        this.database = database;
        // Values are bound in the order of the column list. Nullable object fields become SQL
        // NULL, while echatId and cid are bound without a null check. With OR REPLACE, a row that
        // clashes with an existing key replaces that row instead of failing.
        this.__insertionAdapterOfH5Data = new EntityInsertionAdapter<H5Data>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `h5_data`(`echat_id`,`visitor_id`,`company_id`,`key`,`value`,`cid`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, H5Data value) {
                stmt.bindLong(1, value.getEchatId());
                if (value.getVisitorId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVisitorId());
                }

                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCompanyId());
                }

                if (value.getKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getKey());
                }

                if (value.getValue() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValue());
                }

                stmt.bindLong(6, value.getCid());
            }
        };
        // Deletes by echat_id only; the passed entity's other fields are ignored.
        this.__deletionAdapterOfH5Data = new EntityDeletionOrUpdateAdapter<H5Data>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `h5_data` WHERE `echat_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, H5Data value) {
                stmt.bindLong(1, value.getEchatId());
            }
        };
        // A shared statement reused across calls. acquire and release must stay paired so the next
        // deleteAll can take it again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM h5_data";
                return _query;
            }
        };
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that echat_id. If the delete
     * throws, endTransaction runs without the success mark, so the transaction rolls back.
     */
    @Override
    public int delete(H5Data data) {
        database.beginTransaction();
        try {
            final int _total =  __deletionAdapterOfH5Data.handle(data);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the row id the insert produced; when a row is replaced, the id of the new row is
     * returned.
     */
    @Override
    public Long insert(H5Data data) {
        database.beginTransaction();
        try {
            long _result = __insertionAdapterOfH5Data.insertAndReturnId(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The statement is released in the finally block after the transaction ends, so it is returned
     * even when the delete fails.
     */
    @Override
    public int deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the first row matching both values, or null. The query compares with =, so a null
     * argument binds NULL, which equals nothing in SQL, and the result is then null.
     */
    @Override
    public H5Data findByVisitorAndCompany(String visitor, Long company) {
        final String _sql = "SELECT * FROM h5_data WHERE visitor_id = ? and company_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitor);
        }
        _argIndex = 2;
        if (company == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, company);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are looked up by name once before reading, so a missing column throws
            // here instead of yielding wrong data.
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echat_id");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitor_id");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("company_id");
            final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
            final H5Data _result;
            if (_cursor.moveToFirst()) {
                _result = new H5Data();
                // echat_id and cid are read with getInt. company_id is checked for NULL first so
                // the Long field can stay null.
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Long _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setValue(_cursor.getString(_cursorIndexOfValue));
                _result.setCid(_cursor.getInt(_cursorIndexOfCid));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whatever the outcome.
            _cursor.close();
            _statement.release();
        }
    }
}
