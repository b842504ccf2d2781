package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyPointReq;
import com.synovo.fitter.http.response.MyPointResp;

class HttpManager$122
  implements Runnable
{
  final HttpManager this$0;
  final MyPointReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$122(HttpManager manager, MyPointReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the point response goes to the listener with code 0 and no message. It is fetched
   * even when there is no listener.
   */
  public void run()
  {
    MyPointResp pointInfo = (MyPointResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, pointInfo, 0, null);
    }
  }
}
