/*
 * Wraps a pay-apply request as a Runnable: run passes the stored price, token and type, with the
 * listener, to httpManager.applyPayReq. Any exception thrown there is handed to
 * handlerRequestException with the same listener and then printed.
 */
package com.synovo.fitter.http;

class ApplyPayTask implements Runnable {
    private final String payPrice;
    private final String token;
    private final int type;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public ApplyPayTask(HttpManager httpManager, String payPrice, String token, int type,
                        OnResponseListener listener) {
        this.httpManager = httpManager;
        this.payPrice = payPrice;
        this.token = token;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.applyPayReq(payPrice, token, type, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
