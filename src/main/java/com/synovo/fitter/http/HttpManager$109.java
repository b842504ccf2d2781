package com.synovo.fitter.http;

class HttpManager$109
  implements Runnable
{
  final HttpManager this$0;
  final int val$pageNo;
  final String val$token;
  final OnResponseListener val$listener;
  
  HttpManager$109(HttpManager manager, int pageNo, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$pageNo = pageNo;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Loads one page of applying tasks. On an exception, handlerRequestException notifies the
   * listener before the trace is printed.
   */
  public void run()
  {
    try
    {
      this$0.queryApplyingTaskListRequest(val$pageNo, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
