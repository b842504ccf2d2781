/*
 * Gathers the OS release, device model and IMEI, then hands them and the listener to the manager's
 * registration call, sending any exception it throws to the manager's error handler with that
 * listener.
 */
package com.synovo.fitter.http;

import android.os.Build;

import com.synovo.fitter.device.DeviceInfo;

class DeviceRegisterRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  
  DeviceRegisterRunnable(HttpManager manager, OnResponseListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  
  public void run()
  {
    String osVersion = Build.VERSION.RELEASE;
    String model = Build.MODEL;
    // Runs outside the try block, so an exception from this lookup is not passed to the listener.
    String imei = DeviceInfo.getImei(manager.mContext);
    
    try
    {
      manager.deviceRegistInner(osVersion, model, imei, listener);
    }
    catch (Exception e)
    {
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
