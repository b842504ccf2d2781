/*
 * Runs the WalletInfoNew query through the manager with the stored token and listener; this query
 * takes no page number.
 */
package com.synovo.fitter.http;

class WalletInfoNewRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final OnResponseListener listener;
  
  WalletInfoNewRunnable(HttpManager manager, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryWalletInfoNewRequest(token, listener);
    }
    catch (Exception e)
    {
      // Any exception reaches the manager's handler with the same listener and is printed, not
      // rethrown.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
