/*
 * Casts the response stored on a message update request to CommonResp and passes it to the
 * listener with true, code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.UpdateMessageReq;
import com.synovo.fitter.http.response.CommonResp;

class UpdateMessageSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final UpdateMessageReq req;
    private final OnResponseListener listener;

    UpdateMessageSuccessRunnable(HttpManager manager, UpdateMessageReq req,
                                 OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast happens before the null check, so it runs even when there is no listener.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
