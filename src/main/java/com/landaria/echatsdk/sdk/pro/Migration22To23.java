/*
 * Room migration from 22 to 23 that makes each companyId and staffId pair unique in staffs and
 * adds two columns. Duplicates are deleted first, keeping only the row with the highest echatId
 * for each pair, because the unique index cannot be built on duplicate data. Rows with NULL in
 * either column match no other row and are kept.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.util.Log;

public class Migration22To23 extends Migration {
    public Migration22To23() {
        super(22, 23);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 22 to 23 start");
        }
        // 第一步：去掉 staff 表中的重复数据
        database.execSQL("DELETE FROM staffs " +
                "WHERE echatId < ( " +
                "    SELECT MAX(s2.echatId) " +
                "    FROM staffs AS s2 " +
                "    WHERE s2.companyId = staffs.companyId " +
                "      AND s2.staffId = staffs.staffId" +
                ")");
        // 为staffs表添加新的列
        database.execSQL("ALTER TABLE `staffs` ADD COLUMN `staff_head_path` TEXT");
        // SQLite accepts an added NOT NULL column only with a non-null default, so existing rows
        // get 0.
        database.execSQL("ALTER TABLE `staffs` ADD COLUMN `need_update` INTEGER NOT NULL DEFAULT 0");
        //创建索引
        database.execSQL("CREATE UNIQUE INDEX `index_staffs_companyId_staffId` ON `staffs` (`companyId`, `staffId`)");
        if (DebugConfig.isDebug()) {
            Log.i("EChat_Db", "migrate db from 22 to 23 end");
        }
    }
}
