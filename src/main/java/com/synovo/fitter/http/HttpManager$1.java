package com.synovo.fitter.http;

/**
 * Publishes a comment through commentPublishRequest, using the values captured at construction.
 */
class HttpManager$1
  implements Runnable
{
  final HttpManager this$0;
  final String val$description;
  final int val$progress;
  final int val$attitude;
  final String val$commentUrls;
  final long val$userIdOrWorkerId;
  final String val$token;
  final int val$type;
  final String val$orderId;
  final OnResponseListener val$listener;
  
  /**
   * The parameter order matches the call in run. attitude, progress and type are all ints, so
   * swapping any two still compiles.
   */
  HttpManager$1(HttpManager manager, String orderId, String token, String description, int attitude, int progress, String commentUrls, int type, long userIdOrWorkerId, OnResponseListener listener)
  {
    this$0 = manager;
    val$orderId = orderId;
    val$token = token;
    val$description = description;
    val$attitude = attitude;
    val$progress = progress;
    val$commentUrls = commentUrls;
    val$type = type;
    val$userIdOrWorkerId = userIdOrWorkerId;
    val$listener = listener;
  }
  
  public void run()
  {
    try
    {
      this$0.commentPublishRequest(val$orderId, val$token, val$description, val$attitude, val$progress, val$commentUrls, val$type, val$userIdOrWorkerId, val$listener);
    }
    catch (Exception e)
    {
      // The exception is only printed; the listener gets no callback here.
      e.printStackTrace();
    }
  }
}
