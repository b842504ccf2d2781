/*
 * Reports a successful complaint publish; unlike the other success notifiers here, it forwards the
 * request's own return code and message instead of 0 and null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ComplainReq;
import com.synovo.fitter.http.response.CommonResp;

class ComplainSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final ComplainReq request;
	
	ComplainSuccessNotifier(HttpManager httpManager,OnResponseListener listener , ComplainReq request) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		if (listener != null) {
			// The cast sits inside the null check, so with no listener the response is never read
			// or cast.
			CommonResp response = (CommonResp) request.getResponse();
			listener.onComplete(true, response, request.getReturnCode(), request.getReturnMessage());
		}
	}

}
