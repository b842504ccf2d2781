/*
 * Delivers the CommonResp stored on a trade confirm request to the listener, with true, code 0 and
 * no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskTradeConfirmReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskTradeConfirmSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskTradeConfirmReq req;
    private final OnResponseListener listener;

    TaskTradeConfirmSuccessRunnable(HttpManager manager, TaskTradeConfirmReq req,
                                    OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast comes before the listener check, so a response of another type throws even
        // without a listener.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
