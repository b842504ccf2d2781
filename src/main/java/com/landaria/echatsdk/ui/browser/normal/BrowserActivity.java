/*
 * Hosts a single WebView that loads a URL from the starting intent, with JavaScript and DOM
 * storage enabled. start packs the URL and an optional navigation colour into the intent extras.
 * The base-class hooks then split the work: initData reads the extras, initView configures the
 * WebView, and doBusiness loads the page, which needs both url and webView set. If the main page
 * fails to load, a status text replaces the WebView. Back presses step through the page history
 * before they leave the screen.
 */
package com.landaria.echatsdk.ui.browser.normal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.base.BaseActivity;

/**
 * Shows a web page of the SDK (the chat page among them) in a WebView. When the page's server
 * cannot be reached the screen says so instead.
 */
public class BrowserActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_browser_url";
    public static final String EXTRA_NAV_COLOR = "extra_browser_nav_color";

    public String url;
    public int navColor;
    public WebView webView;
    public TextView statusView;

    /**
     * state: flags of the intent that starts the screen (0 for none).
     */
    public static void start(Context context, String url, int navColor, long state) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAV_COLOR, navColor);
        // state is cast to int, so only its low 32 bits become intent flags; 0 adds none.
        intent.addFlags((int) state);
        // A non-Activity context such as an application or service needs FLAG_ACTIVITY_NEW_TASK,
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.echat_activity_browser;
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing bundle leaves url null, and doBusiness then closes the screen.
        url = bundle == null ? null : bundle.getString(EXTRA_URL);
        navColor = bundle == null ? 0 : bundle.getInt(EXTRA_NAV_COLOR);
    }

    @Override
    protected int getNavigationColor() {
        // A navColor of 0, meaning the extra was absent or passed as 0, falls back to the base
        // class colour.
        return navColor != 0 ? navColor : super.getNavigationColor();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        webView = contentView.findViewById(R.id.echat_web_view);
        statusView = contentView.findViewById(R.id.echat_browser_status);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures show the no-server view; a failed image or script
                // inside a loaded page leaves the page visible.
                if (request.isForMainFrame()) {
                    showNoServer();
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * The page's server did not answer.
     */
    public void showNoServer() {
        // GONE removes the WebView from layout, so the status text takes its place.
        webView.setVisibility(View.GONE);
        statusView.setText(R.string.echat_no_server);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is none does it leave the
        // screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen at once and does not step back through page
        // history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDebouncingClick(View view) {
    }
}
