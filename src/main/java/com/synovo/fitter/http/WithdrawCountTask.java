/*
 * Sends a withdraw-count query for the given pay price and type through
 * HttpManager.getWithdrawCountReqest, with the listener for the result.
 */
package com.synovo.fitter.http;

class WithdrawCountTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String payPrice;
	final String type;
	
	WithdrawCountTask(HttpManager httpManager,String payPrice,String type,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.payPrice = payPrice;
		this.type = type;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.getWithdrawCountReqest( payPrice, type, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
