/*
 * Declares Room's reads and writes of LogRecord rows in log_records, with bodies that Room
 * generates. The listed converters let LogAction and LogType values be used as parameters and
 * columns. Inserts replace a stored row whose key clashes, and every read returns the oldest
 * update_time first.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * Data access for log_records (implemented by LogRecordDao_Impl).
 */
@Dao
@TypeConverters({LogActionConverter.class, LogTypeConverter.class, IntervalConverter.class})
public abstract class LogRecordDao {

    // On a key clash the stored row is replaced; the returned Long is the new row id.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(LogRecord logRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<LogRecord> logRecordList);

    // Rows are matched by primary key; the count is 0 when the record is not stored.
    @Delete
    public abstract int remove(LogRecord logRecord);

    @Delete
    public abstract int remove(List<LogRecord> logRecord);

    @Update
    public abstract int update(LogRecord record);

    @Update
    public abstract void updateAll(List<LogRecord> records);

    // Carries the same annotation as updateAll: each listed record is updated by its key.
    @Update
    public abstract void update(List<LogRecord> records);

    @Query("delete from log_records")
    public abstract void removeAll();

    // At most limit rows, the least recently updated first.
    @Query("select * from log_records order by update_time asc limit :limit")
    public abstract List<LogRecord> query(int limit);

    @Query("select * from log_records where log_type = :logType order by update_time ASC limit :limit")
    public abstract List<LogRecord> query(int limit, LogType logType);

    // The SQL compares log_type with the literal 1001, and loadNotDefault takes every other stored
    // type with no limit.
    @Query("select * from log_records where log_type = 1001 order by update_time ASC limit :limit")
    public abstract List<LogRecord> loadDefault(int limit);

    @Query("select * from log_records where log_type != 1001 order by update_time ASC")
    public abstract List<LogRecord> loadNotDefault();

    // Rows of all given types, ordered by stored log_type and then oldest first within each type.
    @Query("select * from log_records where log_type in (:type) order by log_type ASC, update_time ASC ")
    public abstract List<LogRecord> query(LogType... type);

    // The oldest row with both this action and this type, or null when none matches.
    @Query("select * from log_records where action = :action and log_type = :type order by update_time ASC limit 1")
    public abstract LogRecord query(LogAction action, LogType type);
}
