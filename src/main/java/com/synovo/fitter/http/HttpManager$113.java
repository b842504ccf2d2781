package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskWorkingListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class HttpManager$113
  implements Runnable
{
  final HttpManager this$0;
  final TaskWorkingListReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$113(HttpManager manager, TaskWorkingListReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * The working list also arrives as TaskConfigmListResp. Success always reports code 0 and a null
   * message.
   */
  public void run()
  {
    TaskConfigmListResp workingList = (TaskConfigmListResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, workingList, 0, null);
    }
  }
}
