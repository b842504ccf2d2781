/*
 * Handles callbacks from the WeChat SDK. onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. When an auth response
 * succeeds, the one-time code goes into a signed Retrofit login request while a loading dialog is
 * shown. A success code from the server triggers an in-app broadcast with the returned data. Each
 * branch of onResp ends in finish(); for the auth-success branch this happens only once the
 * request's callback runs.
 */
package com.synovo.fitter.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.fitter.module.main.LoadingActivity;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.CustomProgressDialog;
import com.synovo.publicmodel.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Created once in onCreate from Config.weChatId, then reused by onNewIntent for intents that
     * reach this same instance.
     */
    private IWXAPI mIwxapi;

    private Context mContext;
    /**
     * Holds the most recently enqueued login call; it is assigned in loginRequest.
     */
    private Call<WorkerModel> call;
    /**
     * Created lazily by the first showLoadingDialog call and then reused, so later calls only show
     * or hide the same dialog.
     */
    private CustomProgressDialog mDialog;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果没回调onResp，八成是这句没有写
        mIwxapi =
                WXAPIFactory.createWXAPI(this, Config.weChatId);
        mIwxapi.handleIntent(getIntent(), this);
        // Assigned after handleIntent, but it is read only inside the Retrofit onResponse
        // callback, which runs later on the main thread.
        mContext = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and handleIntent dispatches
        // it because onCreate does not run again for a reused instance.
        setIntent(intent);
        mIwxapi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests get the extra handling; every request type reaches the
        // finish() below.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            goToShowMsg(req);
        }
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The message's media object is read as an app-extend object so its extInfo and filePath
        // can be logged.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ").append(wxMsg.description).append("\n");
        msg.append("extInfo: ").append(obj.extInfo).append("\n");
        msg.append("filePath: ").append(obj.filePath);
        // The assembled text is only logged; the user is sent to LoadingActivity whatever it
        // contains.
        Log.d(TAG, "msggg = " + msg);
        startActivity(new Intent(this, LoadingActivity.class));
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // 首先判断是否为授权结果的响应，而不是其他功能的响应
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Error codes other than denied, cancel and OK fall to the default branch, which
            // finishes without a toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.toast(this, R.string.weixin_login_denied);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.toast(this, R.string.weixin_login_cancel);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The one-time authorization code from the auth response is the only user data
                    // passed to loginRequest.
                    String code = ((SendAuth.Resp) resp).code;
                    Log.d(TAG, "auth code received");
                    // An empty message makes showLoadingDialog fall back to R.string.loading.
                    showLoadingDialog("");
                    loginRequest(code, new Callback<WorkerModel>() {
                        @Override
                        public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                            hideLoadingDialog();
                            // When the status is not 200 or the body is empty, this shows a
                            // toast and finishes the activity.
                            if (response.code() == 200 && response.body() != null) {
                                Log.d(TAG, response.toString() + "\n" + response.body());
                                // An HTTP 200 response can still be a business failure; only a
                                // body code equal to Config.SuccessCode counts as a login.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    WorkerModel model = response.body();
                                    mIntent = new Intent();
                                    // Only model.getContext() is sent, under the extra "data".
                                    // setPackage limits delivery to receivers inside this app that
                                    // listen for this action.
                                    mIntent.putExtra("data", model.getContext());
                                    mIntent.setAction("com.broadcast.action");
                                    mIntent.setPackage(getPackageName());
                                    sendBroadcast(mIntent);
                                } else {
                                    // Otherwise the server's own message text is shown to the
                                    // user.
                                    ToastUtils.toast(WXEntryActivity.this, response.body().getMessage());
                                }
                                finish();
                            } else {
                                ToastUtils.toast(mContext, R.string.network_disable);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<WorkerModel> call, Throwable t) {
                            // Runs for transport-level failures such as no connection, where there
                            // is no HTTP response at all.
                            ToastUtils.toast(WXEntryActivity.this, Config.FailMessage);
                            hideLoadingDialog();
                            finish();
                        }
                    });
                    break;
                default:
                    finish();
                    break;
            }
        } else if (resp.getType() == 19) {
            finish();
        } else {
            // Every other response type gets the share-success toast only when errCode is ERR_OK;
            // errors finish silently.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.toast(this, R.string.share_success);
            }
            finish();
        }
    }

    /* 微信登录 */
    public void loginRequest(String code, Callback<WorkerModel> callback) {
        // Builds the signed login call. The sign covers a map holding only the code, together with
        // Config.AppKey and a fresh timestamp and nonce. The same timestamp and nonce are then
        // sent alongside the sign.
        UrlPath apiService = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);

        String sign = CommonUtils.getSign(params, Config.AppKey, timestamp, nonce);
        call = apiService.wechatLogin(code, sign, timestamp, nonce);
        // enqueue is asynchronous, so the callback runs after onResp has returned and the activity
        // is still open with the dialog showing.
        call.enqueue(callback);
    }

    /**
     * The message is applied only when the dialog is first created. A later call with different
     * text leaves the existing dialog's message unchanged.
     */
    public void showLoadingDialog(String msg) {
        if (mDialog == null) {
            if (TextUtils.isEmpty(msg)) {
                msg = getResources().getString(R.string.loading);
            }
            mDialog = new CustomProgressDialog(this, com.synovo.fitter.R.style.CustomDialog);
            mDialog.setMsg(msg);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * This is a no-op when no dialog was ever created or it is already dismissed, so it can be
     * called from any exit path.
     */
    public void hideLoadingDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, since it is bound to this activity's
        // window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
