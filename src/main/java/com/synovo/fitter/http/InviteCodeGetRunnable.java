/*
 * Wraps the invite code request for one phone number as a Runnable, so it can be queued and run
 * later through the shared HttpManager.
 */
package com.synovo.fitter.http;

class InviteCodeGetRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final String phone;

    InviteCodeGetRunnable(HttpManager httpManager, String phone, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.phone = phone;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            this.httpManager.inviteCodeGetReqest(this.phone, this.listener);
        } catch (Exception e) {
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
