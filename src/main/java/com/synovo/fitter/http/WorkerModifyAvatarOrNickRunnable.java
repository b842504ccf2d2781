/*
 * Runs the avatar-or-nick change request with the stored avatar, nick and token, passing the
 * listener on. If the call throws, the exception goes to handlerRequestException with the same
 * listener, its trace is printed, and nothing is rethrown.
 */
package com.synovo.fitter.http;

class WorkerModifyAvatarOrNickRunnable implements Runnable {
    final HttpManager httpManager;
    final String avatar;
    final OnResponseListener listener;
    final String nick;
    final String userToken;

    WorkerModifyAvatarOrNickRunnable(HttpManager httpManager, String avatar, String nick, String userToken, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.avatar = avatar;
        this.nick = nick;
        this.userToken = userToken;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            this.httpManager.modifyAvatarOrNickReq(this.avatar, this.nick, this.userToken, this.listener);
        } catch (Exception e) {
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
