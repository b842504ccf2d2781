/*
 * Reports a failed WalletInfoNewReq to the listener. It passes false, puts -1 where a reply would
 * go, and adds the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WalletInfoNewReq;

class WalletInfoNewFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final WalletInfoNewReq req;
  
  WalletInfoNewFailureRunnable(HttpManager manager, OnResponseListener listener, WalletInfoNewReq req)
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
