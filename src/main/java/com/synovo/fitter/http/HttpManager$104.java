package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyLogReq;
import com.synovo.fitter.http.response.TaskApplyLogResp;

class HttpManager$104
  implements Runnable
{
  final HttpManager this$0;
  final TaskApplyLogReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$104(HttpManager manager, TaskApplyLogReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the log response goes to the listener with code 0 and a null message. It is fetched
   * even when there is no listener.
   */
  public void run()
  {
    TaskApplyLogResp taskApplyLogResp = (TaskApplyLogResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, taskApplyLogResp, 0, null);
    }
  }
}
