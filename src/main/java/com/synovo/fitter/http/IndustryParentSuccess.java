/*
 * Runnable that delivers a successful industry parent lookup: the response stored on the request
 * is cast to IndustryParentResp and handed to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustryParentReq;
import com.synovo.fitter.http.response.IndustryParentResp;

class IndustryParentSuccess implements Runnable {
    private final IndustryParentReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustryParentSuccess(HttpManager httpManager,
                                 IndustryParentReq industryParentReq,
                                 OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = industryParentReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast precedes the listener check, so a response of another type throws even if no
        // listener is set.
        IndustryParentResp industryParentResp = (IndustryParentResp) request.getResponse();
        if (listener != null) {
            listener.onComplete(true, industryParentResp, 0, null);
        }
    }

}
