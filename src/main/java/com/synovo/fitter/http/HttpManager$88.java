package com.synovo.fitter.http;

class HttpManager$88
  implements Runnable
{
  final HttpManager this$0;
  final String val$taskId;
  final int val$windowType;
  final int val$bayWindowType;
  final int val$curtainBox;
  final int val$plasterLine;
  final String val$spaceName;
  final long val$productId;
  final String val$installationType;
  final int val$boxWidth;
  final int val$groundHeight;
  final String val$remark;
  final long val$surfaceType;
  final String val$imgs;
  final String val$measureImg;
  final String val$detail;
  final String val$tk;
  final OnResponseListener val$lsn;

  HttpManager$88(HttpManager manager, String taskId, int windowType, int bayWindowType, int curtainBox, int plasterLine, String spaceName, long productId, String installationType, int boxWidth, int groundHeight, String remark, long surfaceType, String imgs, String measureImg, String detail, String tk, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$taskId = taskId;
    this.val$windowType = windowType;
    this.val$bayWindowType = bayWindowType;
    this.val$curtainBox = curtainBox;
    this.val$plasterLine = plasterLine;
    this.val$spaceName = spaceName;
    this.val$productId = productId;
    this.val$installationType = installationType;
    this.val$boxWidth = boxWidth;
    this.val$groundHeight = groundHeight;
    this.val$remark = remark;
    this.val$surfaceType = surfaceType;
    this.val$imgs = imgs;
    this.val$measureImg = measureImg;
    this.val$detail = detail;
    this.val$tk = tk;
    this.val$lsn = listener;
  }

  public void run()
  {
    try
    {
      this.this$0.measureRecordAddRequest(this.val$taskId, this.val$windowType, this.val$bayWindowType, this.val$curtainBox, this.val$plasterLine, this.val$spaceName, this.val$productId, this.val$installationType, this.val$boxWidth, this.val$groundHeight, this.val$remark, this.val$surfaceType, this.val$imgs, this.val$measureImg, this.val$detail, this.val$tk, this.val$lsn);
      return;
    }
    catch (Exception exception)
    {
      this.this$0.handlerRequestException(exception, this.val$lsn);
      exception.printStackTrace();
    }
  }
}
