package com.synovo.fitter.common;

import android.content.Context;

import com.synovo.fitter.R;

/**
 * Counts as the task screens show them.
 */
public class NumberFormatUtils {

    /** How many workers applied for a task, e.g. "3人已申请". */
    public static String format(Context context, int workerCount) {
        return context.getString(R.string.task_apply_count, workerCount);
    }
}
