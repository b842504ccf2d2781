package com.synovo.fitter.http;

public abstract interface OnResponseListener extends OnAbstractListener
{
  public abstract void onComplete(boolean success, Object data, int code, String message);
}
