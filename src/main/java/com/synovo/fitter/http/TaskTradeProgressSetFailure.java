/*
 * Runnable that reports a failed TaskTradeProgressSetReq to a non-null listener. It passes false,
 * -1 as the result, and the request's return code and return message, so the caller gets the
 * request's own failure details.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeProgressSetReq;

class TaskTradeProgressSetFailure implements Runnable {
    private final TaskTradeProgressSetReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeProgressSetFailure(HttpManager httpManager,
                                       OnResponseListener listener,
                                       TaskTradeProgressSetReq request) {

        this.httpManager = httpManager;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }
}
