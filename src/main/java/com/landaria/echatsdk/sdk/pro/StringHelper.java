/*
 * Joins the given strings in order with no separator; a null part is appended as the text null.
 */
package com.landaria.echatsdk.sdk.pro;

/**
 * String joining.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
