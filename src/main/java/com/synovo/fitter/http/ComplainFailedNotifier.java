/*
 * Reports a failed complaint request to its listener with false, -1, and the return code and
 * message taken from the request at run time.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ComplainReq;

class ComplainFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final ComplainReq request;
	
	ComplainFailedNotifier(HttpManager httpManager,OnResponseListener listener, ComplainReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		// With a null listener run does nothing and the failure goes unreported.
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
