/*
 * Makes the withdrawal request for price and type with the token by calling
 * HttpManager.withdrawRedPakcageRequest, which also receives the listener.
 */
package com.synovo.fitter.http;

class RedWithdrawRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final int price;
  final int type;
  final OnResponseListener listener;
  
  RedWithdrawRunnable(HttpManager manager, int price, int type, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.price = price;
    this.type = type;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.withdrawRedPakcageRequest(price, type, token, listener);
    }
    catch (Exception e)
    {
      // The same listener goes to handlerRequestException before the stack trace is printed, so no
      // Exception leaves run.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
