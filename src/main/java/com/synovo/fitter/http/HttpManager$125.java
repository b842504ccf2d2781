package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedWithdrawReq;
import com.synovo.fitter.http.response.RedWithdrawResp;

class HttpManager$125
  implements Runnable
{
  final HttpManager this$0;
  final RedWithdrawReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$125(HttpManager manager, RedWithdrawReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the withdrawal response reaches the listener with code 0 and a null message, not
   * the request's code.
   */
  public void run()
  {
    RedWithdrawResp redWithdrawResp = (RedWithdrawResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, redWithdrawResp, 0, null);
    }
  }
}
