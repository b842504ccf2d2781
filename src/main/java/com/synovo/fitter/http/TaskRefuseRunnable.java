/*
 * Keeps a task id, a center value and a token, and on run passes them in that order with the
 * listener to the manager's taskRefuseRequest. An exception is handed to handlerRequestException
 * with the listener and then printed.
 */
package com.synovo.fitter.http;

class TaskRefuseRunnable implements Runnable {
    private final HttpManager manager;
    private final String taskId;
    private final String center;
    private final String token;
    private final OnResponseListener listener;

    TaskRefuseRunnable(HttpManager manager, String taskId, String center,
                       String token, OnResponseListener listener) {
        this.manager = manager;
        this.taskId = taskId;
        this.center = center;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskRefuseRequest(taskId, center, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
