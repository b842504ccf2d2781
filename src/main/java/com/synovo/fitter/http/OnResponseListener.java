package com.synovo.fitter.http;

import com.briretor.datalib.net.client.BaseRequest;

public abstract interface OnResponseListener extends OnAbstractListener
{
  public abstract void onComplete(boolean success, Object data, int code, String message);

  /**
   * HttpManager's report of a request that came back with return code 0: its parsed response,
   * code 0 and no message.
   */
  default void onSuccess(BaseRequest request)
  {
    onComplete(true, request.getResponse(), 0, null);
  }

  /**
   * HttpManager's report of a request the server refused: the request's return code and message.
   * The device registration reports a null request, which gives code -1 and no message.
   */
  default void onFailed(BaseRequest request)
  {
    if (request == null)
      onComplete(false, -1, -1, null);
    else
      onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
  }
}
