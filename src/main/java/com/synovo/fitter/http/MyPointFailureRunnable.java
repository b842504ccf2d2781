/*
 * Reports a failed points query to a non-null listener as false, with -1 in place of a response
 * and the return code and message the request recorded.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyPointReq;

class MyPointFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final MyPointReq req;
  
  MyPointFailureRunnable(HttpManager manager, OnResponseListener listener, MyPointReq req)
  {
    this.manager = manager;
    this.listener = listener;
    this.req = req;
  }
  
  public void run()
  {
    if (listener != null) {
      listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
    }
  }
}
