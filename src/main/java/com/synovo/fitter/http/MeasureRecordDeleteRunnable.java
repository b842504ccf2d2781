/*
 * Hands the record id, tk and listener to HttpManager's delete request when run. Exceptions are
 * caught and not rethrown, so the thread running it carries on.
 */
package com.synovo.fitter.http;

class MeasureRecordDeleteRunnable
  implements Runnable
{
  final HttpManager manager;
  final String recordId;
  final String tk;
  final OnResponseListener listener;

  MeasureRecordDeleteRunnable(HttpManager manager, String recordId, String tk, OnResponseListener listener)
  {
    this.manager = manager;
    this.recordId = recordId;
    this.tk = tk;
    this.listener = listener;
  }

  public void run()
  {
    try
    {
      this.manager.measureRecordDeleteRequest(this.recordId, this.tk, this.listener);
    }
    catch (Exception exception)
    {
      // The listener is told of the failure first, and the trace is printed after.
      this.manager.handlerRequestException(exception, this.listener);
      exception.printStackTrace();
    }
  }
}
