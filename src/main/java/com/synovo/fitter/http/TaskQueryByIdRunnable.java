/*
 * Runs a single-task lookup through the manager, using the stored task id, token and listener.
 */
package com.synovo.fitter.http;

class TaskQueryByIdRunnable
  implements Runnable
{
  final HttpManager manager;
  final String token;
  final OnResponseListener listener;
  final String taskId;
  
  TaskQueryByIdRunnable(HttpManager manager, String taskId, String token, OnResponseListener listener)
  {
    this.manager = manager;
    this.taskId = taskId;
    this.token = token;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.taskQueryByIdRequest(taskId, token, listener);
    }
    catch (Exception e)
    {
      // A thrown exception is handed to the manager's handler with the same listener, then
      // printed; it does not escape run.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
