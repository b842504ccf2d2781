package com.synovo.fitter.http;

import com.briretor.datalib.net.ServerRequestUtils;
import com.briretor.datalib.net.client.ApiContext;
import com.briretor.datalib.net.client.BaseRequest;

import java.io.InputStream;

final class NetHelper$1
  implements ServerRequestUtils.ResponseFiller
{
  final ApiContext val$context;
  final BaseRequest val$requests;

  NetHelper$1(ApiContext context, BaseRequest request)
  {
    this.val$context = context;
    this.val$requests = request;
  }

  public void fill(InputStream stream)
  {
    this.val$context.fillResponse(this.val$requests, stream);
  }
}
