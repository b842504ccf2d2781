package com.synovo.publicmodel.utils;

import java.util.regex.Pattern;

/**
 * Text checks and clean-up by regular expression.
 */
public class RegexUtils {
    /**
     * 6 to 20 characters holding both letters and digits, and nothing else.
     */
    private static final String REGEX_PASSWORD2 = "^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]{6,20}$";
    private static final String REGEX_HTML = "<[^>]+>";

    public static boolean isPassWord2(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD2, password);
    }

    /**
     * Removes HTML tags and entity spaces; null gives "".
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll(REGEX_HTML, "").replace("&nbsp;", " ").trim();
    }
}
