/*
 * Runs a paged task query around a latitude and longitude, with an industry id, distance, order
 * type, dtk and the listener. Exceptions go to handlerRequestException, are printed, and are not
 * rethrown.
 */
package com.synovo.fitter.http;

class TaskQueryByLbsRunnable
  implements Runnable
{
  final HttpManager manager;
  final int pageIndex;
  final long industryId;
  final int distance;
  final int orderType;
  final double latitude;
  final double longitude;
  final String dtk;
  final OnResponseListener listener;

  TaskQueryByLbsRunnable(HttpManager manager, int pageIndex, long industryId, int distance, int orderType, double latitude, double longitude, String dtk, OnResponseListener listener)
  {
    this.manager = manager;
    this.pageIndex = pageIndex;
    this.industryId = industryId;
    this.distance = distance;
    this.orderType = orderType;
    this.latitude = latitude;
    this.longitude = longitude;
    this.dtk = dtk;
    this.listener = listener;
  }

  public void run()
  {
    try
    {
      // pageIndex, distance and orderType are all int, and latitude and longitude are both double.
      // The order here must match the request method, because a swap still compiles.
      this.manager.taskQueryByLbsRequest(this.pageIndex, this.industryId, this.distance, this.orderType, this.latitude, this.longitude, this.dtk, this.listener);
    }
    catch (Exception exception)
    {
      this.manager.handlerRequestException(exception, this.listener);
      exception.printStackTrace();
    }
  }
}
