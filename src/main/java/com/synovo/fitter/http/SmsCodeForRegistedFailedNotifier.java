/*
 * Reports a failed registration SMS code request to its listener with false, -1, and the return
 * code and message held by the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestForRegistedReq;

class SmsCodeForRegistedFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final SmsCodeRequestForRegistedReq request;
	
	/**
	 * The listener precedes the request in this constructor, the reverse of the success notifier.
	 */
	SmsCodeForRegistedFailedNotifier(HttpManager httpManager,OnResponseListener listener,SmsCodeRequestForRegistedReq request ) {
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
