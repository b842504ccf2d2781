/*
 * Passes a finished list request's response, cast to MeasureRecordListResp, to the listener as a
 * success with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordListReq;
import com.synovo.fitter.http.response.MeasureRecordListResp;

class MeasureRecordListSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final MeasureRecordListReq req;
  final OnResponseListener listener;

  MeasureRecordListSuccessRunnable(HttpManager manager, MeasureRecordListReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }

  public void run()
  {
    // The cast comes before the null check, so a wrong response type throws even with no listener.
    MeasureRecordListResp response = (MeasureRecordListResp)this.req.getResponse();
    if (this.listener != null)
      this.listener.onComplete(true, response, 0, null);
  }
}
