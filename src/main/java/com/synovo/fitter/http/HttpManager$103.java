package com.synovo.fitter.http;

class HttpManager$103
  implements Runnable
{
  final HttpManager this$0;
  final int val$pageNo;
  final OnResponseListener val$listener;
  final String val$taskId;
  
  /**
   * The parameters keep the order queryApplyTaskLogRequest takes them in. Exceptions go to
   * handlerRequestException and are then printed.
   */
  HttpManager$103(HttpManager manager, int pageNo, String taskId, OnResponseListener listener)
  {
    this$0 = manager;
    val$pageNo = pageNo;
    val$taskId = taskId;
    val$listener = listener;
  }
  
  public void run()
  {
    try
    {
      this$0.queryApplyTaskLogRequest(val$pageNo, val$taskId, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
