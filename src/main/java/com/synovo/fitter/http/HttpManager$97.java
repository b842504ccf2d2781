package com.synovo.fitter.http;

class HttpManager$97
  implements Runnable
{
  final HttpManager this$0;
  final int val$pageIndex;
  final long val$industryId;
  final int val$distance;
  final int val$orderType;
  final double val$latitude;
  final double val$longtitude;
  final String val$dtk;
  final OnResponseListener val$lsn;

  HttpManager$97(HttpManager manager, int pageIndex, long industryId, int distance, int orderType, double latitude, double longitude, String dtk, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$pageIndex = pageIndex;
    this.val$industryId = industryId;
    this.val$distance = distance;
    this.val$orderType = orderType;
    this.val$latitude = latitude;
    this.val$longtitude = longitude;
    this.val$dtk = dtk;
    this.val$lsn = listener;
  }

  public void run()
  {
    try
    {
      this.this$0.taskQueryByLbsRequest(this.val$pageIndex, this.val$industryId, this.val$distance, this.val$orderType, this.val$latitude, this.val$longtitude, this.val$dtk, this.val$lsn);
      return;
    }
    catch (Exception exception)
    {
      this.this$0.handlerRequestException(exception, this.val$lsn);
      exception.printStackTrace();
    }
  }
}
