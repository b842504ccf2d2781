/*
 * Captures the worker's profile values and the user token at construction, then submits them
 * through HttpManager.submitWorkerBaseInfoReq when run. The submission can therefore be queued as
 * a Runnable, with failures routed to handlerRequestException.
 */
package com.synovo.fitter.http;

class WorkerBaseInfoSubmitRunnable implements Runnable {
    final HttpManager httpManager;
    final String address;
    final String cardNo;
    final String fullName;
    final double latitude;
    final OnResponseListener listener;
    final double longitude;
    final String nick;
    final String skillIds;
    final String userToken;

    /**
     * Longitude precedes latitude, and several String parameters sit side by side. A swapped
     * argument still compiles, so keep this order in step with the submitWorkerBaseInfoReq call
     * below.
     */
    WorkerBaseInfoSubmitRunnable(HttpManager httpManager, String nick, String address, double longitude, double latitude, String skillIds, String fullName, String cardNo, String introduce, String userToken, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.nick = nick;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.skillIds = skillIds;
        this.fullName = fullName;
        this.cardNo = cardNo;
        this.introduce = introduce;
        this.userToken = userToken;
        this.listener = onResponseListener;
    }

    /**
     * This field is declared after the constructor but is still assigned in it. Java allows that
     * for a final field.
     */
    final String introduce;

    @Override
    public void run() {
        try {
            // Values are passed in the constructor's order: nick, address, longitude, latitude,
            // skill ids, full name, card number, introduce, token, listener.
            this.httpManager.submitWorkerBaseInfoReq(this.nick, this.address, this.longitude, this.latitude, this.skillIds, this.fullName, this.cardNo, this.introduce, this.userToken, this.listener);
        } catch (Exception e) {
            // An exception goes to handlerRequestException with the same listener instead of
            // escaping run(), and its stack trace is printed.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
