/*
 * Holds a dtk string and a listener, captured at construction, so measureQueryAllRequest can run
 * later on whatever thread executes this task.
 */
package com.synovo.fitter.http;

class MeasureQueryAllRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final String dtk;

    /**
     * dtk and the listener are stored unchanged and not checked, so a null listener is passed on
     * as it is.
     */
    MeasureQueryAllRunnable(HttpManager httpManager, String dtk, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.dtk = dtk;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // Passes dtk straight to measureQueryAllRequest; exceptions reach the listener through
        // handlerRequestException, then are printed.
        try {
            this.httpManager.measureQueryAllRequest(this.dtk, this.listener);
        } catch (Exception e) {
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
