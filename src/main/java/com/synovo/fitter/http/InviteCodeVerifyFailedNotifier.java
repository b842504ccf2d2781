/*
 * Reports a failed invite-code check to its listener, using false, -1, and the return code and
 * message that the request holds when run executes.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.InviteCodeVerifyReq;

class InviteCodeVerifyFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final InviteCodeVerifyReq request;
	
	InviteCodeVerifyFailedNotifier(HttpManager httpManager,OnResponseListener listener,InviteCodeVerifyReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		// A null listener turns run into a no-op.
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
