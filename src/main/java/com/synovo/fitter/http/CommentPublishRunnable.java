/*
 * Carries the arguments of a comment-publishing request so that run can make the blocking call to
 * HttpManager.commentPublishRequest on whatever thread executes it, passing the listener through
 * so the manager can report the result.
 */
package com.synovo.fitter.http;

class CommentPublishRunnable
  implements Runnable
{
  final HttpManager manager;
  final String description;
  final int progress;
  final int attitude;
  final String commentUrls;
  final long userIdOrWorkerId;
  final String token;
  final int type;
  final String orderId;
  final OnResponseListener listener;
  
  CommentPublishRunnable(HttpManager manager, String orderId, String token, String description, int attitude, int progress, String commentUrls, int type, long userIdOrWorkerId, OnResponseListener listener)
  {
    this.manager = manager;
    this.orderId = orderId;
    this.token = token;
    this.description = description;
    this.attitude = attitude;
    this.progress = progress;
    this.commentUrls = commentUrls;
    this.type = type;
    this.userIdOrWorkerId = userIdOrWorkerId;
    this.listener = listener;
  }
  
  public void run()
  {
    try
    {
      manager.commentPublishRequest(orderId, token, description, attitude, progress, commentUrls, type, userIdOrWorkerId, listener);
    }
    catch (Exception e)
    {
      // Reporting the exception here, before the stack trace is printed, means the listener still
      // hears of the failure, since no Exception is allowed to leave run.
      manager.handlerRequestException(e, listener);
      e.printStackTrace();
    }
  }
}
