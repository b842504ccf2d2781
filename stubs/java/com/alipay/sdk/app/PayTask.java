package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's payment call. The payment service can't be reached from here, so
 * every payment ends unpaid, as the SDK reports it when it has no connection (6002).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6002};memo={网络连接出错};result={}";
    }
}
