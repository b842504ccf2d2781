/*
 * Reports a successful query for all measured products and surfaces. run() casts the stored
 * response to MeasureProductAndSurfaceAllResp and hands it to the listener with code 0 and no
 * message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureProductAndSurfaceAllReq;
import com.synovo.fitter.http.response.MeasureProductAndSurfaceAllResp;

class MeasureQueryAllSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final MeasureProductAndSurfaceAllReq req;

    /**
     * The request precedes the listener here, the reverse of the failure runnable's constructor.
     */
    MeasureQueryAllSuccessRunnable(HttpManager httpManager, MeasureProductAndSurfaceAllReq measureProductAndSurfaceAllReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = measureProductAndSurfaceAllReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast runs even when the listener is null, so a mismatched response type throws
        // ClassCastException regardless.
        MeasureProductAndSurfaceAllResp response = (MeasureProductAndSurfaceAllResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
