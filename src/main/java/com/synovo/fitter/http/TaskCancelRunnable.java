/*
 * Stores a task id and token so the manager's task cancel request can be made later with them and
 * the listener. Any exception thrown by that call is given to handlerRequestException along with
 * the listener, then printed.
 */
package com.synovo.fitter.http;

class TaskCancelRunnable implements Runnable {
    private final HttpManager manager;
    private final String taskId;
    private final String token;
    private final OnResponseListener listener;

    TaskCancelRunnable(HttpManager manager, String taskId, String token,
                       OnResponseListener listener) {
        this.manager = manager;
        this.taskId = taskId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskCancelRequest(taskId, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
