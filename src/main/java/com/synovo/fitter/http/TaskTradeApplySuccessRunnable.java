/*
 * Casts the response stored on a trade apply request to CommonResp and delivers it to the listener
 * with true, code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeApplyReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskTradeApplySuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskTradeApplyReq req;
    private final OnResponseListener listener;

    TaskTradeApplySuccessRunnable(HttpManager manager, TaskTradeApplyReq req,
                                  OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast runs whether or not a listener is set.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
