/*
 * Runnable that delivers a successful ChageTimeReq result: the stored response, as a CommonResp,
 * goes to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ChageTimeReq;
import com.synovo.fitter.http.response.CommonResp;

class ChageTimeSuccess implements Runnable {
    private final ChageTimeReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public ChageTimeSuccess(HttpManager httpManager, ChageTimeReq chageTimeReq,
                            OnResponseListener listener) {

        this.httpManager = httpManager;
        request = chageTimeReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast comes before the listener check, so a response that is not a CommonResp throws
        // even when no listener is set.
        CommonResp resp = (CommonResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
