/*
 * Hands the reply of a finished apply-log request to the listener as a success, with return code 0
 * and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyLogReq;
import com.synovo.fitter.http.response.TaskApplyLogResp;

class TaskApplyLogSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskApplyLogReq req;
  final OnResponseListener listener;
  
  TaskApplyLogSuccessRunnable(HttpManager manager, TaskApplyLogReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The cast runs before the null check, so a reply of another type throws even when no listener
    // is set.
    TaskApplyLogResp taskApplyLogResp = (TaskApplyLogResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, taskApplyLogResp, 0, null);
    }
  }
}
