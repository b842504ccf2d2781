package com.synovo.publicmodel.view.timeview;

import java.util.Date;

/**
 * Called each time the date in DatePickDialog is turned to another value.
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
