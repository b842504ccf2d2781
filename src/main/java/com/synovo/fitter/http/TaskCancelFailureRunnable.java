/*
 * Tells the listener, if present, that a task cancel request failed: the flag is false, the data
 * argument is -1, and the request's own return code and return message are forwarded.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskCancelReq;

class TaskCancelFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskCancelReq req;

    TaskCancelFailureRunnable(HttpManager manager, OnResponseListener listener,
                              TaskCancelReq req) {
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
