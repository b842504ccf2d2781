/*
 * Reports a failed applying-task list request to the listener. It passes false, puts -1 in the
 * result slot, and adds the return code and message the request recorded.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskApplyingListReq;

class TaskApplyingListFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final TaskApplyingListReq req;
  
  TaskApplyingListFailureRunnable(HttpManager manager, OnResponseListener listener, TaskApplyingListReq req)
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
