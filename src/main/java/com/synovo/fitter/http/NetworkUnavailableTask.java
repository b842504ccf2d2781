/*
 * Runnable that tells a non-null listener that the network is unavailable. It calls onInernError
 * with ApiErrorCode.NETWORK_UNAVAILABLE and the network_unavailable string, which is looked up
 * through httpManager's context at run time.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.R;

class NetworkUnavailableTask implements Runnable {
    private final OnAbstractListener listener;
    private final HttpManager httpManager;

    public NetworkUnavailableTask(HttpManager httpManager, OnAbstractListener listener) {
        this.httpManager = httpManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onInernError(ApiErrorCode.NETWORK_UNAVAILABLE, httpManager.mContext.getString(R.string.network_unavailable));
        }
    }
}
