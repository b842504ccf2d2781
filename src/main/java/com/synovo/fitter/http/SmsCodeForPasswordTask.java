/*
 * Requests an SMS code for changing a password, passing phone and device token with the listener
 * to HttpManager.workerRequestSmsCodeForModifyPasswordReq.
 */
package com.synovo.fitter.http;

class SmsCodeForPasswordTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String phone;
	final String deviceToken;
	
	SmsCodeForPasswordTask(HttpManager httpManager,String phone,String deviceToken,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.phone = phone;
		this.deviceToken = deviceToken;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.workerRequestSmsCodeForModifyPasswordReq(phone, deviceToken, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
