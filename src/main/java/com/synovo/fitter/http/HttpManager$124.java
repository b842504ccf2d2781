package com.synovo.fitter.http;

class HttpManager$124
  implements Runnable
{
  final HttpManager this$0;
  final String val$token;
  final int val$price;
  final int val$type;
  final OnResponseListener val$listener;
  
  /**
   * price and type are both ints, passed to withdrawRedPakcageRequest in this order. Swapping them
   * compiles but sends the wrong values.
   */
  HttpManager$124(HttpManager manager, int price, int type, String token, OnResponseListener listener)
  {
    this$0 = manager;
    val$price = price;
    val$type = type;
    val$token = token;
    val$listener = listener;
  }
  
  public void run()
  {
    try
    {
      this$0.withdrawRedPakcageRequest(val$price, val$type, val$token, val$listener);
    }
    catch (Exception e)
    {
      this$0.handlerRequestException(e, val$listener);
      e.printStackTrace();
    }
  }
}
