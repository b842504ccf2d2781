/*
 * Reports a failed red withdrawal to a non-null listener as false, with -1 in place of a response
 * plus the return code and message stored on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedWithdrawReq;

class RedWithdrawFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final RedWithdrawReq req;
  
  RedWithdrawFailureRunnable(HttpManager manager, OnResponseListener listener, RedWithdrawReq req)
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
