/*
 * Keeps only the RoomDatabase it is built with, since ConfigDao declares no methods.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.room.RoomDatabase;

/**
 * ConfigDao over the configs table.
 */
public class ConfigDaoImpl implements ConfigDao {
    public final RoomDatabase database;

    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
