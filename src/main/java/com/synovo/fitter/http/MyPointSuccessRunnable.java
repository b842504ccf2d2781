/*
 * Reports a successful points query by handing the request's response, cast to MyPointResp, to a
 * non-null listener with code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyPointReq;
import com.synovo.fitter.http.response.MyPointResp;

class MyPointSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final MyPointReq req;
  final OnResponseListener listener;
  
  MyPointSuccessRunnable(HttpManager manager, MyPointReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    // The cast runs even when listener is null.
    MyPointResp pointInfo = (MyPointResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, pointInfo, 0, null);
    }
  }
}
