/*
 * Keeps an id and a token until run, then passes them with the listener to the manager's task
 * support list query. Any exception is routed to handlerRequestException with the listener before
 * its stack trace is printed, so the failure reaches the same handling as the other request
 * runnables.
 */
package com.synovo.fitter.http;

class QueryTaskSupportListRunnable implements Runnable {
    private final HttpManager manager;
    private final String id;
    private final String token;
    private final OnResponseListener listener;

    QueryTaskSupportListRunnable(HttpManager manager, String id, String token,
                                 OnResponseListener listener) {
        this.manager = manager;
        this.id = id;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.queryTaskSupportListRequest(id, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
