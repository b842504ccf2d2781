/*
 * Receives payment results from the WeChat SDK. Both onCreate and onNewIntent hand the intent to
 * handleIntent, which calls onResp. On ERR_OK it shows a success toast. Any other errCode,
 * including cancellation, sends the "com.broadcast.action.pay" broadcast and shows a failure
 * toast. Every response finishes the activity.
 */
package com.synovo.fitter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    private IWXAPI api;
    Intent mIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果没回调onResp，八成是这句没有写
        api = WXAPIFactory.createWXAPI(this, Config.weChatId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "errCode = " + resp.errCode);
        // 微信支付

        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.toast(this, R.string.pay_success);
            finish();
        } else {
            // The failure broadcast carries no extras, so receivers learn only that the payment
            // did not end in ERR_OK, not the actual error code.
            mIntent = new Intent();
            mIntent.setAction("com.broadcast.action.pay");
            sendBroadcast(mIntent);
            ToastUtils.toast(this, R.string.alipay_error);
            finish();
        }
    }
}
