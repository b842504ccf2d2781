/*
 * Room DAO for the crash_records table. It inserts and updates crash records; deletes single rows,
 * lists of rows, rows created before a given time, or all rows; and pages through rows by upload
 * state, least recently updated first.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * Data access for crash_records (implemented by CrashRecordDao_Impl).
 */
@Dao
public abstract class CrashRecordDao {

    /**
     * REPLACE makes an insert whose primary key already exists overwrite that row; the returned
     * Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(CrashRecord crashRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<CrashRecord> crashRecord);

    /**
     * Returns how many rows were deleted, 0 when no row matched.
     */
    @Delete
    public abstract int remove(CrashRecord crashRecord);

    @Delete
    public abstract int remove(List<CrashRecord> crashRecord);

    @Update
    public abstract int update(CrashRecord crashRecord);

    @Update
    public abstract void updateAll(List<CrashRecord> crashRecord);

    /**
     * Deletes the rows created strictly before the given time; a row created at exactly
     * lastCreateTime stays.
     */
    @Query("delete from crash_records where create_time < :lastCreateTime")
    public abstract void remove(long lastCreateTime);

    @Query("delete from crash_records")
    public abstract void removeAll();

    /**
     * Returns at most pageSize rows with the given uploaded flag, least recently updated first, so
     * repeated calls after updating or removing a page move on to the next rows.
     */
    @Query("select * from crash_records where uploaded = :uploaded order by update_time asc limit :pageSize")
    public abstract List<CrashRecord> query(int pageSize, boolean uploaded);
}
