/*
 * Runnable that delivers a successful PushRegIdBindReq result: the stored response, as a
 * CommonResp, goes to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.PushRegIdBindReq;
import com.synovo.fitter.http.response.CommonResp;

class PushRegIdBindSuccess implements Runnable {
    private final PushRegIdBindReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public PushRegIdBindSuccess(HttpManager httpManager,
                                PushRegIdBindReq pushRegIdBindReq,
                                OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = pushRegIdBindReq;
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
