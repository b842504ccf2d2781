/*
 * Runs one page of the confirm-task list query through the manager, using the stored page number,
 * token and listener.
 */
package com.synovo.fitter.http;

class TaskConfirmListRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final OnResponseListener listener;
  final int pageNo;
  
  TaskConfirmListRunnable(HttpManager manager, int pageNo, String token, OnResponseListener listener)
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
      manager.queryConfirmTaskListRequest(pageNo, token, listener);
    }
    catch (Exception e)
    {
      // Any exception goes to the manager's handler with the same listener, and is printed but not
      // rethrown.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
