package com.synovo.fitter.module.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;

/**
 * @Describe 公告详情界面
 */
@CreatePresenter(MessagePresenter.class)
public class AdviceDetailActivity extends AbstractMvpAppCompatActivity<MainView, MessagePresenter> implements MainView {

    @FieldView(R.id.webView)
    private WebView webView;
    @FieldView(R.id.tv_time)
    TextView mTvTime;
    @FieldView(R.id.tv_title2)
    TextView mTvTitle2;
    @FieldView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Notice id from the intent; it is 0 when the extra is absent.
     */
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_detail);
        ViewFind.bind(this);
        id = getIntent().getLongExtra("id", 0);
        mTvTitle.setText("公告详情");
        initwebView();
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0); // 设置背景色
        showLoadingDialog("");
        getMvpPresenter().queryNoticeDetails(id);
    }

    /**
     * Wraps the body in a page whose viewport follows the device width, whose images scale to full
     * width with automatic height, and whose margins are all zero.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    private void initwebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);  //不允许访问本地文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Page script can reach this object as window.localBridge; onPageFinished calls it.
        this.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "localBridge");

        //不拦截网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content modes exist only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is swallowed with no navigation.
                if (StringUtils.isStringEmpty(url)) {
                    return true;
                }
                Log.d("aaa", url);
                if (url.startsWith("nav://")) {
                    if (url.equals("nav://jfShop")) {
                        // The user id is sent as a string, and the answer arrives as tag 1014 in
                        // resultSuccess.
                        getMvpPresenter().getLoginUrl("" + AppPreference.getUserId(mContext));
                    } else if (url.equals("nav://school")) {
                        Intent mIntent = new Intent();
                        //设置Action
                        mIntent.setAction("com.broadcast.action.school");
                        sendBroadcast(mIntent);
                        // AdviceActivity's receiver listens for this action and finishes as well,
                        // so both screens close.
                        finish();
                    }
                } else {
                    // Only http and https load in this WebView and any other scheme is dropped.
                    // Because every path returns true, the WebView never navigates on its own.
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the src of the first img element to the bridge; if the page has no image,
                // the script stops at the undefined element and showSource is not called.
                view.loadUrl("javascript:window.localBridge.showSource(" +
                        "document.getElementsByTagName('img')[0].src);");
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // A matching message is taken as an image address and shown alone, at index 0, in
                // the big-picture dialog; returning true marks every console message as handled.
                if (!StringUtils.isStringEmpty(consoleMessage.message()) && consoleMessage.message().contains("files.example")) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(consoleMessage.message());
                    showBigPictureDialog picturePop = new showBigPictureDialog(mContext, strings, 0);
                    picturePop.show();
                }
                return true;
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int tag) {
        hideLoadingDialog();
        switch (tag) {
            case 1001:
                CommentBean adviceModel = (CommentBean) model;
                // A missing response or body closes the screen instead of showing an empty page.
                if (adviceModel == null || adviceModel.getContext() == null) {
                    finish();
                    return;
                }
                AdviceModel.AdviceBean adviceBean = (AdviceModel.AdviceBean) adviceModel.getContext();
                mTvTitle2.setText(adviceBean.getTitle());
                mTvTime.setText(TimeUtils.millis2StringTime(adviceBean.getGmtCreated()));
                // With no base URL, relative links in the body have nothing to resolve against.
                webView.loadDataWithBaseURL(null, getHtmlData(adviceBean.getContent()), "text/html", "utf-8", null);
                break;
            case 1014:
                CommentBean commentBean = (CommentBean) model;
                // An empty login URL is reported with a toast and nothing is opened.
                if(commentBean.getContext() == null || StringUtils.isStringEmpty(((JfBean) commentBean.getContext()).getLoginUrl())) {
                    ToastUtils.toast(mContext,"数据获取失败!请重试");
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("data", ((JfBean) commentBean.getContext()).getLoginUrl());
                intent.putExtra("data2", ((JfBean) commentBean.getContext()).getWillExpireCopperPlate());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void resultFailure(String info, String code, int tag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, info);
        // After the toast, the error code is handed to ErrorUtils for any handling specific to
        // that code.
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // Only prints the image src it receives to standard output.
            System.out.println("image src=" + html);
        }
    }
}
