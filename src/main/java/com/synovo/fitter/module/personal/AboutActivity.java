/*
 * Shows the app version and a toolbar share button that sends a web-page card to WeChat. A tap
 * fills the share fields and opens a ShareDialog. The string the dialog returns chooses the WeChat
 * scene in share(), which builds the message with a PNG thumbnail made by bmpToByteArray and sends
 * it through the WeChat API registered in onCreate.
 */
package com.synovo.fitter.module.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.dialog.ShareDialog;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

@CreatePresenter(PersonalPresenter.class)
public class AboutActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @FieldView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * WeChat API handle. It is created and registered in onCreate, before any click can reach
     * share() to use it.
     */
    private IWXAPI msgApi;
    /**
     * Filled only when the share button is tapped, and read later by the dialog callback. The
     * empty defaults are overwritten before share() runs.
     */
    private String mShareTitle = "";
    private String mShareContent = "";
    private String mShareIcon = "";
    private String mShareUrl = "";
    private ChangeListener mListenerShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ViewFind.bind(this);
        // The handle must be registered with the app id before sendReq is called in share().
        msgApi = WXAPIFactory.createWXAPI(this, Config.weChatId, true);
        msgApi.registerApp(Config.weChatId);
        mTvVersion.setText("版本号：" + DeviceUtils.getVersionName(mContext));
        mImgRight1.setImageResource(R.mipmap.ic_share);
        mImgRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareTitle = "我在巧匠通成功抢下万元订单！赚钱不是梦！";
                mShareContent = "平台师傅免费入驻，不赚差价！";
                mShareIcon = "http://image.fitter-share.example/images/share-icon.png";
                mShareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.synovo.fitter";
                // The dialog calls this listener back with a target id. An empty or null id sends
                // nothing; any non-empty id goes to share() with the URL, title and text set just
                // above.
                mListenerShare = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            share(string, mShareUrl, mShareTitle, mShareContent);
                        }
                    }
                };
                new ShareDialog(mContext, mListenerShare).show();
            }
        });
    }

    private void share(String id, String joinUrl, String title, String text) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = joinUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = text;
        // The thumbnail always comes from a bundled resource. mShareIcon is not used for it.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_loading_logo);
        // Passing true recycles the decoded bitmap after encoding, because nothing else holds it.
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each request a distinct transaction id, for example
        // "webpage" followed by the millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Only the exact id "weixin" targets a chat session. Every other id falls back to the
        // timeline scene.
        if (id.equals("weixin")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        msgApi.sendReq(req);
    }

    /**
     * A null type yields just the timestamp digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG into memory, optionally recycling it afterwards. Exceptions are
     * printed and swallowed, so the caller gets whatever bytes were written before the failure,
     * possibly an empty array.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bytes are copied out before close(). Closing a ByteArrayOutputStream does not
        // discard its buffer.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This screen never calls the presenter, so the MainView callbacks have nothing to handle.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result, int i) {

    }

    @Override
    public void resultFailure(String s, String s1, int i) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
