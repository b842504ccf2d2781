package com.briretor.ui.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Null-safe text helpers. Values read with JSONObject.getString come back as the text "null" for
 * a JSON null, so that text counts as empty too.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    public static boolean isBlank(String s) {
        return s == null || isEmpty(s.trim());
    }

    /** "" for an empty value, else the value itself. */
    public static String nullToEmpty(String s) {
        return isEmpty(s) ? "" : s;
    }

    /** Text for a view: "" for null or an empty value, else the value's text. */
    public static String toText(Object value) {
        return value == null ? "" : nullToEmpty(String.valueOf(value));
    }

    public static String valueOf(Object value) {
        return toText(value);
    }

    /** The text without surrounding blanks; "" for an empty value. */
    public static String normalize(String s) {
        return nullToEmpty(s).trim();
    }

    public static String formatText(String s) {
        return normalize(s);
    }

    /** An amount with two decimals ("0.00" when empty); text that is no number is kept. */
    public static String format(String amount) {
        if (isBlank(amount)) {
            return "0.00";
        }
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
