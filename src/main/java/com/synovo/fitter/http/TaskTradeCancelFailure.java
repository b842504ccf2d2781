/*
 * Runnable that reports a failed TaskTradeCancelReq to a non-null listener. It passes false, -1 in
 * the result slot, and the request's return code and return message, and it does nothing when the
 * listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeCancelReq;

class TaskTradeCancelFailure implements Runnable {
    private final TaskTradeCancelReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeCancelFailure(HttpManager httpManager,
                                  OnResponseListener listener,
                                  TaskTradeCancelReq request) {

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
