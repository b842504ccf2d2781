/*
 * Reports a failed trade confirm request by calling the listener, when present, with false, -1,
 * and the request's return code and return message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeConfirmReq;

class TaskTradeConfirmFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskTradeConfirmReq req;

    TaskTradeConfirmFailureRunnable(HttpManager manager, OnResponseListener listener,
                                    TaskTradeConfirmReq req) {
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
