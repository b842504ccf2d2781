package com.synovo.publicmodel.view.timeview;

import java.util.Date;

/**
 * Called when the date in DatePickDialog is confirmed.
 */
public interface OnSureLisener {
    void onSure(Date date);
}
