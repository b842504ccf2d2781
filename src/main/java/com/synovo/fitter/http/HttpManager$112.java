package com.synovo.fitter.http;

class HttpManager$112
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final OnResponseListener val$listener;
  final int val$pageNo;
  
  HttpManager$112(HttpManager manager, int pageNo, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$pageNo = pageNo;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Loads one page of working tasks. On an exception, the listener is notified through
   * handlerRequestException and the trace is then printed.
   */
  public void run()
  {
    try
    {
      this$0.queryWorkingTaskListRequest(val$pageNo, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
