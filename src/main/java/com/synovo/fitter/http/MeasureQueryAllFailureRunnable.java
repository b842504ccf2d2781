/*
 * Reports a failed query for all measured products and surfaces. The listener gets false, -1 in
 * place of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureProductAndSurfaceAllReq;

class MeasureQueryAllFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final MeasureProductAndSurfaceAllReq req;

    MeasureQueryAllFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, MeasureProductAndSurfaceAllReq measureProductAndSurfaceAllReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = measureProductAndSurfaceAllReq;
    }

    @Override
    public void run() {
        // A null listener turns run() into a no-op, so nothing reports the failure.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
