/*
 * Fetches page pageNo of the apply log of taskId through HttpManager.queryApplyTaskLogRequest,
 * passing the listener along. An exception from the call goes to handlerRequestException with the
 * same listener.
 */
package com.synovo.fitter.http;

class TaskApplyLogRunnable
  implements Runnable
{
  final HttpManager manager;
  final int pageNo;
  final OnResponseListener listener;
  final String taskId;
  
  TaskApplyLogRunnable(HttpManager manager, int pageNo, String taskId, OnResponseListener listener)
  {
    this.manager = manager;
    this.pageNo = pageNo;
    this.taskId = taskId;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryApplyTaskLogRequest(pageNo, taskId, listener);
    }
    catch (Exception e)
    {
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
