/*
 * Lets Room store LogType as its integer code and read it back through LogType.fromInt.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.TypeConverter;

public class LogTypeConverter {

    @TypeConverter
    public LogType toType(int type) {
        return LogType.fromInt(type);
    }

    @TypeConverter
    public int toInt(LogType logType) {
        return logType.getType();
    }


}
