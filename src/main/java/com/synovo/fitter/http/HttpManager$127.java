package com.synovo.fitter.http;

class HttpManager$127
  implements Runnable
{
  final HttpManager this$0;
  final int val$redId;
  final String val$token;
  final OnResponseListener val$listener;
  
  HttpManager$127(HttpManager manager, int redId, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$redId = redId;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Looks up one red detail by redId. Exceptions go through handlerRequestException to the
   * listener before the trace is printed.
   */
  public void run()
  {
    try
    {
      this$0.queryRedDetailRequest(val$redId, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
