package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByIdReq;
import com.synovo.fitter.http.response.TaskQueryByIdResp;

class HttpManager$101
  implements Runnable
{
  final HttpManager this$0;
  final TaskQueryByIdReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$101(HttpManager manager, TaskQueryByIdReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the listener gets the response with code 0 and no message. getResponse is called
   * even when there is no listener.
   */
  public void run()
  {
    TaskQueryByIdResp tqbiResp = (TaskQueryByIdResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, tqbiResp, 0, null);
    }
  }
}
