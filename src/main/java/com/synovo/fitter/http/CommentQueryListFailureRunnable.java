/*
 * Reports a failed comment-list query to the listener, if one is set, with -1 in the response slot
 * and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentQueryListReq;

class CommentQueryListFailureRunnable
  implements Runnable
{
  final HttpManager manager;
  final OnResponseListener listener;
  final CommentQueryListReq req;

  CommentQueryListFailureRunnable(HttpManager manager, OnResponseListener listener, CommentQueryListReq req)
  {
    this.manager = manager;
    this.listener = listener;
    this.req = req;
  }

  public void run()
  {
    if (this.listener != null)
      this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
  }
}
