package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoNewReq;
import com.synovo.fitter.http.response.WalletInfoNewResp;

class HttpManager$116
  implements Runnable
{
  final HttpManager this$0;
  final WalletInfoNewReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$116(HttpManager manager, WalletInfoNewReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the wallet info goes to the listener with code 0 and no message. getResponse runs
   * even when there is no listener.
   */
  public void run()
  {
    WalletInfoNewResp queryWalletInfo = (WalletInfoNewResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, queryWalletInfo, 0, null);
    }
  }
}
