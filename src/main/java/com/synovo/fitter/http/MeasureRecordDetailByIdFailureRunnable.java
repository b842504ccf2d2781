/*
 * Reports a failed lookup of one measurement record's details. run() gives the listener false, -1
 * as the response, and the return code and message kept on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDetailByIdReq;

class MeasureRecordDetailByIdFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final MeasureRecordDetailByIdReq req;

    MeasureRecordDetailByIdFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, MeasureRecordDetailByIdReq measureRecordDetailByIdReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = measureRecordDetailByIdReq;
    }

    @Override
    public void run() {
        // If no listener was given, the failure is silently dropped.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
