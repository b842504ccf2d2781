/*
 * Runs the points query for one page and type through HttpManager.queryPointInfoRequest, which
 * also receives the listener. Any exception goes, with that same listener, to
 * handlerRequestException before its stack trace is printed.
 */
package com.synovo.fitter.http;

class MyPointRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final int pageNo;
  final int type;
  final OnResponseListener listener;
  
  MyPointRunnable(HttpManager manager, int pageNo, int type, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.pageNo = pageNo;
    this.type = type;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryPointInfoRequest(pageNo, type, token, listener);
    }
    catch (Exception e)
    {
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
