/*
 * Captures a task id, an integer price and a token, then on run passes them with the listener to
 * the manager's taskOfferPriceRequest. Exceptions are given to handlerRequestException with the
 * listener, then their stack trace is printed.
 */
package com.synovo.fitter.http;

class TaskOfferPriceRunnable implements Runnable {
    private final HttpManager manager;
    private final String taskId;
    /**
     * The price is kept as an int here, whereas TaskTradeApplyRunnable carries its price as a
     * String.
     */
    private final int price;
    private final String token;
    private final OnResponseListener listener;

    TaskOfferPriceRunnable(HttpManager manager, String taskId, int price, String token,
                           OnResponseListener listener) {
        this.manager = manager;
        this.taskId = taskId;
        this.price = price;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskOfferPriceRequest(taskId, price, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
