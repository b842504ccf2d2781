/*
 * Queries the deposit state for the session token through HttpManager.getDepositStateReq, on
 * whatever thread runs the task.
 */
package com.synovo.fitter.http;

class DepositStateTask implements Runnable{

	final HttpManager httpManager;
	final String token;
	final OnResponseListener listener;
	
	DepositStateTask(HttpManager httpManager,String token,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.token = token;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.getDepositStateReq(token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
