package com.synovo.fitter.http;

class HttpManager$100
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final OnResponseListener val$listener;
  final String val$taskId;
  
  HttpManager$100(HttpManager manager, String taskId, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$taskId = taskId;
    val$token = token;
    val$listener = listener;
  }
  
  /**
   * Queries a task by id. On an exception, handlerRequestException is called with the same
   * listener before the trace is printed.
   */
  public void run()
  {
    try
    {
      this$0.taskQueryByIdRequest(val$taskId, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
