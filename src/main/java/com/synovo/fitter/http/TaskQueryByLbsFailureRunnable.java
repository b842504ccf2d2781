/*
 * Reports a failed TaskQueryByLbs request. If a listener is set, it gets success false, -1 instead
 * of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByLbsReq;

class TaskQueryByLbsFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final TaskQueryByLbsReq req;

  TaskQueryByLbsFailureRunnable(HttpManager manager, OnResponseListener listener, TaskQueryByLbsReq req)
  {
    this.manager = manager;
    this.listener = listener;
    this.req = req;
  }

  public void run()
  {
    if (this.listener != null)
      this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
  }
}
