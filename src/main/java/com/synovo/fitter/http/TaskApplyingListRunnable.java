/*
 * Runs one page of the applying-task list query through the manager, using the stored page number,
 * token and listener.
 */
package com.synovo.fitter.http;

class TaskApplyingListRunnable
  implements Runnable
{
  final HttpManager manager;
  final int pageNo;
  final String token;
  final OnResponseListener listener;
  
  TaskApplyingListRunnable(HttpManager manager, int pageNo, String token, OnResponseListener listener)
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
      manager.queryApplyingTaskListRequest(pageNo, token, listener);
    }
    catch (Exception e)
    {
      // Exceptions are not rethrown. The manager's handler reports them to the same listener, and
      // then the trace is printed.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
