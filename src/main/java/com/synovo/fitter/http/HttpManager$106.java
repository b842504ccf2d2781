package com.synovo.fitter.http;

class HttpManager$106
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final OnResponseListener val$listener;
  final int val$pageNo;
  
  HttpManager$106(HttpManager manager, int pageNo, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$pageNo = pageNo;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Loads one page of the confirm task list. Errors reach the listener through
   * handlerRequestException and are then printed.
   */
  public void run()
  {
    try
    {
      this$0.queryConfirmTaskListRequest(val$pageNo, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
