/*
 * Reports a failed query of a task's apply log to a non-null listener as false, with -1 in place
 * of a response and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyLogReq;

class TaskApplyLogFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final TaskApplyLogReq req;
  
  TaskApplyLogFailureRunnable(HttpManager manager, OnResponseListener listener, TaskApplyLogReq req)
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
