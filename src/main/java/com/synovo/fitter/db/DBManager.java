/*
 * Builds one shared xUtils DbUtils handle for the app's SQLite database, stored in a db folder
 * under the external storage directory, and sends schema upgrades through updateDb. Callers go
 * through getDefaultDbUtils. The first call creates and caches the handle, and every later call
 * returns the cached one whatever Context it passes.
 */
package com.synovo.fitter.db;

import android.content.Context;
import android.os.Environment;

import com.briretor.datalib.util.AppLogger;
import com.lidroid.xutils.DbUtils;

public class DBManager {
	private static final String TAG = DBManager.class.getSimpleName();
	
    private static final boolean MODE_DEBUG = true;	
	
	/**
	 * Resolved once at class load, so the storage directory stays fixed for the life of the
	 * process.
	 */
	public static final String PATH_WORK  = Environment
			.getExternalStorageDirectory() + "/abk/";

	public static final String PATH_DB = PATH_WORK + "db/";
	
	
    public static final String DB_NAME = "fitter.db";
	  
    private static final int DB_VERSION = 4;
	
    public static DbUtils mDbUtils;
	  
	public static DbUtils getDefaultDbUtils(Context context)
	{
		if (null == mDbUtils)
		{
            String version = "DB_VERSION = " + DB_VERSION;
            if (MODE_DEBUG) {
                AppLogger.d("TAG", version);
            }

			mDbUtils = DbUtils.create(context, PATH_DB, getDBName(context),
					DB_VERSION, new DbUtils.DbUpgradeListener()
					{
						@Override
						public void onUpgrade(DbUtils dbUtils,
								int oldVersion, int newVersion)
						{
							updateDb(dbUtils, oldVersion, newVersion);
						}
					});
			// Runs only inside the null check, so the setting is applied once, to the cached
			// instance.
			mDbUtils.configAllowTransaction(true);
		}
		return mDbUtils;
	}
	
	private static String getDBName(Context context)
	{
        return DB_NAME;
	}
	

	/**
	 * An oldVersion outside 1 to 3, such as 0 or 4, matches no case and runs no step.
	 */
	static void updateDb(DbUtils db, int oldVersion, int newVersion)
	{
        // Upgrades fall through so every step from oldVersion onward runs
        switch (oldVersion) {
            case 1:
                upgrade1to2(db);
            case 2:
                upgrade2to3(db);
            case 3:
                upgrade3to4(db);
                break;
        }
    }

    private static void upgrade1to2(DbUtils db){
    }

    private static void upgrade2to3(DbUtils db){
    }

    private static void upgrade3to4(DbUtils db) {
    }
}
