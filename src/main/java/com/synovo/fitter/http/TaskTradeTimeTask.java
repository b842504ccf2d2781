/*
 * Wraps a task trade time request as a Runnable: run passes taskId, orderdDate, reservationRemark,
 * token and the listener to httpManager.taskTradeTimeRequest. Any exception goes to
 * handlerRequestException with the same listener and is then printed.
 */
package com.synovo.fitter.http;

class TaskTradeTimeTask implements Runnable {
    private final String token;
    private final String taskId;
    private final String orderdDate;
    private final String reservationRemark;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    /**
     * token comes after reservationRemark in this constructor, so callers must pass the arguments
     * in this order and not in field order.
     */
    public TaskTradeTimeTask(HttpManager httpManager, String taskId,
                             String orderdDate, String reservationRemark, String token,
                             OnResponseListener listener) {

        this.httpManager = httpManager;
        this.token = token;
        this.taskId = taskId;
        this.orderdDate = orderdDate;
        this.reservationRemark = reservationRemark;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.taskTradeTimeRequest(taskId, orderdDate, reservationRemark, token, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
