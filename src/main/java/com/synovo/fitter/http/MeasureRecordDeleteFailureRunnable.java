/*
 * Reports a failed measurement-record delete to the listener, if one is set, passing -1 in place
 * of a response plus the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDeleteReq;

class MeasureRecordDeleteFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final MeasureRecordDeleteReq req;

  MeasureRecordDeleteFailureRunnable(HttpManager manager, OnResponseListener listener, MeasureRecordDeleteReq req)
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
