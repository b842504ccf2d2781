/*
 * Registers a worker by passing phone, password, device token and SMS verify code with the
 * listener to HttpManager.workerRegisterReq, on whatever thread runs the task.
 */
package com.synovo.fitter.http;

class WorkerRegisterTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String phone;
	final String password;
	final String deviceToken;
	final String verifyCode;
	
	/**
	 * The constructor order matches the order in which workerRegisterReq receives the values, with
	 * the listener moved to the end.
	 */
	WorkerRegisterTask(HttpManager httpManager,String phone,String password,String deviceToken,String verifyCode,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.phone = phone;
		this.password = password;
		this.deviceToken = deviceToken;
		this.verifyCode = verifyCode;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.workerRegisterReq(phone, password, deviceToken, verifyCode, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
