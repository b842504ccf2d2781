/*
 * Shows an order's pinned remark in a full-width dialog anchored to the top of the screen.
 * Optional online and night-shift staff names appear above the remark. The remark goes both to a
 * TextView and, wrapped in a small HTML page, to a WebView. The WebView loads only http and https
 * links in place. It prints the first image's source through a JavaScript bridge, and console
 * messages containing a fixed host string open that text in the big-picture viewer. Tapping the
 * online entry reports "online" to the listener and dismisses; the close icon just dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.ArrayList;

/**
 * 置顶备注
 */
public class OrderSpecialRemarkDialog extends Dialog implements View.OnClickListener {
    ChangeListener listener;
    TextView mTvContnet;
    LinearLayout mLayout;
    ImageView mImgClose;
    TextView mTvOnline;
    private Context mContext;
    private TextView mTvTopCustomer;
    private TextView mTvTopCustomer2;
    private WebView webView;

    public OrderSpecialRemarkDialog(Context mContext, String OnlineName, String NightName, String remark
            , ChangeListener listener) {
        super(mContext, R.style.share_dialog);
        setContentView(R.layout.order_special_remark_dialog);
        this.listener = listener;
        this.mContext = mContext;
        mLayout = (LinearLayout) findViewById(R.id.layout_top_remark);
        mTvContnet = findViewById(R.id.tv_top_remark);
        mTvTopCustomer = findViewById(R.id.tv_top_customer);
        mTvTopCustomer2 = findViewById(R.id.tv_top_customer2);
        mTvOnline = findViewById(R.id.tv_online);
        mImgClose = findViewById(R.id.img_close);
        webView = (WebView) findViewById(R.id.webView);

        // Each staff line stays in its layout-defined visibility unless a non-empty name is
        // supplied.
        if (!StringUtils.isStringEmpty(OnlineName)) {
            mTvTopCustomer.setText("在线小师妹：" + OnlineName);
            mTvTopCustomer.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isStringEmpty(NightName)) {
            mTvTopCustomer2.setText("晚班小师妹：" + NightName);
            mTvTopCustomer2.setVisibility(View.VISIBLE);
        }
        mTvContnet.setText(remark);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes the screen width in pixels, so the dialog spans edge to edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.TOP);
        mTvOnline.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        getWindow().setWindowAnimations(R.style.top_dialog);

        initwebView();
        webView.setBackgroundColor(0); //透明背景
        // A null base URL means relative links and images in the remark have nothing to resolve
        // against, so only absolute URLs load.
        webView.loadDataWithBaseURL(null, getHtmlData(remark), "text/html", "utf-8", null);
        // The page is loaded even when the remark is empty; the view is just hidden then.
        if (StringUtils.isStringEmpty(remark)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport fixes the page at device width without zoom. The style scales every image
        // to the full content width and removes default margins.
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>" +
                "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    private void initwebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposes InJavaScriptLocalObj to page scripts as window.dwtedx, which the script injected
        // in onPageFinished calls.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "dwtedx");
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources as well.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every branch keeps navigation inside this WebView. A null or
                // empty URL, or one whose scheme isn't http or https, is dropped.
                if (StringUtils.isStringEmpty(url)) {
                    return true;
                }
                Log.d("aaa", url);
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including pages opened from links. It hands the
                // first img element's src to showSource.
                view.loadUrl("javascript:window.dwtedx.showSource("
                        + "document.getElementsByTagName('img')[0].src" + ");");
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
                // Any console message containing the fixed host string is treated as a picture URL
                // and shown on its own at index 0.
                if (!StringUtils.isStringEmpty(consoleMessage.message()) && consoleMessage.message().contains("file.youjiangjia.example")) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(consoleMessage.message());
                    new showBigPictureDialog(mContext, strings, 0).show();
                }
                // Returning true marks every console message as handled.
                return true;
            }
        });
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onClick(View view) {
        // Only tv_online and img_close are registered to this listener in the constructor.
        if (view.getId() == R.id.layout) {
            dismiss();
        } else if (view.getId() == R.id.tv_online) {
            listener.refreshString("online");
            dismiss();
        } else if (view.getId() == R.id.img_close) {
            dismiss();
        }
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String src) {
            // Called from page JavaScript on a WebView thread rather than the UI thread, so it
            // only prints.
            System.out.println("image src=" + src);
        }
    }
}
