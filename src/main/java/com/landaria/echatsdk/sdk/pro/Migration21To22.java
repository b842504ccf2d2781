/*
 * Room migration from 21 to 22 that rebuilds the messages table, dropping rows that fail a filter,
 * and resets chat sync state. It first clears the core's status values, logging and ignoring any
 * failure there so the schema change still runs.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;

public class Migration21To22 extends Migration {
    public Migration21To22() {
        super(21, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 21 to 22 start");
        }
        try {
            EChatCore.getInstance().setStatus(null);
            EChatCore.getInstance().setExtraStatus(null);
        } catch (Throwable e) {
            Log.e("EChat_Db", "migrate db from 21 to 22 clear status error");
        }

        database.execSQL("CREATE TABLE IF NOT EXISTS `messages_temp` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, " +
                "`talk_group_id` TEXT, "+
                "`mid` BIGINT NOT NULL, `et` TEXT, `mt` TEXT, `data` TEXT, `h5Extra` TEXT, `nativeExtra` TEXT, `bridgeMsgId` TEXT, " +
                        "`clientFileId` TEXT, `identityKey` TEXT, " +
                        "`isForward` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `show` INTEGER NOT NULL, " +
                        "`updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // Keeps only messages whose mid is positive and is neither Integer.MAX_VALUE nor
        // Integer.MAX_VALUE - 1, and whose companyId is not 12545. A NULL companyId also fails
        // that test, since a comparison with NULL yields NULL.
        database.execSQL("INSERT INTO messages_temp "+
                "SELECT echatId, visitorId, companyId, talk_group_id, mid," +
                        "et, mt, data, h5Extra, nativeExtra, bridgeMsgId, clientFileId, identityKey, " +
                        "isForward, sendStatus, show, updateTime, createTime " +
                        "FROM messages " +
                        "WHERE mid IS NOT NULL " +
                        "AND (mid > 0 AND mid != " + Integer.MAX_VALUE + " AND mid != " + (Integer.MAX_VALUE - 1) + ") AND companyId != 12545");
        // The old table is dropped only after the copy has finished, and the copy then takes its
        // name.
        database.execSQL("DROP TABLE messages");
        database.execSQL("ALTER TABLE messages_temp RENAME TO messages");

        // Chats with a non-zero status are reset to 0, and their need_sync and min_mid are zeroed
        // as well.
        database.execSQL("UPDATE chats SET chatStatus = 0, need_sync =0, min_mid = 0 WHERE chatStatus != 0");
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 21 to 22 end");
        }
    }
}
