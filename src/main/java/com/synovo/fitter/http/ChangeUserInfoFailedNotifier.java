/*
 * Reports a failed user-info change to its listener, passing false, -1, and the return code and
 * message read from the request when run executes.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ChangeUserInfoReq;

class ChangeUserInfoFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final ChangeUserInfoReq request;
	
	/**
	 * Failure notifiers take the listener before the request, while success notifiers take the
	 * request first.
	 */
	ChangeUserInfoFailedNotifier(HttpManager httpManager,OnResponseListener listener,ChangeUserInfoReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
