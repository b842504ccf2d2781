package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyPointReq;

class HttpManager$123
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  final MyPointReq val$req;
  
  HttpManager$123(HttpManager manager, OnResponseListener listener, MyPointReq req)
  {
    this$0 = manager;
    val$listener = listener;
    val$req = req;
  }
  
  /**
   * On failure -1 stands in for the response, and the code and message come from the request.
   */
  public void run()
  {
    if (val$listener != null) {
      val$listener.onComplete(false, -1, val$req.getReturnCode(), val$req.getReturnMessage());
    }
  }
}
