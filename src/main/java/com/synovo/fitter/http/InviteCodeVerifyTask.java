/*
 * Sends one invite code to HttpManager.inviteCodeVerifyReqest, together with the listener that
 * receives the outcome.
 */
package com.synovo.fitter.http;

class InviteCodeVerifyTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String inviteCode;
	
	InviteCodeVerifyTask(HttpManager httpManager,String inviteCode,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.inviteCode = inviteCode;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.inviteCodeVerifyReqest(inviteCode, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
