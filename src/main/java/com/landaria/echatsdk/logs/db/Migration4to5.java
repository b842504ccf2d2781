package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Moves schema version 22 to 23.
 */
public class Migration4to5 extends Migration {

    public Migration4to5() {
        super(22, 23);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // NOT NULL needs a default so existing rows can take the new column. Each of them starts
        // at 0.
        database.execSQL("ALTER TABLE log_records ADD COLUMN fail_count INTEGER NOT NULL DEFAULT 0");
    }
}
