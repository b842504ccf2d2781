/*
 * Delivers a successful deposit-state query by casting the request's response to DepositStateResp
 * and passing it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.DepositStateReq;
import com.synovo.fitter.http.response.DepositStateResp;

class DepositStateSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final DepositStateReq request;
	final OnResponseListener listener;
	
	DepositStateSuccessNotifier(HttpManager httpManager,DepositStateReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs before the listener check, so a mismatched response type throws even
		// without a listener.
		DepositStateResp response = (DepositStateResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
