package com.synovo.fitter.update;

/**
 * Told how the worker left the update dialog.
 */
public interface AppUpdateListener {

    /**
     * @param quit true when the app has to close (a forced update the worker went to download),
     *             false when it goes on with the installed version
     */
    void onUpdateDialogResult(boolean quit);
}
