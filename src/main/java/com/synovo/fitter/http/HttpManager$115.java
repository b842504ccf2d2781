package com.synovo.fitter.http;

class HttpManager$115
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final OnResponseListener val$listener;
  
  HttpManager$115(HttpManager manager, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Fetches wallet info with only a token and no page. Exceptions reach the listener through
   * handlerRequestException.
   */
  public void run()
  {
    try
    {
      this$0.queryWalletInfoNewRequest(val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
