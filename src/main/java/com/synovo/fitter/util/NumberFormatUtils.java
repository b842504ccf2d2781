package com.synovo.fitter.util;

import android.content.Context;

/**
 * com.synovo.fitter.common.NumberFormatUtils under the name the task detail screen calls.
 */
public class NumberFormatUtils {

    public static String formatCount(Context context, int workerCount) {
        return com.synovo.fitter.common.NumberFormatUtils.format(context, workerCount);
    }
}
