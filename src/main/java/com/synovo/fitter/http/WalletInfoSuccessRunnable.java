/*
 * Passes the wallet-info reply to the listener as a success, with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoReq;
import com.synovo.fitter.http.response.WalletInfoResp;

class WalletInfoSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final WalletInfoReq req;
  final OnResponseListener listener;
  
  WalletInfoSuccessRunnable(HttpManager manager, WalletInfoReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The cast to WalletInfoResp runs before the listener check, so a reply of another type throws
    // even with no listener.
    WalletInfoResp walletInfo = (WalletInfoResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, walletInfo, 0, null);
    }
  }
}
