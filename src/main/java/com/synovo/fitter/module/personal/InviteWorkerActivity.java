/*
 * Shows an invite screen whose button shares a WeChat web-page link, and checks the clipboard for
 * an account-switch code. onCreate asks PersonalPresenter for the invite URL; resultSuccess stores
 * it in mShareUrl, which the button's share flow later reads. ShareDialog returns a share type,
 * and share() downloads a thumbnail, then sends the link through msgApi. Separately,
 * getTextFromClip parses a JSON "code" from the clipboard, logs in with it, and offers to swap the
 * stored token for the returned account.
 */
package com.synovo.fitter.module.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.TokenModel;
import com.synovo.publicmodel.dialog.ShareDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@CreatePresenter(PersonalPresenter.class)
public class InviteWorkerActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    private final String TAG = InviteWorkerActivity.class.getSimpleName();

    @FieldView(R.id.btn)
    private Button mBtn;

    /**
     * Rebuilt on every button click, so each ShareDialog gets a fresh listener.
     */
    private ChangeListener mListenerShare;
    private IWXAPI msgApi;
    private String mShareTitle = "";
    private String mShareContent = "";
    /**
     * Stays empty until resultSuccess arrives, so a share made before then sends an empty
     * webpageUrl.
     */
    private String mShareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_worker);
        ViewFind.bind(this);
        mTvTitle.setText("邀请好友");

        // share() sends its requests through this API object, so it must be created before the
        // button can be clicked.
        msgApi = WXAPIFactory.createWXAPI(this, Config.weChatId, false);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and description are reset to these fixed texts on every click; only the
                // URL comes from the server.
                mShareTitle = "我在优匠家月赚几万元！赚钱不是梦！";
                mShareContent = "平台师傅免费入驻，接单方便！";
                //分享
                mListenerShare = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        // An empty string skips sharing; any other value is passed as the share
                        // type, where "weixin" targets a chat and anything else the timeline.
                        if (!TextUtils.isEmpty(s)) {
                            share(s, mShareUrl, mShareTitle, mShareContent);
                        }
                    }
                };
                ShareDialog shareDialog = new ShareDialog(mContext, mListenerShare);
                shareDialog.show();
            }
        });

        // The dialog is hidden in resultSuccess or resultFailure, whichever answers inviteFriends.
        showLoadingDialog("");
        getMvpPresenter().inviteFriends();

        //读取剪贴板内容
        getTextFromClip(mContext);
    }

    @Override
    public void resultSuccess(Object o, int requestCodeId) {
        hideLoadingDialog();
        // The response content is the invite link used as the shared page URL.
        mShareUrl = ((CodeMsgModel) o).getContent();
    }

    @Override
    public void resultFailure(String responseUrl, String msg, int requestCodeId) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, responseUrl);
    }

    @Override
    public void requestLoading() {
    }

    private ClipboardManager clipboardManager;

    /**
     * Reads the first clipboard item, extracts a JSON "code" field, and submits it with
     * loginRequest; a successful reply leads to a confirm dialog for switching accounts.
     */
    public void getTextFromClip(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //首要检查是否有内容
        if (!clipboardManager.hasPrimaryClip()) {
            LoggerUtils.d(TAG, "剪贴板内容为空");
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();

        if (clip == null || clip.getItemCount() <= 0 || clip.getItemAt(0) == null) {
            return;
        }

        // If getText() is null or throws, text keeps this value, which lacks "code", so the method
        // returns at the next check.
        String text = "123";
        try {
            text = clip.getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoggerUtils.d(TAG, "text = " + (text));

        // A quick substring test before parsing; text such as "barcode 42" passes it but then
        // fails JSON parsing and returns.
        if (!text.contains("code")) {
            return;
        }
        // Text that parses but has no "code" key, e.g. {"codes":1}, leaves code empty and still
        // reaches loginRequest.
        String code = "";
        try {
            JSONObject jsonObject = new JSONObject(text);
            if (jsonObject.has("code")) {
                code = jsonObject.getString("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        loginRequest(code, new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, final Response<TokenModel> response) {
                hideLoadingDialog();
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    ToastUtils.toast(mContext, R.string.network_disable);
                    return;
                }
                Log.d(TAG, response.body().toString());


                // The clipboard is overwritten with empty text on any 200 reply, so reopening the
                // screen does not submit the same code again.
                ClipData clipData = ClipData.newPlainText("Label", "");
                clipboardManager.setPrimaryClip(clipData);
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    ChangeListener listener = new ChangeListener() {
                        @Override
                        public void refreshString(String operation) {
                            // An empty operation from the dialog leaves the current token in
                            // place.
                            if (StringUtils.isStringEmpty(operation)) {
                                return;
                            }
                            // The new token goes into both Config and AppPreference, so the switch
                            // applies now and is saved in preferences.
                            Config.setsToken(response.body().getContext().getTokenValue());
                            AppPreference.setToken(mContext, response.body().getContext().getTokenValue());
                            ToastUtils.toast(mContext, "切换成功");
                        }
                    };
                    // The prompt shows the phone of the account that would be switched to.
                    CustomDialog dialog = new CustomDialog(mContext, "切换账号", "是否切换账号:" + response.body().getContext().getPhone(), "取消", "确定",
                            listener);
                    dialog.show();
                } else {
                    ToastUtils.toast(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                ToastUtils.toast(mContext, Config.FailMessage);
                hideLoadingDialog();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fetches a fixed thumbnail image first; the WeChat request is built only after the download
     * succeeds, and onError only logs, so nothing is shared then.
     */
    private void share(final String type, final String webpageUrl, final String mTitle, final String description) {

        final String shareUrl = "https://files.example/ic_worker_logo.png";
        BitmapUtils.getImage(shareUrl, new BitmapUtils.HttpCallBackListener() {
            @Override
            public void onFinish(final Bitmap response) {
                // The download callback is posted to the UI thread before the request is built and
                // sent.
                InviteWorkerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = webpageUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = mTitle;
                        msg.description = description;
                        // Passing true recycles the downloaded bitmap once it is compressed, so it
                        // is not reused afterwards.
                        msg.thumbData = bmpToByteArray(response, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // "weixin" sends to a single chat session; every other type falls through
                        // to the timeline.
                        if (type.equals("weixin")) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        msgApi.sendReq(req);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

    }

    private String buildTransaction(final String type) {
        // Appends the current millis to the type, e.g. "webpage" and 1234 give "webpage1234"; a
        // null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses the bitmap to PNG (the quality value has no effect for PNG) and returns the
     * bytes; if compress throws, whatever was written so far, possibly nothing, is returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stream is read before close(), so a failed close still returns the bytes.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
