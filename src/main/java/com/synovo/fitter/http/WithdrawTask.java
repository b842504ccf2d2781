/*
 * Submits a withdrawal of payPrice to the account given by payId and type through
 * HttpManager.getWithdrawReqest, on whatever thread runs the task.
 */
package com.synovo.fitter.http;

class WithdrawTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String payId;
	final String payPrice;
	final String type;
	
	/**
	 * The constructor takes the values in the same order that getWithdrawReqest receives them,
	 * with the listener last.
	 */
	WithdrawTask(HttpManager httpManager,String payId,String payPrice,String type,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.payId = payId;
		this.payPrice = payPrice;
		this.type = type;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.getWithdrawReqest(payId, payPrice, type, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
