package com.briretor.ui.utils;

/**
 * The date helpers of com.briretor.ui.util.DateUtils under the package some screens import.
 */
public class DateUtils extends com.briretor.ui.util.DateUtils {
}
