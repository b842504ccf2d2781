/*
 * Reports a failed device registration to the listener as false, with no response, code 0 and no
 * message; a null listener is skipped.
 */
package com.synovo.fitter.http;

class DeviceRegisterFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  
  DeviceRegisterFailureRunnable(HttpManager manager, OnResponseListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  
  public void run()
  {
    if (listener != null) {
      listener.onComplete(false, null, 0, null);
    }
  }
}
