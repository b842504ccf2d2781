/*
 * Reports a failed request for a password-change SMS code, passing false, -1, and the request's
 * return code and message to the listener.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestForPasswordReq;

class SmsCodeForPasswordFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final SmsCodeRequestForPasswordReq request;
	
	/**
	 * Failure notifiers take the listener before the request, while the matching success notifier
	 * takes the request first.
	 */
	SmsCodeForPasswordFailedNotifier(HttpManager httpManager,OnResponseListener listener,SmsCodeRequestForPasswordReq request ) {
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
