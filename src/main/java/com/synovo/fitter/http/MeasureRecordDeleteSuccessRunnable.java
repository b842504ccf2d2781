/*
 * Delivers the result of a finished delete request. The response is cast to CommonResp and, if a
 * listener is set, passed on as a success with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDeleteReq;
import com.synovo.fitter.http.response.CommonResp;

class MeasureRecordDeleteSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final MeasureRecordDeleteReq req;
  final OnResponseListener listener;

  MeasureRecordDeleteSuccessRunnable(HttpManager manager, MeasureRecordDeleteReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }

  public void run()
  {
    // The cast runs even when there is no listener, so a response of another type throws here.
    CommonResp response = (CommonResp)this.req.getResponse();
    if (this.listener != null)
      this.listener.onComplete(true, response, 0, null);
  }
}
