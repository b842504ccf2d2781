/*
 * Fetches the red detail for redId through HttpManager.queryRedDetailRequest with the given token
 * and listener. An exception from that call goes to handlerRequestException with the same
 * listener.
 */
package com.synovo.fitter.http;

class QueryRedDetailTask
  implements Runnable
{
  final HttpManager manager;
  final int redId;
  final String token;
  final OnResponseListener listener;
  
  QueryRedDetailTask(HttpManager manager, int redId, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.redId = redId;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryRedDetailRequest(redId, token, listener);
    }
    catch (Exception e)
    {
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
