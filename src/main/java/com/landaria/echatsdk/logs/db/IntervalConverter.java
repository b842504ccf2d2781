package com.landaria.echatsdk.logs.db;

import android.arch.persistence.room.TypeConverter;

/**
 * Room stores IntervalType as its number. toInt throws on null.
 */
public class IntervalConverter {

    @TypeConverter
    public IntervalType toAction(int type) {
        return IntervalType.fromInt(type);
    }

    @TypeConverter
    public int toInt(IntervalType intervalType) {
        return intervalType.getType();
    }
}
