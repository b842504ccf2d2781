/*
 * Captures a task id, a price and a token, all Strings, and on run hands them with the listener to
 * the manager's taskTradeApplyRequest. Any exception is passed to handlerRequestException with the
 * listener and then printed.
 */
package com.synovo.fitter.http;

class TaskTradeApplyRunnable implements Runnable {
    private final HttpManager manager;
    private final String taskId;
    /**
     * Unlike the int price in TaskOfferPriceRunnable, this price stays a String.
     */
    private final String price;
    private final String token;
    private final OnResponseListener listener;

    TaskTradeApplyRunnable(HttpManager manager, String taskId,
                           String price, String token,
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
            manager.taskTradeApplyRequest(taskId, price, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
