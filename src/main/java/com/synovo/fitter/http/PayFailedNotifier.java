/*
 * Reports a failed pay request to its listener with false, -1, and the return code and message
 * read from the request at run time.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.PayReq;

class PayFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final PayReq request;
	
	PayFailedNotifier(HttpManager httpManager,OnResponseListener listener,PayReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		// With a null listener nothing is reported.
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
