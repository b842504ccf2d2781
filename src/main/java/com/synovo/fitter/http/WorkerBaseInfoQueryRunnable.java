/*
 * Wraps a query of a worker's base information as a Runnable. It stores the user id and token so
 * HttpManager.queryWorkerBaseInfoReq can run later with the listener.
 */
package com.synovo.fitter.http;

class WorkerBaseInfoQueryRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final String userToken;
    final long userId;

    /**
     * The constructor takes userId before userToken, the same order queryWorkerBaseInfoReq
     * receives them in.
     */
    WorkerBaseInfoQueryRunnable(HttpManager httpManager, long userId, String userToken, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.userId = userId;
        this.userToken = userToken;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            this.httpManager.queryWorkerBaseInfoReq(this.userId, this.userToken, this.listener);
        } catch (Exception e) {
            // Exceptions are handed to handlerRequestException with the same listener rather than
            // escaping run(), then printed.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
