package com.briretor.ui.util;

/**
 * Checks on what the user typed.
 */
public class ValidateUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }
}
