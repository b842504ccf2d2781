package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordListReq;
import com.synovo.fitter.http.response.MeasureRecordListResp;

class HttpManager$95
  implements Runnable
{
  final HttpManager this$0;
  final MeasureRecordListReq val$req;
  final OnResponseListener val$lsn;

  HttpManager$95(HttpManager manager, MeasureRecordListReq req, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$req = req;
    this.val$lsn = listener;
  }

  public void run()
  {
    MeasureRecordListResp response = (MeasureRecordListResp)this.val$req.getResponse();
    if (this.val$lsn != null)
      this.val$lsn.onComplete(true, response, 0, null);
  }
}
