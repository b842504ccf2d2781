package com.synovo.fitter.http;

class HttpManager$94
  implements Runnable
{
  final HttpManager this$0;
  final String val$taskId;
  final int val$pageNo;
  final String val$tk;
  final OnResponseListener val$lsn;

  HttpManager$94(HttpManager manager, String taskId, int pageNo, String tk, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$taskId = taskId;
    this.val$pageNo = pageNo;
    this.val$tk = tk;
    this.val$lsn = listener;
  }

  public void run()
  {
    try
    {
      this.this$0.measureRecordListRequest(this.val$taskId, this.val$pageNo, this.val$tk, this.val$lsn);
      return;
    }
    catch (Exception exception)
    {
      this.this$0.handlerRequestException(exception, this.val$lsn);
      exception.printStackTrace();
    }
  }
}
