package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoReq;
import com.synovo.fitter.http.response.WalletInfoResp;

class HttpManager$119
  implements Runnable
{
  final HttpManager this$0;
  final WalletInfoReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$119(HttpManager manager, WalletInfoReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the wallet page response is delivered with code 0 and a null message, whatever the
   * request's return code is.
   */
  public void run()
  {
    WalletInfoResp walletInfo = (WalletInfoResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, walletInfo, 0, null);
    }
  }
}
