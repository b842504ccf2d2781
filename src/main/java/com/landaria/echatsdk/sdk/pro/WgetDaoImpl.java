/*
 * Reads and writes WaitGet rows in the wgets table through Room. The constructor builds three
 * pieces that the methods share: an insert adapter, a delete adapter keyed on echatId, and a
 * shared delete-by-id statement. Every write runs between beginTransaction and endTransaction, so
 * a throw before setTransactionSuccessful rolls back all rows that call touched. getAll reads
 * through a pooled RoomSQLiteQuery, and both that query and its cursor are released in finally.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of WaitGetDao over the wgets table.
 */
public class WgetDaoImpl implements WaitGetDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;

    public WgetDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<WaitGet>(roomDatabase) {
            @Override
            public String createQuery() {
                // The binds below must follow this column list: echatId at 1, url 2, companyId 3,
                // visitorId 4. An echatId of 0 is stored as NULL, and OR REPLACE overwrites a row
                // whose key conflicts.
                return "INSERT OR REPLACE INTO `wgets`(`echatId`,`url`,`companyId`,`visitorId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaitGet value) {
                stmt.bindLong(1, value.getEchatId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                // companyId is compared with null before bindLong, because bindLong takes a
                // primitive long and unboxing null would throw.
                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCompanyId());
                }
                if (value.getVisitorId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVisitorId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WaitGet>(roomDatabase) {
            @Override
            public String createQuery() {
                // Rows match on echatId alone; every other field of the passed WaitGet is ignored.
                return "DELETE FROM `wgets` WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaitGet value) {
                stmt.bindLong(1, value.getEchatId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Does the same delete as deleteAdapter, but binds a bare id, for callers that
                // hold no WaitGet.
                return "DELETE FROM wgets WHERE echatId = ?";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<WaitGet> waitGets) {
        database.beginTransaction();
        try {
            // Returns one row id per input element, in list order. An empty list returns an empty
            // list and writes nothing.
            List<Long> rowIds = insertAdapter.insertAndReturnIdsList(waitGets);
            database.setTransactionSuccessful();
            // Returning inside try still runs finally, and the transaction commits there because
            // setTransactionSuccessful has already run.
            return rowIds;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WaitGet> getAll() {
        // Takes no bound arguments and returns rows with the lowest echatId first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wgets ORDER BY echatId ASC", 0);
        Cursor cursor = database.query(statement);
        try {
            int cEchatId = cursor.getColumnIndexOrThrow("echatId");
            int cUrl = cursor.getColumnIndexOrThrow("url");
            int cCompanyId = cursor.getColumnIndexOrThrow("companyId");
            int cVisitorId = cursor.getColumnIndexOrThrow("visitorId");
            List<WaitGet> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WaitGet item = new WaitGet();
                item.setEchatId(cursor.getInt(cEchatId));
                item.setUrl(cursor.getString(cUrl));
                // A NULL companyId stays null here; getLong alone would report it as 0.
                item.setCompanyId(cursor.isNull(cCompanyId) ? null : cursor.getLong(cCompanyId));
                item.setVisitorId(cursor.getString(cVisitorId));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int deleteById(Integer echatId) {
        // The statement is taken before the transaction starts and handed back after
        // endTransaction in finally, so a failed delete still returns it.
        SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
        database.beginTransaction();
        try {
            // A null id binds NULL, and `echatId = NULL` never matches, so the method returns 0.
            if (echatId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, echatId);
            }
            // executeUpdateDelete returns the number of rows deleted, which is 0 when no row has
            // that id.
            int total = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(stmt);
        }
    }

    @Override
    public int deleteAll(List<WaitGet> waitGets) {
        database.beginTransaction();
        try {
            // handleMultiple runs the echatId delete once per element and sums the counts. If two
            // of three ids each match one row, the result is 2.
            int total = deleteAdapter.handleMultiple(waitGets);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }
}
