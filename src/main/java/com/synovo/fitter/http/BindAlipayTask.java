/*
 * Holds the payment id, bank details, type and token for one binding call, and when run forwards
 * them with the listener to HttpManager.bindAlipayReq on whichever thread runs the task.
 */
package com.synovo.fitter.http;

class BindAlipayTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String payId;
	final String bankName;
	final String bankAddr;
	final String bankCard;
	final String type;
	final String token;
	
	/**
	 * The listener is the last constructor argument, but the other values reach bindAlipayReq in
	 * the order they are declared.
	 */
	BindAlipayTask(HttpManager httpManager,
			String payId,
			 String bankName,
			 String bankAddr,
			 String bankCard,
			 String type,
			 String token,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.payId = payId;
		this.bankName = bankName;
		this.bankAddr = bankAddr;
		this.bankCard = bankCard;
		this.type = type;
		this.token = token;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.bindAlipayReq(payId, bankName, bankAddr, bankCard, type,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
