/*
 * Shows a web page from the launching intent in a WebView and lets that page drive native
 * behaviour. The page sends JSON through console messages, which onConsoleMessage parses to toggle
 * the toolbar and status bar, open other screens, save or show pictures, dial a number, and start
 * image or video picks. Picked media are uploaded by commit through an OSS client that
 * resultSuccess builds from presenter result 1005, and each returned URL is handed back to the
 * page by calling appImgReturn. File inputs in the page go through a two-item dialog to the camera
 * or a gallery picker, and onActivityResult passes the chosen Uri to the stored WebView callback.
 * A background countdown, started when a page finishes loading, keeps the confirm button disabled
 * until it reaches zero or the page is scrolled to its end; the button then closes the screen with
 * RESULT_OK.
 */
package com.synovo.fitter.module.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.UdeskSDKManager;
import cn.udesk.UdeskUtil;
import cn.udesk.camera.UdeskCameraActivity;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.product.ProductListActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.McWebViewScroll;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.orhanobut.logger.Logger;

import crossoverone.statuslib.StatusUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * The presenter comes from the CreatePresenter annotation; its replies reach this class through
 * the MainView methods requestLoading, resultSuccess and resultFailure.
 */
@CreatePresenter(PersonalPresenter.class)
public class WebViewRegActivity extends AbstractMvpAppCompatActivity<MainView,
        PersonalPresenter> implements MainView {

    private static final String TAG = WebViewRegActivity.class.getSimpleName();

    /**
     * Output file Uri for the camera launched by takeSdkPhoto. chooseAbove and chooseBelow return
     * it when the camera result has no intent, and updatePhotos asks the media scanner to index
     * it.
     */
    private Uri imageUri;
    private Handler handler;
    /**
     * Count read from the "data2" extra; when above zero it is written into the dismissible banner
     * built in onCreate.
     */
    int willExpireCopperPlate = 0;
    /**
     * Page mode from the "type" extra, default 0. Mode 1 hides the WebView and loads mUrlSignStr
     * once the first page passes 90 percent, then becomes 2. Any value above 0 makes the back key
     * close the screen.
     */
    int type = 0;
    int photoCount = 1;
    boolean showCamera = true;
    /**
     * oss, mFileUrl and bucketName stay null until the 1005 branch of resultSuccess fills them;
     * commit passes all three to the upload.
     */
    private OSSClient oss;
    private String mFileUrl;
    private String bucketName;
    /**
     * Local file paths for the next upload; each activity result clears it and refills it before
     * commit runs.
     */
    private ArrayList<String> mImgUpLoadList;
    /**
     * Set by takePhoto for the plain camera path; the CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE result
     * uploads cameraFile's absolute path.
     */
    private Uri photoUri;
    private File cameraFile;
    /**
     * 101 marks the plain camera capture and 107 the camera activity that can record small videos;
     * both are matched in onActivityResult.
     */
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private final int CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE = 107;

    /**
     * Runs the delayed WebView layout reset that follows each navHead message.
     */
    private Handler handlerTitle = new Handler();

    /**
     * 定时器
     */
    private volatile int mTimerCount = 10;

    /**
     * Countdown thread running ClassCut. The volatile mTimerCount below is shared by it and the UI
     * thread: the thread decrements it, onPageEnd can cut it to 1, and the posted UI updates read
     * it.
     */
    private Thread mCutThread;

    /**
     * 是否正在计时
     */
    private boolean isInTiming = false;

    /**
     * 相册选择
     */
    public static final int REQUEST_PHOTO_SELECT = 103;

    //声明AlertDialog.Builder对象
    private AlertDialog.Builder builder1;

    /**
     * Holds the file chooser callback from onShowFileChooser until chooseAbove delivers a result
     * and clears it, or cancelCallback delivers null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * REQUEST_CODE marks the camera launched by takeSdkPhoto and REQUEST_CODE2 the gallery chooser
     * from photo(); both results go to the WebView file callback.
     */
    private int REQUEST_CODE = 1234;
    private int REQUEST_CODE2 = 5678;

    /**
     * mUrlStr comes from the "data" extra, mUrlSignStr from "data4" and mTitleStr from "data3".
     * mUrlStr is also reloaded when leaving the learning or exam result pages.
     */
    private String mUrlStr;
    private String mUrlSignStr;
    private String mTitleStr;

    private Handler handlerReg = new Handler();
    /**
     * Makes the hidden WebView visible; onProgressChanged posts it through handler 500 ms after
     * mode 1 starts loading mUrlSignStr.
     */
    private Runnable update = new Runnable() {
        @Override
        public void run() {
            webView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Replaced by each navHead message and posted on handlerTitle 50 ms later.
     */
    private Runnable runnable;

    /**
     * The scroll-aware WebView reports reaching the page end, which shortens the confirm
     * countdown.
     */
    @FieldView(R.id.webView)
    private McWebViewScroll webView;

    @FieldView(R.id.layout_expend)
    private LinearLayout mLayoutExpend;

    @FieldView(R.id.tv_expend)
    private TextView mTvExpend;

    /**
     * Confirm button; disabled while ClassCut counts down and finishes the screen with RESULT_OK
     * when tapped.
     */
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    /**
     * Receives the full-screen video view handed over by onShowCustomView.
     */
    @FieldView(R.id.flVideoContainer)
    private FrameLayout flVideoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview_reg);
        // Fills the FieldView-annotated fields, so it must run after setContentView and before any
        // of those views is used.
        ViewFind.bind(this);

        // A missing "data" extra leaves mUrlStr null, and the int extras default to 0.
        mUrlStr = getIntent().getStringExtra("data");
        mTitleStr = getIntent().getStringExtra("data3");
        mUrlSignStr = getIntent().getStringExtra("data4");
        willExpireCopperPlate = getIntent().getIntExtra("data2", 0);
        type = getIntent().getIntExtra("type", 0);
        // Settings and clients are installed before loadUrl so they already apply to the first
        // page.
        initwebView();
        mImgUpLoadList = new ArrayList<>();
        // Starts the request whose 1005 result builds the OSS client; an upload started before
        // that result arrives works with null oss settings.
        getMvpPresenter().ossStsToken();
        webView.loadUrl(mUrlStr);
        // Mode 1 keeps the first page hidden; update makes the WebView visible again after the
        // second URL starts loading.
        if (type == 1) {
            webView.setVisibility(View.GONE);
        }

        // For example a count of 3 is formatted into the banner text as "您有3个铜板月底即将过期，请及时兑换商品".
        if (willExpireCopperPlate > 0) {
            mLayoutExpend.setVisibility(View.VISIBLE);
            mTvExpend.setText(String.format("您有%d个铜板月底即将过期，请及时兑换商品", willExpireCopperPlate));
        }

        mLayoutExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutExpend.setVisibility(View.GONE);
            }
        });


        // Main-thread handler used by ClassCut and by the delayed update; onDestroy removes
        // everything still queued on it.
        handler = new Handler();

        /**
         * 定义选择对话框的条目
         */
        final String gender[] = {"拍照", "相册"};
        // Built once and shown again by onShowFileChooser each time the page asks for a file.
        builder1 = new AlertDialog.Builder(mContext);
        builder1.setTitle("请选择");
        builder1.setItems(gender, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.d("", gender[which] + "");
                // The == test matches because the array holds the very same string literals, which
                // Java interns.
                if (gender[which] == "拍照") {
                    takeSdkPhoto();
                } else if (gender[which] == "相册") {
                    photo();
                }
            }
        });
        //给选择框添加取消监听器
        builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Closing the dialog without a choice tells the page that no file was picked.
                cancelCallback();
            }
        });


        // The button starts enabled; the first countdown tick after a page finishes disables it.
        mBtnCommit.setVisibility(View.VISIBLE);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives RESULT_OK with a boolean extra "data" set to true.
                Intent intent = new Intent();
                intent.putExtra("data", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Button label for the countdown; for example 7 gives "确认(7秒)" and 0 gives the plain "确认".
     */
    private void setVerifyCodeTime(int time) {
        String buttonTime;
        if (0 == time) {
            buttonTime = "确认";
            mBtnCommit.setText(buttonTime);
            return;
        }

        buttonTime = String.format("确认(%d秒)", time);
        mBtnCommit.setText(buttonTime);
    }

    /**
     * Countdown body run on mCutThread: one tick per second, each UI change posted to the main
     * thread through handler.
     */
    class ClassCut implements Runnable {

        @Override
        public void run() {
            // Starting at 10, ten ticks bring the count to 0; if onPageEnd sets it to 1 mid-sleep,
            // the next pass drops it straight to 0.
            while (mTimerCount > 0) {
                mTimerCount--;

                // The posted code reads mTimerCount when it runs, not when it was posted, so it
                // shows the latest value.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        isInTiming = true;
                        mBtnCommit.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);

                    }
                });

                // An interrupt from onDestroy ends the thread here, skipping the re-enable and the
                // reset below.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // After the loop the button is enabled again on the main thread.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    isInTiming = false;
                    mBtnCommit.setEnabled(!isInTiming);
                }
            });

            // Resetting to 10 lets the next onPageFinished start a full countdown; if onPageEnd
            // fires while no thread runs, the next countdown starts from 1 instead.
            mTimerCount = 10;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the order list page whenever the screen returns to the foreground, so changes
        // made on other screens show up; getUrl is checked for empty first.
        if (webView != null && !StringUtils.isStringEmpty(webView.getUrl())
                && webView.getUrl().contains("integralMall/orderList")) {
            webView.reload();
        }

    }

    /**
     * Presenter hook before a request; the result and failure hooks hide the dialog again.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Dispatches on the request code; codes other than 1005 and 1014 only hide the loading dialog.
     */
    @Override
    public void resultSuccess(Object result, int requestType) {
        hideLoadingDialog();
        switch (requestType) {
            // Every field comes from the same FileBean carried in the reply; the STS key pair and
            // token build the credential provider used by the new OSSClient.
            case 1005:
                CommentBean commentBean = (CommentBean) result;
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                        accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;

            // A null bean or an empty login URL only shows a retry toast; otherwise a new instance
            // of this screen opens on that URL with its expiring count as "data2".
            case 1014:
                commentBean = (CommentBean) result;
                JfBean bean = (JfBean) commentBean.getContext();

                if (bean == null || StringUtils.isStringEmpty(((JfBean) commentBean.getContext()).getLoginUrl())) {
                    ToastUtils.toast(mContext, "数据获取失败!请重试");
                } else {
                    Intent intent = new Intent(mContext, WebViewRegActivity.class);
                    intent.putExtra("data", ((JfBean) commentBean.getContext()).getLoginUrl());
                    intent.putExtra("data2", ((JfBean) commentBean.getContext()).getWillExpireCopperPlate());
                    startActivity(intent);

                }

                break;
        }

    }

    /**
     * Hides the dialog, shows the server message, then hands the status to ErrorUtils for
     * code-specific handling.
     */
    @Override
    public void resultFailure(String erroMessage, String status, int requestType) {
        hideLoadingDialog();

        ToastUtils.toast(mContext, erroMessage);

        ErrorUtils.errorCode(this, status);
    }

    /**
     * Goes with the orientation requests in onShowCustomView and onHideCustomView: landscape goes
     * full screen and portrait shows the status bar again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                //显示状态的代码
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//显示状态栏
                break;
        }
    }

    /**
     * True while a page video is shown full screen; the back key is swallowed during that time.
     */
    private boolean isShowVideo = false;

    /**
     * Configures the WebView and installs the scroll listener, the WebViewClient and the
     * WebChromeClient; onCreate calls it before the first load.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initwebView() {
        // JavaScript is needed for the console message bridge and for the appImgReturn call made
        // by commit.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 解决webview不能自适应屏幕的问题

        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // With LOAD_NO_CACHE each load, including the reload in onResume, fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBlockNetworkImage(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上混合页面仅允许加载图片等被动内容(5.0以下默认允许，5.0+默认禁止)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setOnScrollChangeListener(new McWebViewScroll.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Reaching the end of the page cuts the remaining countdown to one tick.
                mTimerCount = 1;
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });

        // The "ENV" meta-data value "test", in any case, selects the test referer; any other
        // value, or none, selects the production one.
        String referer = "test".equalsIgnoreCase(CommonUtils.readMetaData(this, "ENV")) ?
                "http://test.wechat.chengquan.cn" : "https://jfwechat.chengquan.cn";

        //配置支付参数
        webView.setWebViewClient(new WebViewClient() {

            // Payment app schemes open in an external app; every other URL is loaded by this
            // WebView and the method returns true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // If no app can handle the scheme, startActivity throws and returning false leaves
                // the URL to the WebView.
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://")) { //支付宝
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Requests to the tenpay host get the Referer header chosen above.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            // Only the request-based error callback is overridden; it hides the loading dialog so
            // a failed load does not leave it showing.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoadingDialog();
            }

            // Called for every finished page, including those reached by in-page navigation.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
                // A new countdown starts only when none is running, so quick page changes do not
                // stack threads.
                if (mCutThread == null || !mCutThread.isAlive()) {
                    mCutThread = new Thread(new ClassCut());
                    mCutThread.start();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Keeps the callback given with the last full-screen video view.
            CustomViewCallback mCallback;

            //网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "checkInSeven", and every title in mode 1, show "加载中..."
                // instead; a non-empty mTitleStr replaces either.
                if (!title.contains("checkInSeven") && type != 1) {
                    mTvTitle.setText(title);
                } else {
                    mTvTitle.setText("加载中...");
                }

                if (!StringUtils.isStringEmpty(mTitleStr)) {
                    mTvTitle.setText(mTitleStr);
                }

            }

            //显示文件选择器，并回调到onReceiveValue。
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Saves the callback and lets the dialog decide between camera and gallery; the
                // answer arrives later in onActivityResult.
                Log.e("FileChooser", "运行方法 onShowFileChooser");
                // (5.0+)
                mUploadCallbackAboveL = filePathCallback;

                //显示选择对话框
                builder1.show();

                // Returning true tells the WebView that the app will deliver a value to
                // filePathCallback.
                return true;
            }

            // Swaps the page for the video view, hides the toolbar and asks for landscape;
            // onHideCustomView reverses each step.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                Log.i("ToVmp", "onShowCustomView");

                webView.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                WebViewRegActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isShowVideo = true;
                mCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {

                Log.i("ToVmp", "onHideCustomView");

                webView.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                isShowVideo = false;
                WebViewRegActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            //网页loading层数据监听
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("WebChromeClient", "" + newProgress);

                // Up to 90 percent the loading dialog is shown; above that it is hidden, and in
                // mode 1 the second URL is loaded once.
                if (newProgress <= 90) {
                    showLoadingDialog("");
                } else {
                    hideLoadingDialog();
                    // Setting type to 2 first keeps later progress events from loading mUrlSignStr
                    // again.
                    if (type == 1) {
                        type = 2;
                        webView.loadUrl(mUrlSignStr);
                        handler.postDelayed(update, 500);
                    }
                }
            }

            // Shows the page alert as a native dialog that can only be closed with the button,
            // which confirms the JsResult so the page script continues.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder b = new AlertDialog.Builder(mContext).setTitle("")
                        .setMessage(url + message).setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {


                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();

                return true;
            }

            // Bridge from the page: JSON messages with a "type" and an optional "url". Messages
            // without "{" or with "./node_modules" are dropped unread, and returning true keeps
            // console output out of the default log.
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if (!message.message().contains("{")) {
                    return true;
                }
                if (message.message().contains("./node_modules")) {
                    return true;
                }
                // Any parse error, missing key or bad colour is caught and ignored, so a malformed
                // message does nothing.
                try {
                    if (message != null) {
                        Logger.json(message.message());
                        JSONObject result = new JSONObject(message.message());
                        // This local type hides the activity field, so nothing in this handler
                        // changes the page mode.
                        String type = result.getString("type");
                        String url;
                        if (result.has("url")) {
                            url = result.getString("url");
                        } else {
                            url = "";
                        }

                        // headSetting holds JSON text that is parsed again; "show" picks the
                        // toolbar state and "color" feeds Color.parseColor, which throws for an
                        // unparsable value.
                        if (type.equals("navHead")) {
                            JSONObject data = new JSONObject(result.getString("headSetting"));
                            String color = data.getString("color");
                            // A shown toolbar gets the app colour with light status bar icons off;
                            // a hidden toolbar takes the page colour with the first flag set to
                            // true.
                            if (data.getBoolean("show")) {
                                mToolbar.setVisibility(View.VISIBLE);
                                StatusUtil.setUseStatusBarColor(WebViewRegActivity.this, ContextCompat.getColor(mContext, R.color.cl_blue));
                                StatusUtil.setSystemStatus(
                                        WebViewRegActivity.this,
                                        false,
                                        false
                                );

                            } else {
                                mToolbar.setVisibility(View.GONE);
                                StatusUtil.setUseStatusBarColor(WebViewRegActivity.this, Color.parseColor(color));
                                StatusUtil.setSystemStatus(
                                        WebViewRegActivity.this,
                                        true,
                                        false
                                );
                            }

                            // Resets the WebView to match its parent after the toolbar change.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    webView.setLayoutParams(params);
                                }
                            };

                            handlerTitle.postDelayed(runnable, 50);

                        } else if (type.equals("goto")) {

                            if (url.contains("nav://0")) {

                                finish();

                            } else if (url.equals("-1")) {

                                if (webView.canGoBack()) {
                                    webView.goBack();
                                } else {
                                    finish();
                                }

                            } else if (url.equals("nav://login")) {
                                // CLEAR_TOP drops screens above an existing LoginActivity before
                                // this one finishes.
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();

                            } else if (url.equals("nav://goBail")) {
                                Intent intent = new Intent(mContext, BailHomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (url.equals("nav://home")) {
                                finish();
                            } else if (url.equals("nav://order")) {
                                finish();
                            } else if (url.equals("nav://jfShop")) {

                                // Asks the presenter for the shop login URL with the stored user
                                // id; the 1014 branch of resultSuccess opens it.
                                getMvpPresenter().getLoginUrl("" + AppPreference.getUserId(mContext));

                            } else if (url.equals("nav://savePicture")) {
                                // Only a data object carrying imgUrl opens the save prompt;
                                // confirming downloads and saves on a new thread.
                                JSONObject data = new JSONObject(result.getString("data"));
                                if (data.has("imgUrl")) {
                                    String picUrl = data.getString("imgUrl");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("提示");
                                    builder.setMessage("确定保存图片到手机?");

                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // url2bitmap does network I/O, so it runs off the main
                                            // thread.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    url2bitmap(picUrl);
                                                }
                                            }).start();

                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.create().show();
                                }
                            } else if (url.equals("nav://uploadImage")) {
                                // Stores the optional count and camera flag, then opens the photo
                                // picker; its result arrives under REQUEST_PHOTO_SELECT.
                                JSONObject data = new JSONObject(result.getString("data"));
                                if (data.has("photoCount")) {
                                    photoCount = data.getInt("photoCount");
                                }
                                if (data.has("showCamera")) {
                                    showCamera = data.getBoolean("showCamera");
                                }
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);

                            } else if (url.equals("nav://uploadVideo")) {
                                // Starts the camera path that can record video; its result is
                                // uploaded in onActivityResult.
                                takePhoto();
                            } else if (url.equals("nav://showPicture")) {
                                // imgUrl is a comma-separated list; for example "a.jpg,b.jpg"
                                // becomes two entries shown by the picture dialog with the given
                                // actionType.
                                JSONObject data = new JSONObject(result.getString("data"));
                                int actionType = data.getInt("actionType");
                                String[] picUrls = data.getString("imgUrl").split(",");
                                ArrayList<String> datas = new ArrayList<>();

                                for (int i = 0; i < picUrls.length; i++) {
                                    datas.add(picUrls[i]);
                                }
                                new showBigPictureDialog(mContext, datas, actionType).show();

                            } else if (url.equals("nav://tel")) {
                                // The dial action only fills in the number in the dialer app; it
                                // does not place the call.
                                JSONObject data = new JSONObject(result.getString("data"));
                                String phone = data.getString("phone");
                                Intent intent = new Intent(
                                        "android.intent.action.DIAL",
                                        Uri.parse("tel:" + phone));
                                startActivity(intent);
                            } else if (url.equals("nav://orderDetail")) {
                                // Opens the order detail for the given id with NEW_TASK and
                                // CLEAR_TOP flags.
                                JSONObject data = new JSONObject(result.getString("data"));
                                String Id = data.getString("orderDetailsId");
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("id", Id);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent);

                            } else if (url.equals("nav://product")) {
                                // Opens the product list with the friendUserId value as the "id"
                                // extra.
                                JSONObject data = new JSONObject(result.getString("data"));
                                String Id = data.getString("friendUserId");
                                Intent intent = new Intent(mContext, ProductListActivity.class);
                                intent.putExtra("id", Id);
                                startActivity(intent);

                            }
                        }
                    }
                } catch (Exception e) {

                }

                return true;
            }
        });
    }

    /**
     * Delivers null to whichever file callback is set, ending the page's file request with no
     * file.
     */
    public void cancelCallback() {
        //5.0+
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        } else if (mUploadCallbackBelow != null) {
            mUploadCallbackBelow.onReceiveValue(null);
        }
    }

    /**
     * 加入相册选取
     */
    private void photo() {
        // Gallery pick for the file chooser; the result returns under REQUEST_CODE2.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE2);

    }

    /**
     * 加入拍照、录小视屏的功能
     */
    private void takePhoto() {

        // When the small-video option is on and the OS is Lollipop or newer, the camera activity
        // from the support SDK runs; otherwise the system camera writes to a prepared file.
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    UdeskSDKManager.getInstance().getUdeskConfig().isUseSmallVideo) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UdeskCameraActivity.class);
                startActivityForResult(intent, CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // cameraFile must be set before launch because the 101 result uploads its path.
                cameraFile = UdeskUtil.cameraFile(this);
                photoUri = UdeskUtil.getOutputMediaFileUri(this, cameraFile);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // With no output Uri the camera is not started and nothing is uploaded.
                if (photoUri == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError memoryError) {
            memoryError.printStackTrace();
        }
    }

    /**
     * Camera capture for the file chooser, saved in the app's external pictures folder under a
     * name built from the current time.
     */
    private void takeSdkPhoto() {
        File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a content Uri from the app's FileProvider, with authority packageName
            // plus ".provider", is used instead of a file Uri, with read permission granted.
            imageUri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", saveFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(saveFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result comes back under REQUEST_CODE and goes to the file callback.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE);
    }

    /**
     * Uploads every path in mImgUpLoadList on an I/O thread and handles each emitted URL on the
     * main thread.
     */
    private void commit() {
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoadingDialog();
                        Log.i(TAG, String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void onNext(String url) {
                        Log.d(TAG, url);
                        hideLoadingDialog();

                        // A returned value containing "tiny" is treated as a failed upload and
                        // only shows a toast.
                        if (url.contains("tiny")) {
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                        } else {
                            // Any other URL u is passed to the page by running appImgReturn('u').
                            webView.evaluateJavascript(String.format("javascript:appImgReturn('%s')", url), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String url) {
                                    Log.i(TAG, url);
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Upload cases run only for RESULT_OK; the file chooser codes below are handled for every
     * result code so their callback always gets a value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (resultCode) {
            //当返回值等于RESULT_OK就获取view传回的信息
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_PHOTO_SELECT:
                        // Picks return their list inside the "udesk_send_bundle" bundle; without
                        // it nothing is uploaded.
                        Bundle bun = intent.getBundleExtra("udesk_send_bundle");
                        if (bun != null) {
                            ArrayList<LocalMedia> sendPhotoList =
                                    bun.getParcelableArrayList("udesk_send_photo");

                            mImgUpLoadList.clear();

                            // Type 1 items are kept; type 2 items are kept only when their
                            // duration is at most 100 * 1000 = 100000, and any other type is
                            // skipped.
                            for (LocalMedia media : sendPhotoList) {
                                int pictureType = UdeskUtil.isPictureType(media.getPictureType());

                                if (pictureType == 2) {

                                    if (media.getDuration() > 100 * 1000) {
                                        UdeskUtils.showToast(getApplicationContext(), "视频太长,暂不支持");
                                    } else {
                                        mImgUpLoadList.add(media.getPath());
                                    }

                                } else if (pictureType == 1) {
                                    mImgUpLoadList.add(media.getPath());
                                }

                            }
                            // Runs even when every item was skipped, uploading an empty list.
                            commit();
                        }
                        break;
                    case CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE:
                        // A recorded video path is preferred; without one, the "bitmap_data" entry
                        // is uploaded.
                        Bundle bundle = intent.getBundleExtra("udesk_send_bundle");
                        String path = bundle.getString("udeskkeyVideoPath");
                        if (StringUtils.isStringEmpty(path)) {
                            path = bundle.getString("bitmap_data");
                        }
                        Log.d(TAG, path);
                        mImgUpLoadList.clear();
                        mImgUpLoadList.add(path);
                        commit();
                        break;
                    case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                        mImgUpLoadList.clear();
                        mImgUpLoadList.add(cameraFile.getAbsolutePath());
                        commit();
                        break;
                    default:
                        break;
                }

                break;
            //没有获取 什么都不做
            case Activity.RESULT_CANCELED:
                break;
        }

        // Both chooser codes feed the same callbacks; when neither is set, for example after an
        // earlier result already cleared it, a generic error toast is shown.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, intent);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_CODE2) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, intent);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * 5.0以下
     *
     * @param resultCode
     */
    private void chooseBelow(int resultCode, Intent intent) {
        // Delivers a single Uri: the returned data Uri, the camera file imageUri when no intent
        // came back, or null on cancel.
        Log.e("FileChooser", "返回调用方法--chooseBelow");

        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (intent != null) {

                Uri uri = intent.getData();
                if (uri != null) {
                    Log.e("FileChooser", "系统返回URI：" + uri.toString());
                    mUploadCallbackBelow.onReceiveValue(uri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }

            } else {
                // A camera given an output file may return no intent, so the prepared imageUri is
                // delivered.
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Clearing the callback sends a later result under the same code to the other branch or
        // the error toast.
        mUploadCallbackBelow = null;
    }

    /**
     * 5.0以上
     *
     * @param resultCode
     */
    private void chooseAbove(int resultCode, Intent intent) {
        // Same decision as chooseBelow but delivers an array: one data Uri, one imageUri when the
        // camera returned no intent, or null.
        Log.e("FileChooser", "返回调用方法--chooseAbove");

        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();

            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    Uri[] results = new Uri[]{uri};
                    for (int index = 0; index < results.length; index++) {
                        Log.e("FileChooser", "系统返回URI：" + results[index].toString());
                    }
                    Log.e("FileChooser", "系统返回URI：" + results);
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // Camera capture without a returned intent: the file written to imageUri is the
                // result.
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});

            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }

        // Clearing the callback sends a later chooser result to the error toast unless a new
        // chooser call has stored another one.
        mUploadCallbackAboveL = null;

    }

    /**
     * Asks the media scanner to index imageUri after a chooser result.
     */
    private void updatePhotos() {
        // 该广播即使多发(即选取照片成功时也发送)也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);  // imageUri为调用照相机拍照后返回的图片文件地址
        sendBroadcast(intent);
    }

    /**
     * Downloads and decodes an image, then saves it to the album; it runs on a worker thread, so
     * toasts go through runOnUiThread.
     */
    public void url2bitmap(String urlpath) {
        URLConnection conn = null;
        try {
            URL url = new URL(urlpath);
            conn = url.openConnection();
            // Reading the length already opens the connection, so the connect() after it has
            // nothing left to do; a length of 0 or below keeps the default buffer.
            int file_size = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = file_size > 0
                    ? new BufferedInputStream(is, file_size) : new BufferedInputStream(is);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(bis);
            } finally {
                bis.close();
                is.close();
            }
            // A stream that does not decode gives a null bitmap, which ends the method without a
            // message.
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            // Any download or decode failure, including a URL that is not HTTP, shows "保存失败".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });

            e.printStackTrace();
        } finally {
            // The connection is released whether the save worked or not.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into the "图片保存" folder at the external storage
     * root, named with the current time.
     */
    private void save2Album(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "图片保存");
        // The folder is created on first use.
        if (!file.exists()) file.mkdir();
        final String fileName = "abk" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(imgFile);
            // After the file is written and closed, onSaveSuccess asks the media scanner to index
            // it and shows the success toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(imgFile);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Moves the scan broadcast and the toast to the main thread, since save2Album runs on the
     * download thread.
     */
    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(mContext, "已成功保存到相册", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The back key follows URL rules: result pages reload the start URL, the exam page asks before
     * leaving, the take-exam page closes, and otherwise WebView history is used.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // finish() only marks the screen to close; the URL checks below still run for this key
            // press.
            if (type > 0) {
                finish();
            }

            // While a video is full screen the key is consumed and nothing else happens.
            if (isShowVideo) {
                return true;
            }

            String url = webView.getUrl();

            // For example a URL ending in /examResults reloads mUrlStr instead of going back.
            if (url.contains("/learnSuccess") || url.contains("/examResults")) {
                webView.loadUrl(mUrlStr);
                return true;
            } else if (url.contains("/workerExam")) {

                // Only the "是" button reloads mUrlStr; "否" leaves the exam page as it is, and the
                // dialog cannot be cancelled another way.
                AlertDialog.Builder b = new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("是否要退出考试").setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        webView.loadUrl(mUrlStr);
                                    }
                                }).setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();

                return true;
            } else if (url.contains("/takeAnExam")) {
                // The take-exam page closes the screen at once.
                finish();
                return true;
            }


            // With no matching rule and no history, the default handling takes over.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();//返回上一页面

                return true;
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the countdown thread and clears queued handler work before the WebView is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        // Drops pending ticks and the delayed update so none of them reaches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        Log.d("webview", "onDestroy");
        // Destroyed after super.onDestroy, once nothing else is posted to it.
        webView.destroy();

    }

    /**
     * The toolbar up button follows the same URL rules as the back key, and adds a history rule
     * for learning and question-review pages.
     */
    @Override
    public boolean onSupportNavigateUp() {

        // The "我的账单" title steps back through WebView history and closes the screen only when
        // there is none.
        if (mTvTitle.getText().toString().equals("我的账单")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }

        String url = webView.getUrl();
        if (url.contains("/learnSuccess") || url.contains("/examResults")) {
            webView.loadUrl(mUrlStr);
            return true;
        } else if (url.contains("/workerExam")) {
            AlertDialog.Builder b = new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("是否要退出考试").setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    webView.loadUrl(mUrlStr);
                                }
                            }).setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        } else if (url.contains("/takeAnExam")) {
            finish();
            return true;
        } else if (url.contains("/takeLearn") || url.contains("/workerExam")
                || url.contains("/listExamQuestionParse")) {
            // These pages step back through WebView history, falling back to closing the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }

            return true;
        } else {
            // Any other page closes the screen, then falls through to the default up handling.
            onBackPressed();
        }
        return super.onSupportNavigateUp();
    }


}
