/*
 * When run, calls the manager's bank request with the listener. Any exception it throws is handed
 * with the same listener to handlerRequestException, and its stack trace is printed afterward.
 */
package com.synovo.fitter.http;

class GetBankRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;

    GetBankRunnable(HttpManager manager, OnResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.getBankRequest(listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
