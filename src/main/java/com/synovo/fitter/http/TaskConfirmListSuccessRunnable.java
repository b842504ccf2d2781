/*
 * Passes the confirm-task list reply to the listener as a success, with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskConfirmListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class TaskConfirmListSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskConfirmListReq req;
  final OnResponseListener listener;
  
  TaskConfirmListSuccessRunnable(HttpManager manager, TaskConfirmListReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // Cast to the shared TaskConfigmListResp type before the null check, so a reply of any other
    // type throws even without a listener.
    TaskConfigmListResp taskConfirmList = (TaskConfigmListResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, taskConfirmList, 0, null);
    }
  }
}
