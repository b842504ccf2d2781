/*
 * Implements StaffDao over the staffs table with Room's low-level API. The constructor builds
 * three reusable statements from the given database: an insert-or-replace, a delete by echatId and
 * a delete-all. Each write method runs inside a transaction that is marked successful only after
 * the statement returns and is always ended in a finally block. The two read methods acquire a
 * pooled query, bind their arguments, map each cursor row into a Staff, and close the cursor and
 * release the query whether or not mapping throws.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.ArrayList;
import java.util.List;

public class StaffDaoImpl implements StaffDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteOrUpdateAdapter;
    public final SharedSQLiteStatement clearStatement;

    public StaffDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The nullif(?, 0) in the query stores an echatId of 0 as NULL rather than as 0. Under OR
        // REPLACE, a row that conflicts with an existing one replaces it.
        this.insertAdapter = new EntityInsertionAdapter<Staff>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `staffs`(`echatId`,`staffId`,`staffNickName`,`staffInfo`,`staffPhone`,`staffHead`,`staff_head_path`,`companyId`,`need_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Staff value) {
                // Bind positions 1 to 9 must follow the column order in the query. Null strings
                // and a null companyId bind as SQL NULL, and need_update is stored as 1 or 0.
                stmt.bindLong(1, value.getEchatId());
                if (value.getStaffId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStaffId());
                }

                if (value.getStaffNickName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStaffNickName());
                }

                if (value.getStaffInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStaffInfo());
                }

                if (value.getStaffPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStaffPhone());
                }

                if (value.getStaffHead() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStaffHead());
                }

                if (value.getStaffHeadPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStaffHeadPath());
                }

                if (value.getCompanyId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getCompanyId());
                }

                stmt.bindLong(9, value.isNeedUpdate() ? 1L : 0L);
            }
        };
        // Used only for deletes here. It matches rows by echatId alone, so the other fields of the
        // Staff passed in are ignored.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Staff>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `staffs` WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Staff value) {
                stmt.bindLong(1, value.getEchatId());
            }
        };
        // A shared statement that is acquired and released around each clearStaffs call, so the
        // compiled SQL is reused.
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from staffs";
            }
        };
    }

    @Override
    public long insertStaff(Staff staff) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so an exception from the insert rolls the change back and propagates without a
        // row id.
        this.database.beginTransaction();

        long rowId;
        try {
            long result = this.insertAdapter.insertAndReturnId(staff);
            this.database.setTransactionSuccessful();
            rowId = result;
        } finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public void insertStaffs(List<Staff> staff) {
        this.database.beginTransaction();

        try {
            // The whole list is inserted in one transaction, so a failure on any item rolls back
            // all items in the call.
            this.insertAdapter.insert(staff);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public int deleteStaffs(List<Staff> staff) {
        this.database.beginTransaction();

        int deletedCount;
        try {
            // handleMultiple adds up the rows deleted for each Staff, so an empty list, or Staff
            // objects whose echatId matches no row, add 0 to the count.
            int result = this.deleteOrUpdateAdapter.handleMultiple(staff);
            this.database.setTransactionSuccessful();
            deletedCount = result;
        } finally {
            this.database.endTransaction();
        }

        return deletedCount;
    }

    @Override
    public void clearStaffs() {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it goes back to the shared slot even when the delete throws.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }

    }

    @Override
    public List<Staff> getStaffsByCompanyId(Long companyId) {
        // A null companyId binds NULL, and companyId = NULL is never true in SQL, so that call
        // returns an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from staffs where companyId = ?", 1);
        if (companyId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, companyId);
        }

        Cursor cursor = this.database.query(_statement);

        List<Staff> staffs;
        try {
            // Column positions are looked up by name once, before the loop, and
            // getColumnIndexOrThrow throws if the table lacks any of them.
            int _cursorIndexOfEchatId = cursor.getColumnIndexOrThrow("echatId");
            int _cursorIndexOfStaffId = cursor.getColumnIndexOrThrow("staffId");
            int _cursorIndexOfStaffNickName = cursor.getColumnIndexOrThrow("staffNickName");
            int _cursorIndexOfStaffInfo = cursor.getColumnIndexOrThrow("staffInfo");
            int _cursorIndexOfStaffPhone = cursor.getColumnIndexOrThrow("staffPhone");
            int _cursorIndexOfStaffHead = cursor.getColumnIndexOrThrow("staffHead");
            int _cursorIndexOfStaffHeadPath = cursor.getColumnIndexOrThrow("staff_head_path");
            int _cursorIndexOfCompanyId = cursor.getColumnIndexOrThrow("companyId");
            int _cursorIndexOfNeedUpdate = cursor.getColumnIndexOrThrow("need_update");
            // The list is sized to the cursor's row count, so it does not grow while rows are
            // added.
            List<Staff> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Staff _item = new Staff();
                _item.setEchatId(cursor.getLong(_cursorIndexOfEchatId));
                _item.setStaffId(cursor.getString(_cursorIndexOfStaffId));
                _item.setStaffNickName(cursor.getString(_cursorIndexOfStaffNickName));
                _item.setStaffInfo(cursor.getString(_cursorIndexOfStaffInfo));
                _item.setStaffPhone(cursor.getString(_cursorIndexOfStaffPhone));
                _item.setStaffHead(cursor.getString(_cursorIndexOfStaffHead));
                _item.setStaffHeadPath(cursor.getString(_cursorIndexOfStaffHeadPath));
                // companyId is checked with isNull first, because getLong returns 0 for a NULL
                // column, and that would turn a missing company into 0.
                Long _tmpCompanyId;
                if (cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
                }

                _item.setCompanyId(_tmpCompanyId);
                // Any nonzero stored value reads as true, which reverses the 1 or 0 written by the
                // insert binding.
                _item.setNeedUpdate(cursor.getInt(_cursorIndexOfNeedUpdate) != 0);
                _result.add(_item);
            }

            staffs = _result;
        } finally {
            // Runs on both normal and exceptional exit, so the cursor is closed and the pooled
            // query is handed back every time.
            cursor.close();
            _statement.release();
        }

        return staffs;
    }

    @Override
    public Staff getLatestStaff(Long companyId, String staffId) {
        // Among the rows for this company and staff id, the one with the largest echatId wins. For
        // example, rows with echatId 3 and 7 give the row with 7, and no match gives null. A null
        // argument matches no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from staffs where companyId = ? and staffId = ? ORDER BY echatId DESC LIMIT 1", 2);
        if (companyId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, companyId);
        }

        if (staffId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, staffId);
        }

        Cursor cursor = this.database.query(_statement);

        Staff _result;
        try {
            int _cursorIndexOfEchatId = cursor.getColumnIndexOrThrow("echatId");
            int _cursorIndexOfStaffId = cursor.getColumnIndexOrThrow("staffId");
            int _cursorIndexOfStaffNickName = cursor.getColumnIndexOrThrow("staffNickName");
            int _cursorIndexOfStaffInfo = cursor.getColumnIndexOrThrow("staffInfo");
            int _cursorIndexOfStaffPhone = cursor.getColumnIndexOrThrow("staffPhone");
            int _cursorIndexOfStaffHead = cursor.getColumnIndexOrThrow("staffHead");
            int _cursorIndexOfStaffHeadPath = cursor.getColumnIndexOrThrow("staff_head_path");
            int _cursorIndexOfCompanyId = cursor.getColumnIndexOrThrow("companyId");
            int _cursorIndexOfNeedUpdate = cursor.getColumnIndexOrThrow("need_update");
            // Only the first row is read. The early return below still passes through the finally
            // block, so the cursor and query are released on that path too.
            if (cursor.moveToFirst()) {
                Staff _item = new Staff();
                _item.setEchatId(cursor.getLong(_cursorIndexOfEchatId));
                _item.setStaffId(cursor.getString(_cursorIndexOfStaffId));
                _item.setStaffNickName(cursor.getString(_cursorIndexOfStaffNickName));
                _item.setStaffInfo(cursor.getString(_cursorIndexOfStaffInfo));
                _item.setStaffPhone(cursor.getString(_cursorIndexOfStaffPhone));
                _item.setStaffHead(cursor.getString(_cursorIndexOfStaffHead));
                _item.setStaffHeadPath(cursor.getString(_cursorIndexOfStaffHeadPath));
                Long _tmpCompanyId;
                if (cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
                }

                _item.setCompanyId(_tmpCompanyId);
                _item.setNeedUpdate(cursor.getInt(_cursorIndexOfNeedUpdate) != 0);
                _result = _item;
                return _result;
            }

            _result = null;
        } finally {
            cursor.close();
            _statement.release();
        }

        return _result;
    }
}
