/*
 * Passes the working-task list reply to the listener as a success, with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskWorkingListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

class TaskWorkingListSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskWorkingListReq req;
  final OnResponseListener listener;
  
  TaskWorkingListSuccessRunnable(HttpManager manager, TaskWorkingListReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // Read as TaskConfigmListResp, the type the applying and confirm lists also use; the cast runs
    // even when the listener is null.
    TaskConfigmListResp workingList = (TaskConfigmListResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, workingList, 0, null);
    }
  }
}
