package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyingListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class HttpManager$110
  implements Runnable
{
  final HttpManager this$0;
  final TaskApplyingListReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$110(HttpManager manager, TaskApplyingListReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * The applying list shares TaskConfigmListResp with the confirm and working lists, so the cast
   * fails for any other response type.
   */
  public void run()
  {
    TaskConfigmListResp taskApplyingList = (TaskConfigmListResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, taskApplyingList, 0, null);
    }
  }
}
