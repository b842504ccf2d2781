/*
 * Reports a failed wallet-info request to the listener. It passes false, puts -1 in the result
 * slot, and adds the return code and message taken from the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoReq;

class WalletInfoFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final WalletInfoReq req;
  
  WalletInfoFailureRunnable(HttpManager manager, OnResponseListener listener, WalletInfoReq req)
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
