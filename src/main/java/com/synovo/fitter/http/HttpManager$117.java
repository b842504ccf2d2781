package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoNewReq;

class HttpManager$117
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final WalletInfoNewReq val$req;
  
  HttpManager$117(HttpManager manager, OnResponseListener listener, WalletInfoNewReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure -1 replaces the response, and the return code and message are taken from the
   * request.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
