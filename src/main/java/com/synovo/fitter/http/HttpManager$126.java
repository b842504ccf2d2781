package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedWithdrawReq;

class HttpManager$126
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final RedWithdrawReq val$req;
  
  HttpManager$126(HttpManager manager, OnResponseListener listener, RedWithdrawReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure the listener gets -1 instead of a response, plus the request's code and message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
