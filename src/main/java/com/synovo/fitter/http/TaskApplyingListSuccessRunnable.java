/*
 * Passes the applying-task list reply to the listener as a success, with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyingListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class TaskApplyingListSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskApplyingListReq req;
  final OnResponseListener listener;
  
  TaskApplyingListSuccessRunnable(HttpManager manager, TaskApplyingListReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The reply is read as TaskConfigmListResp, the same type the confirm-list and working-list
    // success runnables cast to, so a reply of another type throws here.
    TaskConfigmListResp taskApplyingList = (TaskConfigmListResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, taskApplyingList, 0, null);
    }
  }
}
