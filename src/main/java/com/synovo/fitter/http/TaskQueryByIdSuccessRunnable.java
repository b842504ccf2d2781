/*
 * Passes the task-by-id reply to the listener as a success, with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskQueryByIdReq;
import com.synovo.fitter.http.response.TaskQueryByIdResp;

class TaskQueryByIdSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final TaskQueryByIdReq req;
  final OnResponseListener listener;
  
  TaskQueryByIdSuccessRunnable(HttpManager manager, TaskQueryByIdReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The cast to TaskQueryByIdResp happens before the listener check, so a reply of another type
    // throws even with no listener.
    TaskQueryByIdResp tqbiResp = (TaskQueryByIdResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, tqbiResp, 0, null);
    }
  }
}
