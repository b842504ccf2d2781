/*
 * Delivers a successful Alipay-binding result by casting the request's stored response and handing
 * it to the listener with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.BindAlipayReq;

class BindAlipaySuccessNotifier implements Runnable{

	final HttpManager httpManager;
	final BindAlipayReq request;
	final OnResponseListener listener;
	
	BindAlipaySuccessNotifier(HttpManager httpManager,BindAlipayReq request,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The cast runs before the listener check, so a response of another type throws even when
		// no listener is set; a null response reaches the listener as null.
		BindAlipayReq response = (BindAlipayReq) request.getResponse();
		if (listener != null) {
			listener.onComplete(true, response, 0, null);
		}
	}

}
