/*
 * Reports failure of a request held as a TaskTradeApplyCheckReq, the same request type the trade
 * apply check runnables use, by sending false, -1, the return code and the return message to the
 * listener when one is set.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyCheckReq;

class TaskCodeApplyCheckFailureRunnable implements Runnable {
    private final HttpManager manager;

    private final OnResponseListener listener;
    private final TaskTradeApplyCheckReq req;

    TaskCodeApplyCheckFailureRunnable(HttpManager manager, OnResponseListener listener,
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
