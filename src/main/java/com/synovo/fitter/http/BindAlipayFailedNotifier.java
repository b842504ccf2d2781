/*
 * Reports a failed Alipay-binding request to its listener, using the return code and message that
 * the request object holds at the moment run executes.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.BindAlipayReq;

class BindAlipayFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final BindAlipayReq request;
	
	BindAlipayFailedNotifier(HttpManager httpManager,OnResponseListener listener,BindAlipayReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		if (listener != null) {
			// -1 fills the slot where the success notifier passes the response, and the code and
			// message come from the request rather than from a response.
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
