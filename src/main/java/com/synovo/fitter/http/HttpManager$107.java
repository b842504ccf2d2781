package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskConfirmListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class HttpManager$107
  implements Runnable
{
  final HttpManager this$0;
  final TaskConfirmListReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$107(HttpManager manager, TaskConfirmListReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * getResponse must return a TaskConfigmListResp, or the cast throws. The listener then gets it
   * with code 0 and no message.
   */
  public void run()
  {
    TaskConfigmListResp taskConfirmList = (TaskConfigmListResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, taskConfirmList, 0, null);
    }
  }
}
