package com.synovo.fitter.http;

import com.synovo.fitter.http.request.DeviceRegisteReq;
import com.synovo.fitter.http.response.DeviceRegisteResp;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.prefs.GuideShownPrefs;

class HttpManager$11
  implements Runnable
{
  final HttpManager this$0;
  final DeviceRegisteReq val$deviceRegisteReq;
  final OnResponseListener val$listener;
  
  HttpManager$11(HttpManager manager, OnResponseListener listener, DeviceRegisteReq deviceRegisteReq)
  {
    this$0 = manager;
    val$listener = listener;
    val$deviceRegisteReq = deviceRegisteReq;
  }
  
  /**
   * The token and device id are stored only when a listener exists.
   */
  public void run()
  {
    if (val$listener != null)
    {
      DeviceRegisteResp deviceRegisteResp = (DeviceRegisteResp)val$deviceRegisteReq.getResponse();
      GuideShownPrefs.saveToken(this$0.mContext, deviceRegisteResp.token);
      // Logs that a token arrived without printing its value.
      AppLogger.e(HttpManager.TAG, "deviceRegisteResp.token received");
      
      GuideShownPrefs.saveDeviceId(this$0.mContext, deviceRegisteResp.deviceId);
      
      // This success path passes the request's actual return code and message, where the other
      // success paths pass 0 and null.
      val$listener.onComplete(true, deviceRegisteResp, val$deviceRegisteReq.getReturnCode(), val$deviceRegisteReq.getReturnMessage());
    }
  }
}
