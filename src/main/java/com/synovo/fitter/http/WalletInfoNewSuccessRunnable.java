/*
 * Passes the WalletInfoNew reply to the listener as a success, with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoNewReq;
import com.synovo.fitter.http.response.WalletInfoNewResp;

class WalletInfoNewSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final WalletInfoNewReq req;
  final OnResponseListener listener;
  
  WalletInfoNewSuccessRunnable(HttpManager manager, WalletInfoNewReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The cast to WalletInfoNewResp runs before the null check, so a reply of another type throws
    // even when no listener is set.
    WalletInfoNewResp queryWalletInfo = (WalletInfoNewResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, queryWalletInfo, 0, null);
    }
  }
}
