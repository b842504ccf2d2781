/*
 * Delivers a successful withdrawal by casting the request's response to CommonResp and handing it
 * to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawReq;
import com.synovo.fitter.http.response.CommonResp;

class WithdrawSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final WithdrawReq request;
	final OnResponseListener listener;
	
	WithdrawSuccessNotifier(HttpManager httpManager,WithdrawReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs before the listener check, so a mismatched response type throws even
		// without a listener.
		CommonResp response = (CommonResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
