/*
 * Stores a task id and a token, and when run calls the manager's taskTradeConfirmRequest with them
 * and the listener. An exception from that call is given to handlerRequestException with the
 * listener, after which its stack trace is printed.
 */
package com.synovo.fitter.http;

class TaskTradeConfirmRunnable implements Runnable {
    private final HttpManager manager;
    private final String taskId;
    private final String token;
    private final OnResponseListener listener;

    TaskTradeConfirmRunnable(HttpManager manager, String taskId, String token,
                             OnResponseListener listener) {
        this.manager = manager;
        this.taskId = taskId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskTradeConfirmRequest(taskId, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
