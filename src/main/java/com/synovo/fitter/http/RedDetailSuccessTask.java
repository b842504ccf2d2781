/*
 * Reports a successful red detail query by handing the response, cast to RedDetailResp, to a
 * non-null listener. It passes code 0 and no message rather than the request's own values.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedDetailReq;
import com.synovo.fitter.http.response.RedDetailResp;

class RedDetailSuccessTask
  implements Runnable
{
  final HttpManager manager;
  final RedDetailReq req;
  final OnResponseListener listener;
  
  RedDetailSuccessTask(HttpManager manager, RedDetailReq req, OnResponseListener listener)
  {
    this.manager = manager;
    this.req = req;
    this.listener = listener;
  }
  
  public void run()
  {
    RedDetailResp redDetail = (RedDetailResp)req.getResponse();
    if (listener != null) {
      listener.onComplete(true, redDetail, 0, null);
    }
  }
}
