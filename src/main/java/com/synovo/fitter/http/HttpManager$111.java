package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyingListReq;

class HttpManager$111
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final TaskApplyingListReq val$req;
  
  HttpManager$111(HttpManager manager, OnResponseListener listener, TaskApplyingListReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure the listener gets -1 in place of a response, along with the request's return code
   * and message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
