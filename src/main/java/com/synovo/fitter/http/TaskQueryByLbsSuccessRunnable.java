/*
 * Delivers a successful TaskQueryByLbs result. The request's response is cast to
 * TaskQueryByLbsResp and passed to any listener with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByLbsReq;
import com.synovo.fitter.http.response.TaskQueryByLbsResp;

class TaskQueryByLbsSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskQueryByLbsReq req;
  final OnResponseListener listener;

  TaskQueryByLbsSuccessRunnable(HttpManager manager, TaskQueryByLbsReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }

  public void run()
  {
    // The cast comes before the listener check, so a wrong response type throws either way.
    TaskQueryByLbsResp response = (TaskQueryByLbsResp)this.req.getResponse();
    if (this.listener != null)
      this.listener.onComplete(true, response, 0, null);
  }
}
