/*
 * Reports a failed measurement-record upload to the listener with -1 as the response and the
 * request's own code and message; with no listener nothing happens.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordUploadReq;

class MeasureRecordAddFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final MeasureRecordUploadReq req;

  MeasureRecordAddFailureRunnable(HttpManager manager, OnResponseListener listener, MeasureRecordUploadReq req)
  {
    this.manager = manager;
    this.listener = listener;
    this.req = req;
  }

  public void run()
  {
    if (this.listener != null)
      this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
  }
}
