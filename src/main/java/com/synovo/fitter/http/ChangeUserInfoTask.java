/*
 * Sends a single key and value change for the session identified by token through
 * HttpManager.changeUserInfoReq, on whatever thread runs the task.
 */
package com.synovo.fitter.http;

class ChangeUserInfoTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String key;
	final String value;
	final String token;
	
	ChangeUserInfoTask(HttpManager httpManager,String key,String value,String token,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.key = key;
		this.value = value;
		this.token = token;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.changeUserInfoReq(key, value, token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
