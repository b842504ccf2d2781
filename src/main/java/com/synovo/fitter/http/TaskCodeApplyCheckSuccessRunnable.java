/*
 * Hands the response stored on a TaskTradeApplyCheckReq to the listener as CommonResp, with true,
 * code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyCheckReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskCodeApplyCheckSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskTradeApplyCheckReq req;
    private final OnResponseListener listener;

    TaskCodeApplyCheckSuccessRunnable(HttpManager manager, TaskTradeApplyCheckReq req,
                                      OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cast first, listener check second: a response of another type throws even when the
        // listener is null.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
