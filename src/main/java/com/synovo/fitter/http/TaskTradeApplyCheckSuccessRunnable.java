/*
 * Passes the CommonResp stored on a trade apply check request to the listener with true, code 0
 * and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyCheckReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskTradeApplyCheckSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskTradeApplyCheckReq req;
    private final OnResponseListener listener;

    TaskTradeApplyCheckSuccessRunnable(HttpManager manager, TaskTradeApplyCheckReq req,
                                       OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast is made before the listener is checked, so it runs even when no listener will
        // receive the result.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
