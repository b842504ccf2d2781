package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoReq;

class HttpManager$120
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final WalletInfoReq val$req;
  
  HttpManager$120(HttpManager manager, OnResponseListener listener, WalletInfoReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure the listener gets -1 in the response slot, plus the request's own code and message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
