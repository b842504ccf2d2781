/*
 * Delivers a successful registration SMS code request by casting the request's response to
 * CommonResp and passing it on with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestForRegistedReq;
import com.synovo.fitter.http.response.CommonResp;

class SmsCodeForRegistedSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final SmsCodeRequestForRegistedReq request;
	final OnResponseListener listener;
	
	SmsCodeForRegistedSuccessNotifier(HttpManager httpManager,SmsCodeRequestForRegistedReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast happens before the listener check, so a response of another type throws even
		// when no listener is set.
		CommonResp response = (CommonResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
