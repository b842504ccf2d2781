package com.briretor.ui.utils;

/**
 * The text helpers of com.briretor.ui.util.StringUtils under the package some screens import.
 */
public class StringUtils extends com.briretor.ui.util.StringUtils {

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }
}
