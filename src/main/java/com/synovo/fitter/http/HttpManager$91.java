package com.synovo.fitter.http;

class HttpManager$91
  implements Runnable
{
  final HttpManager this$0;
  final String val$recordId;
  final String val$tk;
  final OnResponseListener val$lsn;

  HttpManager$91(HttpManager manager, String recordId, String tk, OnResponseListener listener)
  {
    this.this$0 = manager;
    this.val$recordId = recordId;
    this.val$tk = tk;
    this.val$lsn = listener;
  }

  public void run()
  {
    try
    {
      this.this$0.measureRecordDeleteRequest(this.val$recordId, this.val$tk, this.val$lsn);
      return;
    }
    catch (Exception exception)
    {
      this.this$0.handlerRequestException(exception, this.val$lsn);
      exception.printStackTrace();
    }
  }
}
