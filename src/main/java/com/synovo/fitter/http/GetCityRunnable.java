/*
 * Runs the manager's city request for the listener on whichever thread executes it. An exception
 * goes to handlerRequestException together with the listener, and is then printed.
 */
package com.synovo.fitter.http;

class GetCityRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;

    GetCityRunnable(HttpManager manager, OnResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.getCityRequest(listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
