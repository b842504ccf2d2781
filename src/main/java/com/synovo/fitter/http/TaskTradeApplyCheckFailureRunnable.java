/*
 * Reports a failed trade apply check to the listener, if present, with false, -1 as the data, and
 * the return code and return message taken from the TaskTradeApplyCheckReq.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyCheckReq;

class TaskTradeApplyCheckFailureRunnable implements Runnable {
    private final HttpManager manager;

    private final OnResponseListener listener;
    private final TaskTradeApplyCheckReq req;

    TaskTradeApplyCheckFailureRunnable(HttpManager manager, OnResponseListener listener,
                                       TaskTradeApplyCheckReq req) {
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
