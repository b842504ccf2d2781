/*
 * Runnable that passes httpManager's errorCode and errorMsg to the listener's onInernError. It
 * reads both fields when run executes, not when the task is built.
 */
package com.synovo.fitter.http;

class InternalErrorTask implements Runnable {
    private final OnAbstractListener listener;
    private final HttpManager httpManager;

    public InternalErrorTask(HttpManager httpManager, OnAbstractListener listener) {
        this.httpManager = httpManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onInernError(httpManager.errorCode, httpManager.errorMsg);
        }
    }
}
