/*
 * Runs the shop exchange request through the manager with the goods id, user token, and the name,
 * phone and address given for the exchange.
 */
package com.synovo.fitter.http;

/**
 * 商城兑换任务
 */
class QueryShopExchangeTask implements Runnable {
	 
    final HttpManager    httpManager;
    final int goodId;
    final String userToken;
    final String exchangeName;
    final String exchangePhone;
    final String exchangeAddress;
    final OnResponseListener listener;
    
    /**
     * Parameter order is id, token, name, phone, address, listener; the manager call keeps that
     * order, though the assignments below set phone before name.
     */
    QueryShopExchangeTask(HttpManager httpManager,int goodId
    		,String userToken,String exchangeName,String exchangePhone,
    		String exchangeAddress, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.goodId = goodId;
        this.userToken = userToken;
        this.exchangePhone = exchangePhone;
        this.exchangeName = exchangeName;
        this.exchangeAddress = exchangeAddress;
        this.listener = listener;
        
    }

    @Override
    public void run() {
    	try {
			httpManager.queryShopExchangeRequest(goodId, userToken,exchangeName,exchangePhone,exchangeAddress, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
