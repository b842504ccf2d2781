/*
 * Wraps the lookup of one measurement record's details as a Runnable. It stores the record id and
 * the tk string so the HttpManager call can run later.
 */
package com.synovo.fitter.http;

class MeasureRecordDetailByIdRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final long recordId;
    final String tk;

    MeasureRecordDetailByIdRunnable(HttpManager httpManager, long recordId, String tk, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.recordId = recordId;
        this.tk = tk;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            // Arguments go in the constructor's order: record id, then tk, then listener.
            this.httpManager.measureRecordDetailByIdRequest(this.recordId, this.tk, this.listener);
        } catch (Exception e) {
            // Exceptions are routed to handlerRequestException with the same listener rather than
            // escaping run(), then printed.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
