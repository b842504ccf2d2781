/*
 * Room database for the chat SDK, opened once per process through a lazy, double-checked
 * singleton. getInstance builds it on the application context with migrations from schema 19 up to
 * 23. The abstract getters hand out the DAOs Room generates for messages, config, chats, pending
 * fetches, files, talks, page data and staff.
 */
package com.landaria.echatsdk.datalib;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.util.Log;

import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ConfigDao;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.FileDataDao;
import com.landaria.echatsdk.sdk.pro.H5DataDao;
import com.landaria.echatsdk.sdk.pro.MessageDao;
import com.landaria.echatsdk.sdk.pro.Migration19To20;
import com.landaria.echatsdk.sdk.pro.Migration20To21;
import com.landaria.echatsdk.sdk.pro.Migration21To22;
import com.landaria.echatsdk.sdk.pro.Migration22To23;
import com.landaria.echatsdk.sdk.pro.StaffDao;
import com.landaria.echatsdk.sdk.pro.TalkListDao;
import com.landaria.echatsdk.sdk.pro.WaitGetDao;

/**
 * The chat store (schema version 23): messages, chats, staff, files and the chat page's data.
 * EChatDatabase_Impl is its Room implementation.
 */
public abstract class EChatDatabase extends RoomDatabase {

    /**
     * The file name Room opens; renaming it would leave the data already stored behind in the old
     * file.
     */
    public static final String DATABASE_NAME = "echat-db";

    /**
     * The field is volatile so that a thread seeing a non-null instance also sees it fully built,
     * which the unlocked first check relies on.
     */
    private static volatile EChatDatabase instance;

    /**
     * One database per process, on the application context.
     */
    public static EChatDatabase getInstance(Context context) {
        // The first check skips the lock once the database exists; the second, under the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (EChatDatabase.class) {
                if (instance == null) {
                    if (DebugConfig.isDebug()) {
                        Log.i("EChat_Db", "open " + DATABASE_NAME);
                    }
                    // The migrations chain, so a store at version 20 runs 20 to 21, 21 to 22 and
                    // 22 to 23 in turn. The context passed on any later call is ignored because
                    // the instance already exists.
                    instance = Room.databaseBuilder(context.getApplicationContext(), EChatDatabase.class, DATABASE_NAME)
                            .addMigrations(new Migration19To20(), new Migration20To21(),
                                    new Migration21To22(), new Migration22To23())
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MessageDao getMessageDao();

    public abstract ConfigDao getConfigDao();

    public abstract ChatDao getChatDao();

    public abstract WaitGetDao getWgetDao();

    public abstract FileDataDao getFileDao();

    public abstract TalkListDao getTalkListDao();

    public abstract H5DataDao getH5DataDao();

    public abstract StaffDao getStaffDao();
}
