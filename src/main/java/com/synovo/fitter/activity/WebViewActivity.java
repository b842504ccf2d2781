/*
 * Shows goods content from the "goods_name" extra. A URL loads straight into the web view;
 * otherwise the text is parsed as JSON with TYPE, GID and TITLE fields. TYPE "1" loads the H5 URL,
 * and TYPE "2" hides the web view and shows the IMAGE path under the image base URL. The back key
 * first walks web history, and the web view is destroyed in onDestroy.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.synovo.fitter.R;
import com.synovo.fitter.util.AppConfig;
import com.synovo.fitter.util.IdCardValidator;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity2 {
	private WebView webView;
	private SimpleDraweeView imageView;

	public String goodsName = "";
	/**
	 * Set from the JSON GID field; stays "" when the extra is a URL or parsing fails before GID is
	 * read.
	 */
	public String goodsId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void initViews() {
		super.initViews();
		imageView = (SimpleDraweeView) findViewById(R.id.img);
		webView = (WebView) findViewById(R.id.webView);

		// Settings and clients are applied before any loadUrl so they govern the first page.
		setupWebView();
		Intent intent = getIntent();
		goodsName = intent.getStringExtra("goods_name");

		if (IdCardValidator.isUrl(goodsName)) {
			webView.loadUrl(goodsName);
			Uri.parse(goodsName);

		} else {

			// Only the JSON branch gives the notice view a label and click listener.
			noticeView.setText("不在提醒");
			noticeView.setOnClickListener(new RetryClickListener(this));

			try {
				// getString throws when a key is missing, skipping the rest. A missing TYPE leaves
				// goodsId "" and nothing loaded. A TYPE other than "1" or "2" still sets the
				// title.
				JSONObject jsonObject = new JSONObject(goodsName);
				String type = jsonObject.getString("TYPE");
				goodsId = jsonObject.getString("GID");
				if (type.equals("1")) {
					webView.loadUrl(jsonObject.getString("H5"));
				} else if (type.equals("2")) {
					webView.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
					// The image URI is the base URL followed by the IMAGE path, e.g. base plus
					// "a.png".
					imageView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + jsonObject.getString("IMAGE")));
				}
				titleBar.setTitle(jsonObject.getString("TITLE"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    
    private void setupWebView() {
        // Setup WebView options
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setAllowFileAccess(false);
        // Enable local storage
    	webView.getSettings().setDomStorageEnabled(true);
    	webView.getSettings().setBlockNetworkImage(false);
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		// On API 21 and above, compatibility mode governs mixed http and https content in
    		// pages.
    		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    	webView.setWebViewClient(new PageWebViewClient(this));
    	webView.setWebChromeClient(new PageChromeClient(this));
    }

	// 返回webView 上一个页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous web page while one exists; otherwise normal back handling
		// closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
  	  Log.d("webview", "onDestroy");
    	// Releases the web view after the activity's own teardown.
    	webView.destroy();
    }
    
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
