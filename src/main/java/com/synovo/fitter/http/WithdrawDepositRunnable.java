/*
 * Wraps the withdraw deposit request as a Runnable. It takes no request values beyond the listener
 * and calls HttpManager when run.
 */
package com.synovo.fitter.http;

class WithdrawDepositRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;

    WithdrawDepositRunnable(HttpManager httpManager, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            this.httpManager.getWithdrawDepositReqest(this.listener);
        } catch (Exception e) {
            // An exception is passed to handlerRequestException with the same listener instead of
            // escaping run(), and its stack trace is printed.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
