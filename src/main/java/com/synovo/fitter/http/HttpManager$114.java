package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskWorkingListReq;

class HttpManager$114
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final TaskWorkingListReq val$req;
  
  HttpManager$114(HttpManager manager, OnResponseListener listener, TaskWorkingListReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure -1 goes in the response slot, and the code and message come from the request.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
