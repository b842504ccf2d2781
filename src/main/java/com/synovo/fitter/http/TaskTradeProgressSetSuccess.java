/*
 * Runnable that delivers a successful progress update: the response stored on the
 * TaskTradeProgressSetReq is cast to CommonResp and passed to onComplete with true, code 0 and a
 * null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeProgressSetReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskTradeProgressSetSuccess implements Runnable {
    private final TaskTradeProgressSetReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeProgressSetSuccess(HttpManager httpManager,
                                       TaskTradeProgressSetReq taskTradeProgressSetReq,
                                       OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = taskTradeProgressSetReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast runs before the listener check, so a response that is not a CommonResp throws
        // even when nothing is listening.
        CommonResp resp = (CommonResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
