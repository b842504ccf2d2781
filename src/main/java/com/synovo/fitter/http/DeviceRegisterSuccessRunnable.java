/*
 * Finishes a successful device registration by saving the token and device id from the server's
 * response through GuideShownPrefs, then reporting success with the request's return code and
 * message. The saves happen inside the listener null check, so with no listener nothing is saved.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.DeviceRegisteReq;
import com.synovo.fitter.http.response.DeviceRegisteResp;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.prefs.GuideShownPrefs;

class DeviceRegisterSuccessRunnable
  implements Runnable
{
  final HttpManager manager;
  final DeviceRegisteReq deviceRegisteReq;
  final OnResponseListener listener;
  
  DeviceRegisterSuccessRunnable(HttpManager manager, OnResponseListener listener, DeviceRegisteReq deviceRegisteReq)
  {
    this.manager = manager;
    this.listener = listener;
    this.deviceRegisteReq = deviceRegisteReq;
  }
  
  public void run()
  {
    if (listener != null)
    {
      DeviceRegisteResp deviceRegisteResp = (DeviceRegisteResp)deviceRegisteReq.getResponse();
      GuideShownPrefs.saveToken(manager.mContext, deviceRegisteResp.token);
      AppLogger.e(HttpManager.TAG, "deviceRegisteResp.token received");
      
      GuideShownPrefs.saveDeviceId(manager.mContext, deviceRegisteResp.deviceId);
      
      // This runs after both saves, so a listener reading the prefs already sees the new token and
      // device id.
      listener.onComplete(true, deviceRegisteResp, deviceRegisteReq.getReturnCode(), deviceRegisteReq.getReturnMessage());
    }
  }
}
