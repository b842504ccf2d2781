package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.TypeConverter;

/**
 * Room stores LogAction as its code. toInt throws on null.
 */
public class LogActionConverter {

    @TypeConverter
    public LogAction toAction(int action) {
        return LogAction.fromInt(action);
    }

    @TypeConverter
    public int toInt(LogAction logAction) {
        return logAction.getAction();
    }
}
