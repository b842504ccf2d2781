/*
 * Reports a failed worker registration to its listener with false, -1, and the return code and
 * message that the request holds at run time.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerRegisteReq;

class WorkerRegisterFailedNotifier implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final WorkerRegisteReq request;
	
	/**
	 * The listener comes before the request here, the reverse of the success notifier.
	 */
	WorkerRegisterFailedNotifier(HttpManager httpManager,OnResponseListener listener,WorkerRegisteReq request ) {
		this.httpManager = httpManager;
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void run() {
		if (listener != null) {
			listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
		}
		
	}

}
