/*
 * Room migration from 20 to 21 that adds four optional text columns, extra1 to extra4, to the
 * files table. Existing rows get NULL in each new column, and no data is moved.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.util.Log;

public class Migration20To21 extends Migration {
    public Migration20To21() {
        super(20, 21);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra1` TEXT");
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra2` TEXT");
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra3` TEXT");
        database.execSQL("ALTER TABLE `files` ADD COLUMN `extra4` TEXT");
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 20 to 21");
        }
    }
}
