/*
 * Runnable that delivers a successful task trade cancel: the response stored on the request, cast
 * to CommonResp, goes to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeCancelReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskTradeCancelSuccess implements Runnable {
    private final TaskTradeCancelReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeCancelSuccess(HttpManager httpManager,
                                  TaskTradeCancelReq taskTradeCancelReq,
                                  OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = taskTradeCancelReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast precedes the null check, so a response of another type throws even when no
        // listener is set.
        CommonResp resp = (CommonResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
