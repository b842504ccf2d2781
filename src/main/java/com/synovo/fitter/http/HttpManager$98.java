package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByLbsReq;
import com.synovo.fitter.http.response.TaskQueryByLbsResp;

class HttpManager$98
  implements Runnable
{
  final HttpManager this$0;
  final TaskQueryByLbsReq val$req;
  final OnResponseListener val$lsn;

  HttpManager$98(HttpManager manager, TaskQueryByLbsReq req, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$req = req;
    this.val$lsn = listener;
  }

  public void run()
  {
    TaskQueryByLbsResp response = (TaskQueryByLbsResp)this.val$req.getResponse();
    if (this.val$lsn != null)
      this.val$lsn.onComplete(true, response, 0, null);
  }
}
