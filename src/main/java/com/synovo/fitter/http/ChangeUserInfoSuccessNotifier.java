/*
 * Delivers a successful user-info change: run casts the request's response to ChangeUserInfoReq
 * and passes it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ChangeUserInfoReq;

class ChangeUserInfoSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final ChangeUserInfoReq request;
	final OnResponseListener listener;
	
	ChangeUserInfoSuccessNotifier(HttpManager httpManager,ChangeUserInfoReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast happens even with a null listener, so a response of another type still throws
		// here.
		ChangeUserInfoReq response = (ChangeUserInfoReq) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
