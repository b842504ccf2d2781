package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDeleteReq;
import com.synovo.fitter.http.response.CommonResp;

class HttpManager$92
  implements Runnable
{
  final HttpManager this$0;
  final MeasureRecordDeleteReq val$req;
  final OnResponseListener val$lsn;

  HttpManager$92(HttpManager manager, MeasureRecordDeleteReq req, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$req = req;
    this.val$lsn = listener;
  }

  public void run()
  {
    CommonResp response = (CommonResp)this.val$req.getResponse();
    if (this.val$lsn != null)
      this.val$lsn.onComplete(true, response, 0, null);
  }
}
