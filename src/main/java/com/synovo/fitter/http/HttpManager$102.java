package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByIdReq;

class HttpManager$102
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final TaskQueryByIdReq val$req;
  
  HttpManager$102(HttpManager manager, OnResponseListener listener, TaskQueryByIdReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure the listener gets -1 in place of a response, plus the request's own return code and
   * message.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
