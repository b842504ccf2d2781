/*
 * Captures every field of one measurement record plus tk and a listener, then on run forwards them
 * unchanged to measureRecordAddRequest; exceptions go to handlerRequestException with the same
 * listener and are printed rather than thrown.
 */
package com.synovo.fitter.http;

class MeasureRecordAddRunnable
  implements Runnable
{
  final HttpManager manager;
  final String taskId;
  final int windowType;
  final int bayWindowType;
  final int curtainBox;
  final int plasterLine;
  final String spaceName;
  final long productId;
  final String installationType;
  final int boxWidth;
  final int groundHeight;
  final String remark;
  final long surfaceType;
  final String imgs;
  final String measureImg;
  final String detail;
  final String tk;
  final OnResponseListener listener;

  /**
   * Parameter order matches the call in run; windowType through plasterLine, boxWidth and
   * groundHeight are ints and productId and surfaceType are longs, so swapping neighbours still
   * compiles and sends values in the wrong slots.
   */
  MeasureRecordAddRunnable(HttpManager manager, String taskId, int windowType, int bayWindowType, int curtainBox, int plasterLine, String spaceName, long productId, String installationType, int boxWidth, int groundHeight, String remark, long surfaceType, String imgs, String measureImg, String detail, String tk, OnResponseListener listener)
  {
    this.manager = manager;
    this.taskId = taskId;
    this.windowType = windowType;
    this.bayWindowType = bayWindowType;
    this.curtainBox = curtainBox;
    this.plasterLine = plasterLine;
    this.spaceName = spaceName;
    this.productId = productId;
    this.installationType = installationType;
    this.boxWidth = boxWidth;
    this.groundHeight = groundHeight;
    this.remark = remark;
    this.surfaceType = surfaceType;
    this.imgs = imgs;
    this.measureImg = measureImg;
    this.detail = detail;
    this.tk = tk;
    this.listener = listener;
  }

  public void run()
  {
    try
    {
      // The argument order here must stay in step with measureRecordAddRequest's parameters, since
      // the same types repeat.
      this.manager.measureRecordAddRequest(this.taskId, this.windowType, this.bayWindowType, this.curtainBox, this.plasterLine, this.spaceName, this.productId, this.installationType, this.boxWidth, this.groundHeight, this.remark, this.surfaceType, this.imgs, this.measureImg, this.detail, this.tk, this.listener);
    }
    catch (Exception exception)
    {
      this.manager.handlerRequestException(exception, this.listener);
      exception.printStackTrace();
    }
  }
}
