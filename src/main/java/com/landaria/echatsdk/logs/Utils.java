package com.landaria.echatsdk.logs;

import com.landaria.echatsdk.core.utils.TimeUtils;

/**
 * Helpers of the log module.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The current time as log texts show it, e.g. "2024-05-01 13:45:12.345".
     */
    public static String getLogTimeString() {
        return TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date());
    }
}
