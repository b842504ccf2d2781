/*
 * Reports a refused-task request that failed by calling the listener, when present, with false,
 * -1, and the request's return code and return message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskRefuseReq;

class TaskRefuseFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskRefuseReq req;

    TaskRefuseFailureRunnable(HttpManager manager, OnResponseListener listener,
                              TaskRefuseReq req) {
        this.manager = manager;
        this.listener = listener;
        this.req = req;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
        }
    }
}
