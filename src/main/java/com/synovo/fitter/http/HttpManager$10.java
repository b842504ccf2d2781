package com.synovo.fitter.http;

import android.os.Build;

import com.synovo.fitter.device.DeviceInfo;

class HttpManager$10
  implements Runnable
{
  final HttpManager this$0;
  final OnResponseListener val$listener;
  
  HttpManager$10(HttpManager manager, OnResponseListener listener)
  {
    this$0 = manager;
    val$listener = listener;
  }
  
  public void run()
  {
    // The OS release, model and IMEI are read when run executes, not when the task is built.
    String osVersion = Build.VERSION.RELEASE;
    String model = Build.MODEL;
    String imei = DeviceInfo.getImei(this$0.mContext);
    
    try
    {
      this$0.deviceRegistInner(osVersion, model, imei, val$listener);
    }
    catch (Exception e)
    {
      // The exception is only printed; the listener is not called.
      e.printStackTrace();
    }
  }
}
