package com.synovo.publicmodel.listener;

/**
 * Receives the slot picked in SelectTimeDialog: its start and end as "yyyy-MM-dd HH:mm" and the
 * label shown for it.
 */
public interface SelectTimeListener {
    void refreshTime(String start, String end, String label);
}
