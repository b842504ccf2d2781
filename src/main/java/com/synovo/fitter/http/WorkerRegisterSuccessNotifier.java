/*
 * Delivers a successful worker registration: run casts the request's response to WorkerRegisteResp
 * and passes it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerRegisteReq;
import com.synovo.fitter.http.response.WorkerRegisteResp;

class WorkerRegisterSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final WorkerRegisteReq request;
	final OnResponseListener listener;
	
	WorkerRegisterSuccessNotifier(HttpManager httpManager,WorkerRegisteReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs even without a listener, so a response of another type throws, while a
		// null response reaches the listener as null.
		WorkerRegisteResp response = (WorkerRegisteResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
