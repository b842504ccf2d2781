/*
 * Reports a failed working-task list request to the listener. It passes false, puts -1 in place of
 * a reply, and adds the return code and message the request recorded.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskWorkingListReq;

class TaskWorkingListFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final TaskWorkingListReq req;
  
  TaskWorkingListFailureRunnable(HttpManager manager, OnResponseListener listener, TaskWorkingListReq req)
  {
    this.manager = manager;
    this.listener = listener;
    this.req = req;
  }
  
  public void run()
  {
    if (listener != null) {
      listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
    }
  }
}
