package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentQueryListReq;

class HttpManager$9
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$lsn;
  final CommentQueryListReq val$deviceRegisteReq;

  HttpManager$9(HttpManager manager, OnResponseListener listener, CommentQueryListReq req)
  {
    this.this$0 = manager;
    this.val$lsn = listener;
    this.val$deviceRegisteReq = req;
  }

  public void run()
  {
    if (this.val$lsn != null)
      this.val$lsn.onComplete(false, -1, this.val$deviceRegisteReq.getReturnCode(), this.val$deviceRegisteReq.getReturnMessage());
  }
}
