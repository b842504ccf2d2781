package com.synovo.fitter.callback;

/**
 * Receives the position of the item the user picked in a list dialog.
 */
public interface ResultCallback {
    void onResult(int position);
}
