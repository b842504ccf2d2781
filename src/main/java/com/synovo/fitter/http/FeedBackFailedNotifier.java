/*
 * Reports a failed feedback submission to its listener with false, -1, and the request's return
 * code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.FeedBackReq;

class FeedBackFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final FeedBackReq request;
	
	/**
	 * The listener comes before the request here, the reverse of the success notifier's
	 * constructor.
	 */
	FeedBackFailedNotifier(HttpManager httpManager,OnResponseListener listener,FeedBackReq request ) {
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
