/*
 * Shows the app's version name and a title bar with a share button, and posts a share to a WeChat
 * medium through the Umeng social SDK. shareToWeixin registers two WeChat handlers, the second
 * flagged for the circle. It attaches text, title, link and image content for each handler, then
 * posts and sends the result to postListener. onActivityResult hands any single-sign-on result to
 * the handler that the SDK config holds for that request code, fetching the service first if no
 * share has run yet.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.common.AppUtils;
import com.synovo.fitter.common.InputListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class AboutActivity extends BaseActivity2 {
    private int counter = 0;
    private TextView versionNameView;

    String title = "";
    String targetUrl = "";
    String shareText = "";
    String imageUrl = "";

    private UMSocialService socialService;
    InputListener utilHelper;

    /**
     * Built with the activity and passed to postShare, so share results arrive at a
     * ShareResultListener that holds this activity.
     */
    SocializeListeners.SnsPostListener postListener = new ShareResultListener(this);

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_about_new);
        versionNameView = (TextView) findViewById(R.id.versionName);
        // The version name from AppUtils is shown after a fixed label.
        versionNameView.setText("版本号: " + AppUtils.getVersionName(this));

        titleBar.setTitle(R.string.title_about);
        rightButton.setText("分享");
        // The share button's listener receives this activity, so it can call shareToWeixin with
        // the activity's share fields.
        rightButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void shareToWeixin(SHARE_MEDIA medium, String imageLocalFile, String url, String title, String text) {
        // Uses the same descriptor as onActivityResult, so the authorization callback looks up
        // handlers on a service obtained the same way.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        socialService.setShareContent(text);
        socialService.setShareMedia(new UMImage(context.getApplicationContext(), imageLocalFile));
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.setTitle(title);
        wxHandler.setTargetUrl(url);
        // Registering the handler with the SDK is what lets postShare reach plain WeChat.
        wxHandler.addToSocialSDK();

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(text);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(new UMImage(context, imageLocalFile));
        socialService.setShareMedia(weixinContent);

        UMWXHandler circleMedia = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // setToCircle(true) is the only difference from the handler above, and it makes this
        // registration target the circle.
        circleMedia.setToCircle(true);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(url);
        circleMedia.addToSocialSDK();

        // 设置朋友圈分享的内容
        CircleShareContent circleMedia_content = new CircleShareContent();
        circleMedia_content.setShareContent(text);
        circleMedia_content.setTitle(title);
        circleMedia_content.setShareImage(new UMImage(context, imageLocalFile));
        circleMedia_content.setTargetUrl(url);
        socialService.setShareMedia(circleMedia_content);
        // The caller's medium picks which of the two registered targets receives the post.
        socialService.postShare(context, medium, postListener);
    }

    /**
     * 授权分享的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // socialService is set only in shareToWeixin, so a result that arrives before any share
        // needs the service fetched here.
        if (socialService == null) {
            socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        }
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        // Only request codes for which the SDK config has a handler are passed on; other results
        // are ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
