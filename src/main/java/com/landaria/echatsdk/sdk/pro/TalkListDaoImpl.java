/*
 * Keeps the Room database handle for talk_list access; it defines no queries and only stores that
 * handle.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.room.RoomDatabase;

/**
 * TalkListDao over the talk_list table.
 */
public class TalkListDaoImpl implements TalkListDao {
    public final RoomDatabase database;

    public TalkListDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
