package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedDetailReq;
import com.synovo.fitter.http.response.RedDetailResp;

class HttpManager$128
  implements Runnable
{
  final HttpManager this$0;
  final RedDetailReq val$req;
  final OnResponseListener val$listener;
  
  HttpManager$128(HttpManager manager, RedDetailReq req, OnResponseListener listener)
  {
    this$0 = manager;
    val$req = req;
    val$listener = listener;
  }
  
  /**
   * On success the detail response goes to the listener with code 0 and no message. getResponse
   * runs whether or not there is a listener.
   */
  public void run()
  {
    RedDetailResp redDetail = (RedDetailResp)val$req.getResponse();
    if (val$listener != null) {
      val$listener.onComplete(true, redDetail, 0, null);
    }
  }
}
