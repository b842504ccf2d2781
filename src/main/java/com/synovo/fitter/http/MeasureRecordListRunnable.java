/*
 * Runs the measure-record list request for one task id and page number with the given tk.
 * Exceptions reach the listener through handlerRequestException, are printed, and are not
 * rethrown.
 */
package com.synovo.fitter.http;

class MeasureRecordListRunnable
  implements Runnable
{
  final HttpManager manager;
  final String taskId;
  final int pageNo;
  final String tk;
  final OnResponseListener listener;

  MeasureRecordListRunnable(HttpManager manager, String taskId, int pageNo, String tk, OnResponseListener listener)
  {
    this.manager = manager;
    this.taskId = taskId;
    this.pageNo = pageNo;
    this.tk = tk;
    this.listener = listener;
  }

  public void run()
  {
    try
    {
      // The arguments go in the order taskId, pageNo, tk, listener, matching the request method.
      this.manager.measureRecordListRequest(this.taskId, this.pageNo, this.tk, this.listener);
    }
    catch (Exception exception)
    {
      this.manager.handlerRequestException(exception, this.listener);
      exception.printStackTrace();
    }
  }
}
