/*
 * Runs one page of the wallet-info query through the manager, using the stored page number, token
 * and listener.
 */
package com.synovo.fitter.http;

class WalletInfoRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final OnResponseListener listener;
  final int pageNo;
  
  WalletInfoRunnable(HttpManager manager, int pageNo, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.pageNo = pageNo;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryWalletInfoRequest(pageNo, token, listener);
    }
    catch (Exception e)
    {
      // Exceptions go to the manager's handler with the same listener and are printed; run itself
      // never throws them on.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
