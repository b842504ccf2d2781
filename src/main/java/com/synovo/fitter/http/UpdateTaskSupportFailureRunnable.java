/*
 * Reports a failed task support update to the listener, when present, passing false, -1 in place
 * of data, and the return code and return message read from the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.UpdateTaskSupportReq;

class UpdateTaskSupportFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final UpdateTaskSupportReq req;

    UpdateTaskSupportFailureRunnable(HttpManager manager, OnResponseListener listener,
                                     UpdateTaskSupportReq req) {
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
