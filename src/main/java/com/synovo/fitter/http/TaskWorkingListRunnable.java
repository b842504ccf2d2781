/*
 * Runs one page of the working-task list query through the manager, using the stored page number,
 * token and listener.
 */
package com.synovo.fitter.http;

class TaskWorkingListRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final OnResponseListener listener;
  final int pageNo;
  
  TaskWorkingListRunnable(HttpManager manager, int pageNo, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.pageNo = pageNo;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.queryWorkingTaskListRequest(pageNo, token, listener);
    }
    catch (Exception e)
    {
      // Exceptions are reported through the manager's handler to the same listener and printed,
      // never rethrown.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
