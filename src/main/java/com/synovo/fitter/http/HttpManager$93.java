package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDeleteReq;

class HttpManager$93
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$lsn;
  final MeasureRecordDeleteReq val$req;

  HttpManager$93(HttpManager manager, OnResponseListener listener, MeasureRecordDeleteReq req)
  {
    this.this$0 = manager;
    this.val$lsn = listener;
    this.val$req = req;
  }

  public void run()
  {
    if (this.val$lsn != null)
      this.val$lsn.onComplete(false, -1, this.val$req.getReturnCode(), this.val$req.getReturnMessage());
  }
}
