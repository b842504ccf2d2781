/*
 * Sends a failed trade apply to the listener, if present: false, -1 for the data, and the
 * request's return code and return message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyReq;

class TaskTradeApplyFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskTradeApplyReq req;

    TaskTradeApplyFailureRunnable(HttpManager manager, OnResponseListener listener,
                                  TaskTradeApplyReq req) {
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
