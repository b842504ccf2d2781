/*
 * Base callback for internal errors, reported as code and message.
 */
package com.synovo.fitter.http;

public abstract interface OnAbstractListener
{
  public abstract void onInernError(int code, String message);
}
