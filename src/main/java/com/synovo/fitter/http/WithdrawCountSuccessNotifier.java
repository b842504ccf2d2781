/*
 * Delivers a successful withdraw-count query: run casts the request's response to
 * WithdrawCountResp and passes it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawCountReq;
import com.synovo.fitter.http.response.WithdrawCountResp;

class WithdrawCountSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final WithdrawCountReq request;
	final OnResponseListener listener;
	
	WithdrawCountSuccessNotifier(HttpManager httpManager,WithdrawCountReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// A null response is passed through as null, while a response of another type throws here
		// even with no listener.
		WithdrawCountResp response = (WithdrawCountResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
