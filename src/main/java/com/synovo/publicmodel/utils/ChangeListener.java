package com.synovo.publicmodel.utils;

/**
 * Hands a dialog's or a screen's result back to its opener as a string; what the string means
 * (a choice code, typed text, "" for cancel) is agreed per caller.
 */
public interface ChangeListener {
    void refreshString(String string);
}
