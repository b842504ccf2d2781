package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskConfirmListReq;

class HttpManager$108
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final TaskConfirmListReq val$req;
  
  HttpManager$108(HttpManager manager, OnResponseListener listener, TaskConfirmListReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure the listener gets -1 in place of a response, with the request's return code and
   * message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
