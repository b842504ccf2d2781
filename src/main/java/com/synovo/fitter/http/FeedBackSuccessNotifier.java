/*
 * Delivers a successful feedback submission: run casts the request's response to CommonResp and
 * gives it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.FeedBackReq;
import com.synovo.fitter.http.response.CommonResp;

class FeedBackSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final FeedBackReq request;
	final OnResponseListener listener;
	
	FeedBackSuccessNotifier(HttpManager httpManager,FeedBackReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs even when the listener is null.
		CommonResp response = (CommonResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
