package com.synovo.fitter.http;

class HttpManager$121
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final int val$pageNo;
  final int val$type;
  final OnResponseListener val$listener;
  
  /**
   * pageNo and type are both ints and must stay in the order queryPointInfoRequest takes them;
   * swapping them still compiles.
   */
  HttpManager$121(HttpManager manager, int pageNo, int type, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$pageNo = pageNo;
    val$type = type;
    val$token = token;
    val$listener = listener;
  }
  
  public void run()
  {
    try
    {
      this$0.queryPointInfoRequest(val$pageNo, val$type, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
