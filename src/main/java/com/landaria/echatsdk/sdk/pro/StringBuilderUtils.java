/*
 * Appends both strings to the given builder and returns its entire accumulated text.
 */
package com.landaria.echatsdk.sdk.pro;

public final class StringBuilderUtils {
    public static String concat(StringBuilder sb, String str1, String str2) {
        return sb.append(str1).append(str2).toString();
    }
}
