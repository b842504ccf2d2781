/*
 * Tells the listener, when one is set, that a task support request failed, passing false, -1, and
 * the code and message stored on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskSupportReq;

class TaskSupportFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskSupportReq req;

    TaskSupportFailureRunnable(HttpManager manager, OnResponseListener listener, TaskSupportReq req) {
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
