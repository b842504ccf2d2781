/*
 * Adds the fail_count column to log_records when Room opens a database at schema version 4.
 */
package com.landaria.echatsdk.logs.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Moves schema version 4 to 5.
 */
public class Migration4to5 extends Migration {

    public Migration4to5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite needs a default to add a NOT NULL column, and every existing row gets 0 from it.
        database.execSQL("ALTER TABLE log_records ADD COLUMN fail_count INTEGER NOT NULL DEFAULT 0");
    }
}
