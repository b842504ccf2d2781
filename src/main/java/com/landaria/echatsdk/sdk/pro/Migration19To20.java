/*
 * Room migration from schema 19 to 20 that rebuilds the talk_list table from scratch. The old
 * table is dropped first, so all existing talk_list rows are lost. The new table gets an
 * autoincrement echat_id key, mostly non-null numeric columns, and two indexes: one on visitor and
 * company together and one on chat_id. The step is logged only in debug builds.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.util.Log;

public class Migration19To20 extends Migration {
    public Migration19To20() {
        super(19, 20);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `talk_list`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`visitor_id` TEXT, `company_id` INTEGER, "
                + "`chat_id` INTEGER NOT NULL, "
                + "`talk_group_id` TEXT, "
                + "`pre_talk_group_id` TEXT, "
                + "`min_mid` INTEGER NOT NULL, "
                + "`max_mid` INTEGER NOT NULL, "
                + "`is_roam` INTEGER NOT NULL, "
                + "`is_current` INTEGER NOT NULL, "
                + "`talk_datetime` INTEGER NOT NULL)");
        database.execSQL("CREATE INDEX `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
        database.execSQL("CREATE INDEX `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 19 to 20");
        }
    }
}
