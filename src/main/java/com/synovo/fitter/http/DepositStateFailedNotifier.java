/*
 * Reports a failed deposit-state query to its listener, passing false, -1, and the return code and
 * message held by the request when run executes.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.DepositStateReq;

class DepositStateFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final DepositStateReq request;
	
	DepositStateFailedNotifier(HttpManager httpManager,OnResponseListener listener,DepositStateReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		// Nothing happens when the listener is null.
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
