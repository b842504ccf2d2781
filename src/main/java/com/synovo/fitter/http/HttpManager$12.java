package com.synovo.fitter.http;

class HttpManager$12
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  
  HttpManager$12(HttpManager manager, OnResponseListener listener)
  {
    this$0 = manager;
    val$listener = listener;
  }
  
  /**
   * Reports failure with no response, a code of 0 and no message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, null, 0, null);
    }
  }
}
