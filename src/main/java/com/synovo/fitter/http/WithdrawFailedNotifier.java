/*
 * Reports a failed withdrawal to its listener with false, -1, and the return code and message read
 * from the request when run executes.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawReq;

class WithdrawFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final WithdrawReq request;
	
	WithdrawFailedNotifier(HttpManager httpManager,OnResponseListener listener,WithdrawReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		// If the listener is null, the failure is not reported.
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
