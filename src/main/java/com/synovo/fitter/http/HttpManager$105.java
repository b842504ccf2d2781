package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyLogReq;

class HttpManager$105
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final TaskApplyLogReq val$req;
  
  HttpManager$105(HttpManager manager, OnResponseListener listener, TaskApplyLogReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure -1 takes the response slot, and the code and message come from the request.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
