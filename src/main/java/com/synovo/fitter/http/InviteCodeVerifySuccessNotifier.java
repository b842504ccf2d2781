/*
 * Delivers a successful invite-code check by casting the request's response to CommonResp and
 * passing it on with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.InviteCodeVerifyReq;
import com.synovo.fitter.http.response.CommonResp;

class InviteCodeVerifySuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final InviteCodeVerifyReq request;
	final OnResponseListener listener;
	
	InviteCodeVerifySuccessNotifier(HttpManager httpManager,InviteCodeVerifyReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast precedes the listener check, so a response of another type throws regardless of
		// the listener.
		CommonResp response = (CommonResp) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
