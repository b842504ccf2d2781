/*
 * Reports a completed withdrawal by casting the request's response to RedWithdrawResp and handing
 * it to a non-null listener as a success with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedWithdrawReq;
import com.synovo.fitter.http.response.RedWithdrawResp;

class RedWithdrawSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final RedWithdrawReq req;
  final OnResponseListener listener;
  
  RedWithdrawSuccessRunnable(HttpManager manager, RedWithdrawReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // Because the cast comes before the null check, a response of another type fails even when
    // there is no listener.
    RedWithdrawResp redWithdrawResp = (RedWithdrawResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, redWithdrawResp, 0, null);
    }
  }
}
