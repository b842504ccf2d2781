package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordUploadReq;

class HttpManager$90
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$lsn;
  final MeasureRecordUploadReq val$req;

  HttpManager$90(HttpManager manager, OnResponseListener listener, MeasureRecordUploadReq req)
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
