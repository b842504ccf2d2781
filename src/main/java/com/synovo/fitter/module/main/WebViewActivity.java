/*
 * Hosts a web page in a WebView and acts as the native side of a bridge. The page sends JSON
 * commands by logging them to the console; the activity parses them and opens native screens,
 * dialogs, pickers, the camera, a voice recorder, map apps or chat. Picked or captured media is
 * compressed where needed and uploaded to Alibaba OSS, and the resulting URLs are pushed back by
 * calling named JavaScript functions in the page. Uploads depend on state set from the presenter's
 * STS result in resultSuccess: the OSS client, the bucket and the URL prefix. Pending file-chooser
 * callbacks are answered in onActivityResult, and back and up navigation are routed by substrings
 * of the current URL.
 */
package com.synovo.fitter.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.VoiceUploadDialog;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.measure.MeasureSimpleEditActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.memo.AddOrderMemoActivity;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.module.personal.SettingActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.product.ProductListActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.SelectMapDialog;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.MyToast;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import crossoverone.statuslib.StatusUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter results arrive in resultSuccess or resultFailure tagged with an integer key; 1005
 * carries OSS credentials, 1012 chat entry data and 1014 the points-mall login URL.
 */
@CreatePresenter(PersonalPresenter.class)
public class WebViewActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    private static final String TAG = "WebViewActivity";
    public static final int REQUEST_PHOTO_SELECT = 103;
    /**
     * Filled by ViewFind.bind in onCreate, so it is null before that call; every later method
     * assumes it is bound.
     */
    @FieldView(R.id.webView)
    private WebView webView;
    /**
     * Receives the full-screen video view handed over by onShowCustomView and is emptied again in
     * onHideCustomView.
     */
    @FieldView(R.id.flVideoContainer)
    private FrameLayout flVideoContainer;
    /**
     * Set only by takeSdkPhotoHead; the REQUEST_CAMERA result branch uploads nothing while it is
     * still null.
     */
    private File cameraSavePath;
    /**
     * Start URL from the "data" extra; its host is one of the two hosts isTrustedUrl accepts, and
     * some back-navigation rules reload it.
     */
    private String mUrlStr;
    /**
     * Optional fixed title from the "data3" extra; when non-empty it overrides every title the
     * page reports.
     */
    private String mTitleStr;
    /**
     * Second URL from the "data4" extra; it is loaded once after the first page finishes when type
     * starts at 1, and its host is also accepted by isTrustedUrl.
     */
    private String mUrlSignStr;
    /**
     * System-camera capture started by takePhoto; its result uploads cameraFile.
     */
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    /**
     * Small-video camera started by takePhoto; its result bundle gives either a video path or a
     * photo path.
     */
    private final int CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE = 107;
    /**
     * Callback the WebView passed to onShowFileChooser; chooseAbove answers and then clears it,
     * and cancelCallback answers it with null when the source dialog is dismissed.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-URI chooser callback; chooseBelow answers and clears it, and it is checked before
     * mUploadCallbackAboveL when results come back.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Target file for a system-camera capture; onActivityResult only uploads after a capture while
     * this is non-null.
     */
    private File cameraFile;
    /**
     * Content URI for cameraFile given to the camera as EXTRA_OUTPUT; if it is null the capture is
     * not started.
     */
    private Uri photoUri;
    /**
     * REQUEST_CODE is the photo taken by takeSdkPhoto, REQUEST_CODE2 the gallery pick from
     * photo(); both answer the file-chooser callback. REQUEST_CAMERA is the head photo, which is
     * uploaded instead.
     */
    private int REQUEST_CODE = 1234;
    private int REQUEST_CODE2 = 5678;
    private int REQUEST_CAMERA = 56782;
    /**
     * Null until the presenter delivers key 1005; commitVoice checks it, while the other upload
     * methods call it directly.
     */
    private OSSClient oss;
    /**
     * Bucket name from the same STS result; every PutObjectRequest targets it.
     */
    private String bucketName;
    /**
     * Built once in onCreate with the camera and album choices and shown again for each
     * file-chooser request from the page.
     */
    private AlertDialog.Builder builder1;
    private VoiceUploadDialog mVoiceUploadDialog;
    private ChangeListener mChangeListener;
    /**
     * Created on the main thread in onCreate; OSS upload callbacks post their evaluateJavascript
     * calls through it so the WebView is touched from that thread.
     */
    private Handler handler;
    private boolean isRefresh = false;
    /**
     * True while a custom video view fills the screen; onKeyDown then consumes the back key so it
     * does not navigate the page underneath.
     */
    private boolean isShowVideo = false;
    private Uri imageUri;
    String mUserId;
    String mOrderNum;
    /**
     * WeChat API handle registered with Config.weChatId; openWechatCustomerService checks for null
     * before using it.
     */
    private IWXAPI msgApi;
    /**
     * Reused for each upload batch; the result handlers clear these lists before refilling them,
     * so they hold only the latest selection.
     */
    private ArrayList<String> mImgUpLoadList;
    private ArrayList<String> mVideoUpLoadList;
    @FieldView(R.id.layout_expend)
    private LinearLayout mLayoutExpend;
    @FieldView(R.id.tv_expend)
    private TextView mTvExpend;
    /**
     * Count from the "data2" extra; any value above zero shows the expiry banner in onCreate.
     */
    int willExpireCopperPlate = 0;
    /**
     * 0 is a normal page. 1 keeps the WebView hidden while the first URL loads; onProgressChanged
     * then loads mUrlSignStr and sets it to 2, so the switch happens once. Any value above 0 makes
     * the back key finish the activity.
     */
    int type = 0;
    int photoCount = 1;
    boolean showCamera = true;
    /**
     * URL prefix from the STS result; a stored file's public URL is this prefix followed by its
     * object key.
     */
    private String mFileUrl;
    /**
     * Local path that upMp4 uploads; the object key is built from its file name.
     */
    private String mMp4Url = "";
    /**
     * Delays the WebView relayout that follows a navHead command; runnable holds the most recent
     * relayout task.
     */
    private Handler handlerTitle = new Handler();
    private Runnable runnable;
    /**
     * Request code passed to requestPermissions and to the app-settings screen. Denials come back
     * to onRequestPermissionsResult, not to onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound first, then the extras are read, then the WebView is
        // configured before loadUrl, so the first page already has the JavaScript setting and the
        // clients.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ViewFind.bind(this);
        // Launch extras: "data" is the start URL, "data3" a fixed title, "data4" the second URL,
        // "data2" the expiring-coin count and "type" the loading mode; a missing int extra
        // defaults to 0.
        mUrlStr = getIntent().getStringExtra("data");
        mTitleStr = getIntent().getStringExtra("data3");
        mUrlSignStr = getIntent().getStringExtra("data4");
        willExpireCopperPlate = getIntent().getIntExtra("data2", 0);
        type = getIntent().getIntExtra("type", 0);
        initwebView();
        mUserId = AppPreference.getUserId(mContext) + "";
        msgApi = WXAPIFactory.createWXAPI(this, Config.weChatId);

        mImgUpLoadList = new ArrayList<>();
        mVideoUpLoadList = new ArrayList<>();
        // Asks the presenter for OSS STS credentials without waiting. Uploads started before key
        // 1005 arrives find oss and bucketName still unset.
        getMvpPresenter().ossStsToken();
        webView.loadUrl(mUrlStr);
        // In mode 1 the first page loads invisibly; the update runnable makes the WebView visible
        // 500 ms after the second URL starts loading.
        if (type == 1) {
            webView.setVisibility(View.GONE);
        }
        // With a count of 3 the banner reads "您有3个铜板…"; tapping the banner only hides it.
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
        // A non-empty string from the voice dialog is passed to commitVoice as a local file path;
        // empty or null strings are ignored.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String str) {
                if (!StringUtils.isStringEmpty(str))
                    commitVoice(str);

            }
        };

        mVoiceUploadDialog = new VoiceUploadDialog(mContext, mChangeListener);
        handler = new Handler();
        // Index 0 starts takeSdkPhoto and index 1 starts the gallery chooser in photo().
        final String[] gender = new String[]{"拍照", "相册"};

        builder1 = new AlertDialog.Builder(mContext);
        builder1.setTitle("请选择");
        builder1.setItems(gender, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //which 表示选项的标识，从0开始
                Log.d("", "" + gender[which]);
                // Compares references to the same literals held in the gender array, so each
                // choice goes to its branch.
                if (gender[which] == "拍照")
                    takeSdkPhoto();
                else if (gender[which] == "相册")
                    photo();
            }
        });
        // Dismissing the dialog without choosing still answers the pending chooser callback with
        // null, so the page's file input does not stay waiting.
        builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelCallback();
            }
        });
    }


    /**
     * Explains that permissions are required and offers to open this app's detail page in system
     * settings; Cancel only closes the dialog.
     */
    private void handlePermission() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("应用需要添加权限，不授权将无法正常工作！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI naming this app makes the settings screen open on its
                        // own entry.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied permission shows the settings prompt once and stops the scan; an empty
        // result array, as when the request is interrupted, shows nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 提示用户应该去应用设置界面手动开启权限
                handlePermission();

                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen. Pages with no URL yet are skipped, so the substring
        // checks below never see an empty URL.
        if (webView != null && !StringUtils.isStringEmpty(webView.getUrl())) {
            // Points-mall order pages reload entirely, so changes made on other screens appear.
            if (webView.getUrl().contains("integralMall/orderList"))
                webView.reload();
            // For appointment and grab pages the page refreshes its own data: the integer 1
            // formatted with %s produces the call refreshData('1').
            if (webView.getUrl().contains("timeAppointment") || webView.getUrl().contains("grabPower"))
                webView.evaluateJavascript(String.format("javascript:refreshData('%s')", 1), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i(TAG, value);
                    }
                });
        }
    }

    @Override
    public void requestLoading() {
        // Presenter hook called before a request; the matching hide happens in resultSuccess or
        // resultFailure.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object context, int key) {
        // Every result first hides the loading dialog and then branches on key; unknown keys do
        // nothing more.
        hideLoadingDialog();
        switch (key) {
            // Each key 1005 result builds a new OSSClient, replacing any earlier one, from the
            // endpoint, the temporary key pair and the security token; the file URL prefix and the
            // bucket are stored for the upload methods.
            case 1005:
                //OSS上传凭证
                CommentBean commentBean = (CommentBean) context;
                mFileUrl = ((FileModel.FileBean) (commentBean.getContext())).getFileUrl();
                bucketName = ((FileModel.FileBean) (commentBean.getContext())).getBucket();
                String endpoint = ((FileModel.FileBean) (commentBean.getContext())).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) (commentBean.getContext())).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) (commentBean.getContext())).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) (commentBean.getContext())).getSecurityToken();
                OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, ossStsTokenCredentialProvider);
                break;
            // Link type 1 opens WeChat customer service, but only if a link is present; every
            // other type opens EChat with the tag, custom data, visitor event, uid and name from
            // the server's parameter config.
            case 1012:
                ChatNewBean chatNewBean = ((ChatNewBean) ((CommentBean) context).getContext());
                if (chatNewBean.getLinkType() == 1) {//微信客服
                    if (!StringUtils.isStringEmpty(chatNewBean.getLink()))
                        openWechatCustomerService(chatNewBean.getLink(), mOrderNum);
                } else {
                    ChatParamConfig id = new ChatParamConfig();
                    id.setEchatTag(chatNewBean.getSdkParamInfo().getParamConfig().getEchatTag());
                    id.setMyData(chatNewBean.getSdkParamInfo().getParamConfig().getMyData());
                    id.setVisEvt(chatNewBean.getSdkParamInfo().getParamConfig().getVisEvt());
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(chatNewBean.getSdkParamInfo().getParamConfig().getUid());
                    userInfo.setName(chatNewBean.getSdkParamInfo().getParamConfig().getName());
                    // The user info is set on the SDK singleton before openChat.
                    EChatSDK.getInstance().setUserInfo(userInfo);
                    EChatSDK.getInstance().openChat(this, id, null);
                }
                break;
            // A missing body or empty login URL shows a retry toast. Otherwise a new instance of
            // this activity opens on that URL and receives the expiring-coin count as "data2", so
            // its banner can show.
            case 1014:
                //积分商城跳转
                CommentBean commentBean1 = (CommentBean) context;
                if (commentBean1.getContext() == null || StringUtils.isStringEmpty(((JfBean) commentBean1.getContext()).getLoginUrl())) {
                    ToastUtils.toast(mContext, "数据获取失败!请重试");
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("data", ((JfBean) commentBean1.getContext()).getLoginUrl());
                    intent.putExtra("data2", ((JfBean) commentBean1.getContext()).getWillExpireCopperPlate());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int key) {
        // Shows the server message and then passes the error code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    /**
     * Tries the WeChat SDK request first. It falls back to opening the URL in a browser when the
     * app is missing, its API level is below the fixed minimum, sendReq returns false, or anything
     * throws. The orderNum argument is not added to the request.
     */
    private void openWechatCustomerService(String url, String orderNum) {
        boolean sendReqSuccess = false;
        try {
            if (msgApi != null && msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = Config.getsCorpId();
                req.url = url;
                sendReqSuccess = msgApi.sendReq(req);
            }
            // On devices matching isHuaweiDevice a successful send gets a second check: if after
            // 1.5 s this activity is not finishing and its window still has focus, WeChat
            // presumably did not come forward, and the browser fallback runs as well.
            if (!sendReqSuccess) {
                //兜底方案，通过浏览器直接打开腾讯客服介入页面
                openCustomerServiceByBrowser(url);
            } else if (isHuaweiDevice()) {
                View decorView = this.getWindow().getDecorView();
                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!WebViewActivity.this.isFinishing() && decorView.hasWindowFocus()) {
                            openCustomerServiceByBrowser(url);
                        }
                    }
                }, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //兜底方案，通过浏览器直接打开腾讯客服介入页面
            openCustomerServiceByBrowser(url);
        }
    }

    private boolean isHuaweiDevice() {
        // Case-insensitive match of either the manufacturer or the brand against one fixed vendor
        // string; a match on either one is enough.
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return "HUAWEI".equalsIgnoreCase(manufacturer) || "HUAWEI".equalsIgnoreCase(brand);
    }

    private void openCustomerServiceByBrowser(String url) {
        // Shows a browser chooser for the URL; any failure to start it is caught and ends in a
        // toast saying the WeChat service cannot be opened.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(Intent.createChooser(intent, "请选择浏览器打开"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(mContext, "无法打开微信客服");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Works with onShowCustomView, which forces landscape: landscape sets the full-screen flag
        // and portrait clears it again, each removing the opposite flag first.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    private void initwebView() {
        // JavaScript must stay enabled: the console bridge and all appXxxReturn calls depend on
        // the page's scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Lets page media start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Pages are always fetched from the network, never from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBlockNetworkImage(false);
        // The mixed-content setting exists only from API 21, hence the version guard;
        // compatibility mode lets some HTTP resources load on HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CommonUtils.readMetaData(this, "ENV");
        // Every navigation is handled by this client and returns true, so links never leave the
        // WebView except for the two app schemes below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // WeChat and Alipay payment schemes go to the external app through
                    // ACTION_VIEW.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) { //如果url是微信或者支付宝的H5支付链接
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // With no app installed for the scheme, startActivity throws; returning false
                    // lets the WebView handle the URL itself instead of crashing.
                    return false; //没有安装该app时，返回false，显示加载失败就行，不会造成crash
                }
                // URLs on the checked payment host are loaded with a fixed Referer header; all
                // others load in this WebView with no extra headers.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://jfwechat.chengquan.cn");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A resource error and a finished page both hide the loading dialog that
                // onProgressChanged shows.
                super.onReceivedError(view, request, error);

                hideLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Stored from onShowCustomView; onHideCustomView does not read it.
            CustomViewCallback mCallback;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Title order: a checkInSeven title or mode 1 shows a loading text, a title
                // containing msf.ypgram shows the sign-in text, and any other title is shown as it
                // is. A non-empty mTitleStr is applied last and overrides all of these.
                super.onReceivedTitle(view, title);
                if (title.contains("checkInSeven") || type == 1) {
                    mTvTitle.setText("加载中...");
                } else
                if (title.contains("msf.ypgram")) {
                    mTvTitle.setText("签到");
                } else {
                    mTvTitle.setText(title);
                }
                if (!StringUtils.isStringEmpty(mTitleStr))
                    mTvTitle.setText(mTitleStr);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin's host matches one of the two launch
                // URLs; passing false for retain means the decision is not remembered and the
                // prompt repeats.
                callback.invoke(origin, isTrustedUrl(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Requests from a null origin or a host other than those of the two launch URLs
                // are denied straight away.
                if (request.getOrigin() == null || !isTrustedUrl(request.getOrigin().toString())) {
                    request.deny();
                    return;
                }
                String[] resources = request.getResources();
                // If any requested resource is one of the four listed types, all requested
                // resources are granted at once, including any others in the same request; a
                // request with none of them goes to the base implementation.
                for (String resource : resources) {
                    if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ||
                            PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ||
                            PermissionRequest.RESOURCE_MIDI_SYSEX.equals(resource) ||
                            PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        request.grant(request.getResources());
                        return;
                    }
                }
                super.onPermissionRequest(request);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //Android 5.0 及其以上
                Log.e("FileChooser", "运行方法 onShowFileChooser");
                // Keeps the callback until a result arrives in onActivityResult or the source
                // dialog is cancelled. Returning true tells the WebView this app will answer it.
                mUploadCallbackAboveL = filePathCallback;
                builder1.show();
                return true;
            }

            /**
             * 视频播放相关的方法
             **/

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.i("ToVmp", "onShowCustomView");
                // The WebView and toolbar are hidden and the player view fills flVideoContainer;
                // landscape is forced, which leads to the full-screen flags set in
                // onConfigurationChanged.
                webView.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                //横屏
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isShowVideo = true;
                mCallback = callback;

                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                Log.i("ToVmp", "onHideCustomView");
                // Reverses onShowCustomView: the WebView and toolbar return, the container is
                // emptied, isShowVideo clears and portrait is forced.
                webView.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                isShowVideo = false;
                //切换竖频
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                super.onHideCustomView();
            }

            // Progress of 90 or less shows the loading dialog and higher progress hides it. A page
            // reaching 91 or more while type is 1 switches type to 2 and loads mUrlSignStr, so
            // this happens once; 500 ms later update shows the WebView.
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Log.d("WebChromeClient", progress + "");

                if (progress <= 90) { //当进度条质量完成后，动画消失(则加载完成)
                    showLoadingDialog("");
                } else {
                    hideLoadingDialog();
                    isRefresh = true;
                    if (type == 1) {
                        type = 2;
                        webView.loadUrl(mUrlSignStr);
                        handler.postDelayed(update, 500);      //500ms后执行Runnable
                    }
                }
            }

            //处理alert弹出框
            @Override
            public boolean onJsAlert(WebView view, final String url, String message, final JsResult result) {

                // Replaces the browser alert with a native dialog whose text is the page URL
                // followed by the message. Because it cannot be cancelled, its only button
                // confirms the JsResult, which the page's script waits for.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(url + message)
                        .setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                //返回值是true的时候控制台不会输出错误信息
                Log.d("MyApplication", consoleMessage.message());
                // Only messages containing "{" can be commands. Lines mentioning ./node_modules
                // are skipped, and the page's host must match a launch URL. Every path returns
                // true, which keeps these messages out of the default console log.
                if (!consoleMessage.message().contains("{")) return true;
                if (consoleMessage.message().contains("./node_modules")) return true;
                if (consoleMessage != null) {
                    if (!isTrustedUrl(webView.getUrl())) return true;
                    // Any JSON or parse error, including a missing key or a bad color string, is
                    // swallowed, so a malformed command simply does nothing.
                    try {
                        Logger.json(consoleMessage.message());
                        JSONObject jsonObject = new JSONObject(consoleMessage.message());
                        // Every command has a "type" and may have a "url". Inside this block the
                        // local variable type hides the field of the same name.
                        String type = jsonObject.getString("type");
                        String data = "";
                        if (jsonObject.has("url"))
                            data = jsonObject.getString("url");
                        // navHead carries "headSetting" as a nested JSON string. show true brings
                        // back the toolbar with the blue status bar and light icons; show false
                        // hides the toolbar and tints the status bar with the given color, using
                        // dark icons, or uses blue with light icons when the color is empty.
                        if (type.equals("navHead")) {
                            JSONObject jsonObject2 = new JSONObject(jsonObject.getString("headSetting"));
                            String color = jsonObject2.getString("color");
                            boolean isShow = jsonObject2.getBoolean("show");
                            if (isShow) {//顶部样式，true系统导航样式渲染
                                mToolbar.setVisibility(View.VISIBLE);
                                StatusUtil.setUseStatusBarColor(WebViewActivity.this, ContextCompat.getColor(mContext, R.color.cl_blue));
                                StatusUtil.setSystemStatus(WebViewActivity.this, false, false);//false表示白色，true表示黑色。
                            } else {
                                mToolbar.setVisibility(View.GONE);
                                if (!StringUtils.isStringEmpty(color)) {
                                    StatusUtil.setSystemStatus(WebViewActivity.this, true, false);//false表示白色，true表示黑色。
                                    // Color.parseColor throws on an unrecognised value such as
                                    // "blue2". The outer catch takes it, leaving the toolbar
                                    // hidden and no relayout posted.
                                    StatusUtil.setUseStatusBarColor(WebViewActivity.this, Color.parseColor(color));
                                } else {
                                    StatusUtil.setSystemStatus(WebViewActivity.this, false, false);
                                    StatusUtil.setUseStatusBarColor(WebViewActivity.this, ContextCompat.getColor(mContext, R.color.cl_blue));
                                }
                            }
                            // 稍后让webView重新铺满布局
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    webView.setLayoutParams(layoutParams);
                                }
                            };
                            // After 50 ms the WebView's layout is set back to match its parent in
                            // both directions, so it fills the space the toolbar gave up or took.
                            handlerTitle.postDelayed(runnable, 50);

                        } else if (type.equals("goto")) {

                            if (data.contains("nav://0")) {
                                WebViewActivity.this.finish();
                            } else if (data.equals("-1")) {
                                if (webView.canGoBack())
                                    webView.goBack();
                                else WebViewActivity.this.finish();
                            } else if (data.equals("nav://login")) {
                                // Login clears the activities above LoginActivity and closes this
                                // one.
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();

                            } else if (data.equals("nav://goBail")) {
                                Intent intent = new Intent(mContext, BailHomeActivity.class);
                                startActivity(intent);

                            } else if (data.equals("nav://home")) {
                                finish();

                            } else if (data.equals("nav://order")) {
                                finish();
                            } else if (data.equals("nav://jfShop")) {//积分商城
                                // Requests the points-mall login URL; the answer comes back as key
                                // 1014 and opens another instance of this activity.
                                getMvpPresenter().getLoginUrl(AppPreference.getUserId(mContext) + "");
                            } else if (data.equals("nav://savePicture")) {
                                // "data" is itself a JSON string. Without imgUrl nothing happens;
                                // with it, a confirmation dialog runs the download on a new
                                // thread, because network access is not allowed on the main
                                // thread.
                                final JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                if (jsonObjectData.has("imgUrl")) {
                                    final String picUrl = jsonObjectData.getString("imgUrl");

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("提示");
                                    builder.setMessage("确定保存图片到手机?");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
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
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }

                            } else if (data.equals("nav://uploadImage")) {
                                // From Android 6.0 on, the first missing storage permission shows
                                // a prompt and the command is dropped (return true); after
                                // granting, the page must send it again.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//超过6.0版本需要动态权限
                                    String[] permissions = new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE};
                                    for (String str : permissions) {
                                        if (WebViewActivity.this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("读写文件权限未授权")
                                                    .setMessage("帮助您实现查看图片功能")
                                                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //拿到权限
                                                            WebViewActivity.this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                            return true;//没有权限就返回
                                        }

                                    }
                                }
                                // photoCount and showCamera are read from "data" when present and
                                // otherwise keep their earlier values; the picker itself is
                                // started without extras.
                                final JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                if (jsonObjectData.has("photoCount"))
                                    photoCount = jsonObjectData.getInt("photoCount");
                                if (jsonObjectData.has("showCamera"))
                                    showCamera = jsonObjectData.getBoolean("showCamera");

                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);

                            } else if (data.equals("nav://uploadVideo")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//超过6.0版本需要动态权限
                                    String[] permissions = new String[]{
                                            Manifest.permission.CAMERA
                                    };
                                    for (String str : permissions) {
                                        if (WebViewActivity.this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("相机未授权")
                                                    .setMessage("帮助您实现拍摄功能")
                                                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //拿到权限
                                                            WebViewActivity.this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                            return true;//没有权限就返回
                                        }

                                    }
                                }
                                // Video capture only checks the camera permission and then hands
                                // off to takePhoto, which picks the small-video camera or the
                                // system camera.
                                takePhoto();
                            } else if (data.equals("nav://uploadHeadPicture")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//超过6.0版本需要动态权限
                                    String[] permissions = new String[]{
                                            Manifest.permission.CAMERA
                                    };
                                    for (String str : permissions) {
                                        if (WebViewActivity.this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("相机未授权")
                                                    .setMessage("帮助您实现拍摄功能")
                                                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //拿到权限
                                                            WebViewActivity.this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                            return true;//没有权限就返回
                                        }

                                    }
                                }
                                // The head photo uses takeSdkPhotoHead, whose result is compressed
                                // and uploaded through the REQUEST_CAMERA branch.
                                takeSdkPhotoHead();
                            } else if (data.equals("nav://uploadVoice")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//超过6.0版本需要动态权限
                                    String[] permissions = new String[]{
                                            Manifest.permission.RECORD_AUDIO
                                    };
                                    for (String str : permissions) {
                                        if (WebViewActivity.this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("录音未授权")
                                                    .setMessage("帮助您实现录制语音功能")
                                                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //拿到权限
                                                            WebViewActivity.this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                            return true;//没有权限就返回
                                        }

                                    }
                                }

                                // Recording continues in the dialog; a finished file path comes
                                // back through the listener built in onCreate and is uploaded by
                                // commitVoice.
                                mVoiceUploadDialog.show();

                            } else if (data.equals("nav://showPicture")) {
                                // imgUrl is a comma-separated list: "a.jpg,b.jpg" becomes two
                                // entries shown in the viewer, and actionType is passed through
                                // unchanged.
                                final JSONObject jsonObjectPic = new JSONObject(jsonObject.getString("data"));
                                int actionType = jsonObjectPic.getInt("actionType");
                                String[] codenames = jsonObjectPic.getString("imgUrl").split(",");
                                final ArrayList<String> mImgList = new ArrayList<>();
                                for (int i = 0; i < codenames.length; i++) {
                                    mImgList.add(codenames[i]);
                                }
                                showBigPictureDialog showBigPictureDialog = new showBigPictureDialog(mContext, mImgList, actionType);
                                showBigPictureDialog.show();

                            } else if (data.equals("nav://tel")) {//拨打电话
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String phone = phoneJsonObject.getString("phone");
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            } else if (data.equals("nav://orderDetail")) {//订单详情
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("orderDetailsId");
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("id", id);
                                // The detail screen is started in a new task and clears anything
                                // above an existing instance of it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else if (data.equals("nav://addNewMeasure")) {//补录订单测量
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("orderDetailsId");
                                // The measure editor is opened with fixed values for "type",
                                // "type2" and "type3", and this screen closes.
                                Intent intent = new Intent(mContext, MeasureSimpleEditActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("type", 5);
                                intent.putExtra("type2", 0);
                                intent.putExtra("type3", "13800000000");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (data.equals("nav://orderList")) {//订单列表
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                // intentType is required; a missing key throws and the command is
                                // ignored.
                                int intentType = phoneJsonObject.getInt("intentType");
                                Intent intent = new Intent(mContext, OrderListViewActivity.class);
                                intent.putExtra("type", intentType);
                                startActivity(intent);
                            } else if (data.equals("nav://editOrderMemo")) {//我的备忘
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("orderDetailsId");
                                // Both memo commands require orderDetailsId; adding a memo also
                                // requires abnormalCause, which is passed as "data4".
                                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            } else if (data.equals("nav://addOrderMemo")) {//添加备忘
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("orderDetailsId");
                                String data2 = phoneJsonObject.getString("abnormalCause");
                                Intent intent = new Intent(mContext, AddOrderMemoActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("data4", data2);
                                startActivity(intent);
                            } else if (data.equals("nav://gotoNavigate")) {//地图
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                // Both coordinates and address are required before any navigation
                                // is attempted.
                                final double contactAddressLat = phoneJsonObject.getDouble("contactAddressLat");
                                final double contactAddressLng = phoneJsonObject.getDouble("contactAddressLng");
                                final String address = phoneJsonObject.getString("address");
                                // isInstall returns 0 to 3 depending on which of the two map apps
                                // are present.
                                int mapInstalledFlag = isInstall();
                                switch (mapInstalledFlag) {
                                    case 0:
                                        // With neither app installed, a web navigation page opens.
                                        // Longitude is formatted first and latitude second with
                                        // %f, so 116.4 becomes "116.400000".
                                        Uri uri = Uri.parse(String.format("http://uri.amap.com/navigation?to=%f,%f,终点&mode=car&policy=0&src=mypage&coordinate=gaode&callnative=0", contactAddressLng, contactAddressLat));
                                        Intent new_gaode = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(new_gaode);
                                        break;
                                    case 1:
                                        startGaode(contactAddressLat, contactAddressLng, address);
                                        break;
                                    case 2:
                                        startBaidu(contactAddressLat, contactAddressLng, address);
                                        break;
                                    case 3:
                                        // With both apps installed the user chooses: the dialog
                                        // returning "1" starts startGaode and any other non-empty
                                        // value starts startBaidu.
                                        mChangeListener = new ChangeListener() {
                                            @Override
                                            public void refreshString(String str) {
                                                if (!StringUtils.isStringEmpty(str))
                                                    if (str.equals("1")) {//选择
                                                        startGaode(contactAddressLat, contactAddressLng, address);
                                                    } else {
                                                        startBaidu(contactAddressLat, contactAddressLng, address);
                                                    }
                                            }
                                        };
                                        SelectMapDialog selectMapDialog = new SelectMapDialog(mContext, mChangeListener);
                                        selectMapDialog.show();
                                        break;
                                }

                            } else if (data.equals("nav://wechatCustomer")) {//微信客服
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("orderDetailsId");
                                // The order number is kept in mOrderNum for resultSuccess to use.
                                mOrderNum = phoneJsonObject.getString("orderNum");
                                Map<String, String> params = new HashMap<>();
                                params.put("appId", Config.AppId);
                                params.put("scene", "paidan");
                                // Pipe-separated parameters, for example user 42 and order A1 give
                                // "sysCode=app|userId=42|orderNum=A1|appId=" followed by
                                // Config.AppId.
                                params.put("params", String.format("sysCode=app|userId=%s|orderNum=%s|appId=%s", mUserId, mOrderNum, Config.AppId));//接单人uid|订单号|appid
                                params.put("orderDetailsId", id);
                                // The presenter's answer arrives as key 1012 and opens WeChat or
                                // EChat.
                                getMvpPresenter().getEnterData(params);
                            } else if (data.equals("nav://product")) {
                                JSONObject phoneJsonObject = new JSONObject(jsonObject.getString("data"));
                                String id = phoneJsonObject.getString("friendUserId");
                                Intent intent = new Intent(mContext, ProductListActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            } else if (data.equals("nav://goIdcardUpload")) {//身份证认证
                                Intent intent = new Intent(mContext, IdcardUploadActivity.class);
                                // IdcardUploadActivity is started with the int 3 as "data".
                                intent.putExtra("data", 3);
                                startActivity(intent);
                            } else if (data.equals("nav://goSetWorkerState")) {//工作状态
                                Intent intent = new Intent(mContext, SettingActivity.class);
                                startActivity(intent);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
                // Valid and ignored commands alike return true, so the WebView never logs these
                // messages.
                return true;
            }

        });

    }

    /**
     * Compares only the host: the port, scheme and path are ignored. A URL on the same host as
     * mUrlStr or mUrlSignStr passes, while a sub-domain of that host fails. A null URL or one
     * without a host returns false.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && ((mUrlStr != null && host.equals(Uri.parse(mUrlStr).getHost()))
                || (mUrlSignStr != null && host.equals(Uri.parse(mUrlSignStr).getHost())));
    }

    /**
     * Builds a keyword-navigation URI from the address text alone and starts it; if no app handles
     * it, the exception is caught and only logged.
     */
    private void startGaode(double lat,double lng,String addr){
        try{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // 高德地图按关键字导航
            Uri build = new Uri.Builder().scheme("androidamap").authority("keywordNavi")
                    .appendQueryParameter("sourceApplication", "abk")
                    .appendQueryParameter("keyword", addr)
                    .appendQueryParameter("style", "2")
                    .build();
            intent.setData(build);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void startBaidu(double lat,double lng,String addr){
        try {

            // Intent.getIntent parses this intent: URI into an intent bound to the map package,
            // with driving directions from the current position to "lat,lng". A malformed URI is
            // only logged.
            Intent i1 = Intent.getIntent("intent://map/direction?origin=" +
                    "我的位置" +
                    "&destination="+lat+","+lng +
                    "&mode=driving" +
                    "&src=com.synovo.fitter" +
                    "|示例应用" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
            startActivity(i1);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 3 when both map packages are installed, 1 when only the package used by startGaode
     * is, 2 when only the one used by startBaidu is, and 0 when neither is.
     */
    private int isInstall(){
        if (DeviceUtils.isInstallByread(mContext, "com.autonavi.minimap")) {

            Log.e(TAG, "高德地图客户端已经安装");
            if (DeviceUtils.isInstallByread(mContext, "com.baidu.BaiduMap")) {
                Log.e(TAG, "百度地图客户端已经安装");
                return 3;
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
                return 1;
            }

        }else {
            Log.e(TAG, "没有安装高德地图客户端");
            if (DeviceUtils.isInstallByread(mContext, "com.baidu.BaiduMap")) {
                Log.e(TAG, "百度地图客户端已经安装");
                return 2;
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
                return 0;
            }

        }
    }

    /**
     * Posted 500 ms after the second URL starts loading in mode 1, so the hidden first page never
     * shows.
     */
    private Runnable update = new Runnable() {

        public void run() {

            webView.setVisibility(View.VISIBLE);

        }
    };

    /**
     * mUploadCallbackAboveL is answered first when both are set. Neither field is cleared here,
     * unlike in chooseAbove and chooseBelow.
     */
    public void cancelCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        } else if (mUploadCallbackBelow != null)
            mUploadCallbackBelow.onReceiveValue(null);
    }

    private void photo() {

        // Single-selection picker for images and videos; the result comes back with REQUEST_CODE2
        // and goes to the pending chooser callback.
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.addCategory(Intent.CATEGORY_OPENABLE);
        chooser.setType("*/*");
        chooser.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        chooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(chooser, "Image Chooser"), REQUEST_CODE2);
    }


    private void takePhoto() {
        try {
            // The small-video camera is used from API 21 when the Udesk config turns it on;
            // otherwise the system camera writes to a file supplied by UdeskUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && UdeskSDKManager.getInstance().getUdeskConfig().isUseSmallVideo) {//小视图
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UdeskCameraActivity.class);
                startActivityForResult(intent, CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = UdeskUtil.cameraFile(this);
                photoUri = UdeskUtil.getOutputMediaFileUri(this, cameraFile);
                // From Android 7.0 the camera app is granted read access to the output URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Without a URI the method returns quietly and no camera starts.
                if (photoUri == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
            e.printStackTrace(); // 图像解码时发生OOM 酌情处理
        }
    }

    /**
     * Each capture writes to a new file named from the current time in the app's picture folder.
     * The file is held only in this method's local variable, so the result is reported through
     * imageUri.
     */
    private void takeSdkPhoto() {
        /*创建储存的文件对象*/
        File cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        /*跳转到照相页面*/
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives with REQUEST_CODE. The camera usually returns no data when
        // EXTRA_OUTPUT is set, which is why chooseAbove falls back to imageUri.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE);
    }

    /**
     * Same as takeSdkPhoto, but the file is kept in cameraSavePath so the REQUEST_CAMERA branch
     * can compress and upload it.
     */
    private void takeSdkPhotoHead() {//头像拍照
        /*创建储存的文件对象*/
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        /*跳转到照相页面*/
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Two front-camera extras; camera apps may honour either one or ignore both.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);// 调用前置摄像头
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CAMERA);
    }

    private void commitVoice(String mCurrentVoiceFilePath) {//上传录音文件
        // Without credentials from key 1005 the upload cannot start, so the user gets a retry
        // toast.
        if (oss == null) {
            ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
            return;
        }
        showLoadingDialog("");
        String filename1 = UdeskUtil.getFileName(mCurrentVoiceFilePath);
        String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
        // The object key is "worker/", the formatted date, "/aduio/" and the file's own name, so
        // two files with the same name on one date map to the same key.
        String key = "worker/" + time1 + "/aduio/" + filename1;
        PutObjectRequest put = new PutObjectRequest(bucketName, key, mCurrentVoiceFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The public URL is mFileUrl followed by the object key, and appVoiceReturn
                // receives it wrapped in single quotes.
                final String urlTemp = mFileUrl + request.getObjectKey();
                hideLoadingDialog();
                // OSS reports from its own thread, so the JavaScript call is posted to the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(String.format("javascript:appVoiceReturn('%s')", urlTemp), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure only the toast and logs remain; the page receives no callback.
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    public static String[] getBoxblur(String inputpath, String objectPath) {
        // Splitting on single spaces makes an argument array: "in.mp4" and "out.mp4" give 13
        // elements, from "ffmpeg" to "out.mp4". Each path must be free of spaces, since any space
        // makes extra elements.
        String str = String.format("ffmpeg -y -i %s -b 2097k -r 30 -vcodec libx264 -preset superfast %s", inputpath, objectPath);
        return str.split(" ");
    }

    private void upMp4() {
        final String filename1 = UdeskUtil.getFileName(mMp4Url);
        String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
        // A random UUID before the file name keeps keys unique even for files with the same name.
        String key = "worker/" + time1 + "/mp4/" + UUID.randomUUID().toString() + "_" + filename1;
        PutObjectRequest put = new PutObjectRequest(bucketName, key, mMp4Url);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final String finalUrlTemp = mFileUrl + request.getObjectKey();
                Log.d("UploadSuccess ", finalUrlTemp);
                hideLoadingDialog();
                handler.post(new Runnable() {
                    public void run() {
                        // The video URL goes back through appImgReturn, the same function used for
                        // images.
                        webView.evaluateJavascript(String.format("javascript:appImgReturn('%s')", finalUrlTemp), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    public void uploadImage(List<String> localImagePaths) {//上传图片
        showLoadingDialog("");
        // The upload runs on the IO scheduler and is observed on the main thread. Each string the
        // observable emits hides the loading dialog and is passed to appImgReturn; an error shows
        // a toast.
        CommonUtils.upLoadOss(bucketName, localImagePaths, oss, mFileUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
                hideLoadingDialog();
                ToastUtils.toast(mContext, "图片上传失败!请重试");
            }

            @Override
            public void onNext(final String img) {
                hideLoadingDialog();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(String.format("javascript:appImgReturn('%s')", img), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, value);
                            }
                        });
                    }
                });
            }

        });
    }

    /**
     * Uploads the list one file at a time. Each success starts the next index and adds "URL," to
     * returnUrl; after the last file the joined list goes to appImgReturn. The list must not be
     * empty, because index 0 is read at once.
     */
    private void upPic(final List<String> mUpLoadList, final int picNum, final String returnUrl, final int type) {//上传多图片
        String key;
        // Any path containing "mp4" anywhere gets a video key that keeps its file name; every
        // other file gets a random name ending in .png under the jpeg folder.
        if (mUpLoadList.get(picNum).contains("mp4")) {
            String filename1 = UdeskUtil.getFileName(mUpLoadList.get(picNum));
            String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
            key = "worker/" + time1 + "/mp4/" + UUID.randomUUID().toString() + "_" + filename1;
        } else {
            String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
            key = "worker/" + time1 + "/jpeg/" + UUID.randomUUID().toString() + ".png";
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, key, mUpLoadList.get(picNum));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // With two files: after the first upload returnUrl is "P+k1,", after the second
                // "P+k1,P+k2,"; the last comma is then cut off, giving "P+k1,P+k2".
                String urls = returnUrl + mFileUrl + request.getObjectKey() + ",";
                Log.d("UploadSuccess ", urls);
                if (picNum < mUpLoadList.size() - 1) {
                    upPic(mUpLoadList, picNum + 1, urls, 0);
                } else {
                    final String finalUrlTemp = urls.substring(0, urls.length() - 1);
                    Log.i(TAG, finalUrlTemp);
                    hideLoadingDialog();
                    handler.post(new Runnable() {
                        public void run() {
                            webView.evaluateJavascript(String.format("javascript:appImgReturn('%s')", finalUrlTemp), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.i(TAG, value);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure stops the chain; the files already uploaded are never reported to the
                // page.
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * The keys for all videos are built first by recursing before any upload starts, so
     * appVideoReturn receives every planned URL in list order at once. As the calls return, each
     * one starts its own upload, the last index first, and each success reports its own URL
     * through appVideoReturnSuccess.
     */
    private void upMp42(final List<String> mUpLoadList, final int picNum, final String returnUrl) {//上传视频,前端第二位
        String key;
        String filename1 = UdeskUtil.getFileName(mUpLoadList.get(picNum));
        String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
        key = "worker/" + time1 + "/mp4/" + UUID.randomUUID().toString() + "_" + filename1;
        // The URL is built from the key before uploading and matches the URL the upload will
        // produce: mFileUrl followed by the same key.
        String urls = returnUrl + mFileUrl + key + ",";
        if (picNum < mUpLoadList.size() - 1) {
            upMp42(mUpLoadList, picNum + 1, urls);
        } else {
            final String finalUrlTemp = urls.substring(0, urls.length() - 1);
            Log.i(TAG, finalUrlTemp);
            // Called without the handler because onActivityResult calls this method on the main
            // thread.
            webView.evaluateJavascript(String.format("javascript:appVideoReturn('%s')", finalUrlTemp), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, value);
                }
            });
        }
        final PutObjectRequest put = new PutObjectRequest(bucketName, key, mUpLoadList.get(picNum));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // This success path leaves the loading dialog alone; upMp43 hides it when the
                // first-frame chain finishes.
                final String finalUrlTemp = mFileUrl + request.getObjectKey();
                Log.d("UploadSuccess ", finalUrlTemp);
                handler.post(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript(String.format("javascript:appVideoReturnSuccess('%s')", mFileUrl + request.getObjectKey()), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * For each video the first frame is taken, saved to a local file and uploaded under a random
     * .png key, one after another like upPic; the joined frame URLs go to appVideoFile.
     */
    private void upMp43(final List<String> mUpLoadList, final int picNum, final String returnUrl) {//上传视频,前端第三位
        String key;
        String time1 = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
        key = "worker/" + time1 + "/png/" + UUID.randomUUID().toString() + ".png";
        // The frame is decoded on the calling thread: the main thread for index 0 and the OSS
        // callback thread for later ones.
        Bitmap smallFirstBitMap = BitmapUtils.getVideoFirstFrame(mUpLoadList.get(picNum));
        String path = BitmapUtils.saveBitmap(mContext, mUpLoadList.get(picNum), smallFirstBitMap);

        PutObjectRequest put = new PutObjectRequest(bucketName, key, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String urls = returnUrl + mFileUrl + request.getObjectKey() + ",";
                Log.d("UploadSuccess ", urls);
                // The next frame starts only after the previous upload succeeds; a failure stops
                // the chain with a toast.
                if (picNum < mUpLoadList.size() - 1) {
                    upMp43(mUpLoadList, picNum + 1, urls);
                } else {
                    final String finalUrlTemp = urls.substring(0, urls.length() - 1);
                    Log.i(TAG, finalUrlTemp);
                    hideLoadingDialog();
                    handler.post(new Runnable() {
                        public void run() {
                            webView.evaluateJavascript(String.format("javascript:appVideoFile('%s')", finalUrlTemp), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.i(TAG, value);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two stages: app-level uploads run only for RESULT_OK, while the chooser callbacks below
        // are answered for any result, so a cancelled capture still releases the page's file
        // input.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {//图片视频选择
                // The picker returns its selection inside a bundle; without the bundle nothing is
                // uploaded.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> localMediaList = bundle.getParcelableArrayList("udesk_send_photo");
                    // Both lists are cleared so that only this selection is uploaded.
                    mImgUpLoadList.clear();
                    mVideoUpLoadList.clear();
                    for (LocalMedia localMedia : localMediaList) {
                        // Udesk picture type 2 is video and 1 is image; any other type is skipped.
                        int mimeType = UdeskUtil.isPictureType(localMedia.getPictureType());
                        if (mimeType == 2) {//视频
                            // Videos longer than 60 000 ms are skipped with an error toast; a 75
                            // 000 ms clip is dropped while the rest of the selection carries on.
                            if (localMedia.getDuration() > 1000 * 60) {
                                MyToast.showError(mContext, "视频太长,暂不支持");
                                continue;
                            }
                            mVideoUpLoadList.add(localMedia.getPath());
                        } else if (mimeType == 1) {//图片
                            mImgUpLoadList.add(localMedia.getPath());
                        }
                    }
                    if (mImgUpLoadList.size() > 0) {
                        showLoadingDialog("");
                        String[] images = new String[mImgUpLoadList.size()];

                        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                        // Images are first compressed by Tiny as a batch; the compressed paths are
                        // then uploaded in sequence by upPic, and a compression failure hides the
                        // loading dialog and shows a toast.
                        Tiny.getInstance().source(mImgUpLoadList.toArray(images)).batchAsFile().withOptions(fileCompressOptions)
                                .batchCompress(new FileBatchCallback() {
                                    @Override
                                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                        if (isSuccess) {
                                            List<String> result = Arrays.asList(outfile);
                                            upPic(result, 0, "", 0);
                                        } else {
                                            hideLoadingDialog();
                                            ToastUtils.toast(mContext, "上传失败！请重试");
                                        }
                                    }
                                });

                    }
                    if (mVideoUpLoadList.size() > 0) {
                        showLoadingDialog("");

                        // The first-frame chain starts uploading without waiting, and upMp42 then
                        // reports the planned video URLs right away and starts its uploads. Both
                        // chains run at the same time as the image chain above.
                        upMp43(mVideoUpLoadList, 0, "");//前端第三位
                        upMp42(mVideoUpLoadList, 0, "");

                    }
                }
            } else if (requestCode == CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE) {//小视图
                // The small-video camera returns a video path, or a photo path under "bitmap_data"
                // when no video was recorded; either way it is uploaded by upPic.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                String filePath = bundle.getString("udeskkeyVideoPath");
                if (StringUtils.isStringEmpty(filePath))
                    filePath = bundle.getString("bitmap_data");
                Log.d(TAG, filePath);
                mImgUpLoadList.clear();
                mImgUpLoadList.add(filePath);
                showLoadingDialog("");
                upPic(mImgUpLoadList, 0, "", 0);

            } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && cameraFile != null) {
                // The system-camera photo at cameraFile is uploaded without compression.
                mImgUpLoadList.clear();
                mImgUpLoadList.add(cameraFile.getAbsolutePath());
                showLoadingDialog("");
                upPic(mImgUpLoadList, 0, "", 0);
            } else if (requestCode == REQUEST_CAMERA) {
                // The head photo is compressed and uploaded. Before Android 7.0 the path comes
                // from the file URI's encoded path, in which a space would appear as %20.
                if (cameraSavePath != null) {
                    List<String> mHeadUpLoadList = new ArrayList<>();
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        mHeadUpLoadList.add(String.valueOf(cameraSavePath));
                    } else {
                        mHeadUpLoadList.add(imageUri.getEncodedPath());
                    }

                    String[] images = new String[mHeadUpLoadList.size()];

                    Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(mHeadUpLoadList.toArray(images)).batchAsFile().withOptions(fileCompressOptions)
                            .batchCompress(new FileBatchCallback() {
                                @Override
                                public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                    if (isSuccess) {
                                        List<String> result = Arrays.asList(outfile);
                                        upPic(result, 0, "", 0);
                                    } else {
                                        ToastUtils.toast(mContext, "上传失败！请重试");
                                    }
                                }
                            });
                }
            }
        }
        // REQUEST_CODE and REQUEST_CODE2 results both go to whichever chooser callback is waiting,
        // with mUploadCallbackBelow checked first; with neither set a generic error toast appears.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE2) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 5.0版本之前处理方式
     *
     * @param resultCode
     * @param data
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        // On success the returned URI is used, or imageUri when the capture returned no Intent;
        // any other result answers null. The callback is always cleared afterwards so the next
        // chooser request starts fresh.
        if (Activity.RESULT_OK == resultCode) {

            updatePhotos();//刷新相册

            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("FileChooser", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * (5.0及以上)处理方式
     *
     * @param resultCode
     * @param data
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {

            updatePhotos();//刷新相册

            // A gallery pick returns data with a URI. A camera capture with EXTRA_OUTPUT usually
            // returns no data, so the photo is reported as imageUri from takeSdkPhoto.
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    // Only one URI is ever returned, matching the single-selection picker.
                    Uri[] uris = new Uri[]{result};
                    for (int i = 0; i < 1; i++) {
                        Log.e("FileChooser", "系统返回URI：" + uris[i].toString());
                    }
                    Log.e("FileChooser", "系统返回URI：" + uris);
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }

        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Clearing the field after answering keeps cancelCallback from answering the same callback
        // a second time.
        mUploadCallbackAboveL = null;
    }

    /**
     * 拍摄的图片不能直接显示在相册里，需要刷新
     */
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index imageUri, so a new camera photo appears in the gallery;
        // sending it after a gallery pick only triggers an extra scan.
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    public void url2bitmap(final String urlpath) {

        URLConnection conn = null;
        try {

            URL url = new URL(urlpath);

            conn = url.openConnection();

            // The content length is read before connect; -1 means unknown.
            int fileSize = ((HttpURLConnection) conn).getContentLength();//根据响应获取文件大小

            conn.connect();

            InputStream is = conn.getInputStream();

            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);

            final Bitmap bitmap;
            // The streams are closed even if decoding throws. A response that is not an image
            // decodes to null and nothing is saved, without any message.
            try {
                bitmap = BitmapFactory.decodeStream(bis);
            } finally {
                bis.close();
                is.close();
            }
            if (bitmap != null) {
                save2Album(bitmap);
            }

        } catch (Exception e) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();

                }
            });

            e.printStackTrace();

        } finally {
            // The HTTP connection is released on every path.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }

    }


    private void save2Album(Bitmap bitmap) {

        // A single folder level directly under external storage; mkdir does not create missing
        // parents.
        File parent = new File(Environment.getExternalStorageDirectory(), "示例应用");
        if (!parent.exists()) {
            parent.mkdir();
        }

        // Names come from the current time in milliseconds, so two saves in the same millisecond
        // write to the same file.
        String filename = "abk" + System.currentTimeMillis() + ".jpg";

        final File file = new File(parent, filename);

        try {

            FileOutputStream fos = new FileOutputStream(file);

            // JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

            // Called on the worker thread; onSaveSuccess switches to the UI thread itself.
            onSaveSuccess(file);

        } catch (IOException e) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });

            e.printStackTrace();

        }

    }


    private void onSaveSuccess(final File file) {

        // The toast must be shown on the UI thread. The scan broadcast makes the saved file
        // visible in gallery apps.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                Toast.makeText(mContext, "已成功保存到相册", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Back key order: mode above 0 calls finish() but the checks below still run. Then full-screen
     * video consumes the key, URL-specific rules apply, and page history is tried; only then does
     * the default handling close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮且必须要有回退历史
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(type>0){
                finish();
            }
            if (isShowVideo) {
                return true;
            }
            // Each rule matches a substring of the current URL, so any URL containing the text
            // matches.
            String mUrl = webView.getUrl();
            // Result pages return to the start URL instead of stepping back through history.
            if (mUrl.contains("/learnSuccess") || (mUrl.contains("/examResults"))) {
                webView.loadUrl(mUrlStr);
                return true;
            }
            // Exam, issue and mailbox pages handle back in their own script through
            // onBackReturn('1'), and the key is consumed.
            if (mUrl.contains("/workerExam")) {
                webView.evaluateJavascript(String.format("javascript:onBackReturn('%s')", "1"), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i(TAG, value);
                    }
                });
                return true;
            }
            // Exam-taking and grab-order pages close this screen at once.
            if (mUrl.contains("/takeAnExam")||(mUrl.contains("/grabOrder"))) {//抢单跳回
                finish();
                return true;
            }
            if (mUrl.contains("/issue") || (mUrl.contains("PostOfficeBox"))) {
                webView.evaluateJavascript(String.format("javascript:onBackReturn('%s')", "1"), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i(TAG, value);
                    }
                });
                return true;
            }
            // Any other page with history steps back one entry.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after the activity's own teardown so its resources are released
        // with the screen.
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The bill screen, found by its title text, uses page history before closing.
        if (mTvTitle.getText().toString().equals("我的账单")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        // These rules mirror onKeyDown with some differences: the mailbox page sits with the exam
        // page, /issue pages have no rule, and the learning and question-review pages step back
        // through history.
        String mUrl = webView.getUrl();
        if (mUrl.contains("/learnSuccess") || (mUrl.contains("/examResults"))) {
            webView.loadUrl(mUrlStr);
            return true;
        }
        // Pages matched here run onBackReturn('1') and return, so the /workerExam check further
        // down is never reached for them.
        if ((mUrl.contains("/workerExam")) || (mUrl.contains("PostOfficeBox"))) {
            webView.evaluateJavascript(String.format("javascript:onBackReturn('%s')", "1"), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, value);
                }
            });
            return true;
        }
        if (mUrl.contains("/takeAnExam")||(mUrl.contains("/grabOrder"))) {//抢单跳回
            finish();
            return true;
        }
        if ((mUrl.contains("/takeLearn")) || (mUrl.contains("/workerExam")) || (mUrl.contains("/listExamQuestionParse"))) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        // Pages matching no rule close the screen through onBackPressed, and the base method is
        // then called as well.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
