/*
 * Reports a failed measure-record list request. If a listener is set, it gets success false, -1 in
 * the response slot, and the request's own return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordListReq;

class MeasureRecordListFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final MeasureRecordListReq req;

  MeasureRecordListFailureRunnable(HttpManager manager, OnResponseListener listener, MeasureRecordListReq req)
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
