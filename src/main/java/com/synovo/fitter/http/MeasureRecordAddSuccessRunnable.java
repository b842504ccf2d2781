/*
 * Passes the measurement-upload response to the listener as a success with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordUploadReq;
import com.synovo.fitter.http.response.MeasureRecordUploadResp;

class MeasureRecordAddSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final MeasureRecordUploadReq req;
  final OnResponseListener listener;

  MeasureRecordAddSuccessRunnable(HttpManager manager, MeasureRecordUploadReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }

  public void run()
  {
    // The cast runs before the listener check, so a response of another type throws even with no
    // listener; a null response passes through.
    MeasureRecordUploadResp response = (MeasureRecordUploadResp)this.req.getResponse();
    if (this.listener != null)
      this.listener.onComplete(true, response, 0, null);
  }
}
