/*
 * Delivers a successful password-change SMS code request: run casts the request's response to
 * CommonResp and gives it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestForPasswordReq;
import com.synovo.fitter.http.response.CommonResp;

class SmsCodeForPasswordSuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final SmsCodeRequestForPasswordReq request;
	final OnResponseListener listener;
	
	SmsCodeForPasswordSuccessNotifier(HttpManager httpManager,SmsCodeRequestForPasswordReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs before the null check on the listener, so a mismatched type throws even
		// with no listener.
		CommonResp response = (CommonResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
