package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordUploadReq;
import com.synovo.fitter.http.response.MeasureRecordUploadResp;

class HttpManager$89
  implements Runnable
{
  final HttpManager this$0;
  final MeasureRecordUploadReq val$req;
  final OnResponseListener val$lsn;

  HttpManager$89(HttpManager manager, MeasureRecordUploadReq req, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$req = req;
    this.val$lsn = listener;
  }

  public void run()
  {
    MeasureRecordUploadResp response = (MeasureRecordUploadResp)this.val$req.getResponse();
    if (this.val$lsn != null)
      this.val$lsn.onComplete(true, response, 0, null);
  }
}
