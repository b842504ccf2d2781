/*
 * Hosts the web page named in the intent extra "data" and bridges it to native code: the page
 * writes JSON commands to the console, and onConsoleMessage parses them to restyle the bars,
 * navigate, save or show pictures, dial, download or pick media. Picked or captured files come
 * back in onActivityResult, fill mImgUpLoadList and go to commit(), which uploads them through the
 * OSS client built in resultSuccess. It then hands each returned URL to the page's appImgReturn
 * function. Uploads rely on the credential response requested in onCreate having arrived first.
 */
package com.synovo.fitter.module.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.udesk.UdeskSDKManager;
import cn.udesk.UdeskUtil;
import cn.udesk.camera.UdeskCameraActivity;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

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

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(PersonalPresenter.class)
public class SignWebViewActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    /**
     * The three request codes tell onActivityResult which media source produced the result.
     */
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private final int CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE = 107;
    public static final int REQUEST_PHOTO_SELECT = 103;
    /**
     * Set by the system-camera branch of takePhoto and read back when the CAPTURE_IMAGE result
     * arrives, so it must still hold the same file then.
     */
    private File cameraFile;
    private Uri imageUri;
    private Uri photoUri;
    private String mUrlStr;
    private static final String TAG = SignWebViewActivity.class.getSimpleName();
    /**
     * mFileUrl, bucketName and oss stay null until the response with request id 1005 arrives;
     * commit passes them on as they are.
     */
    private String mFileUrl;
    private OSSClient oss;
    private String bucketName;
    /**
     * Paths for the next upload; each result branch clears it before filling, so one commit
     * carries only the latest pick.
     */
    private ArrayList<String> mImgUpLoadList;
    @FieldView(R.id.webView)
    private WebView webView;
    /**
     * Created with the activity on the main thread, so runnables posted to it touch views on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Set from the uploadImage command data when present; otherwise they keep 1 and true.
     */
    int photoCount = 1;
    boolean showCamera = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ViewFind.bind(this);
        // initwebView must run before loadUrl so the settings and both clients already apply to
        // the first page load.
        mUrlStr = getIntent().getStringExtra("data");
        initwebView();
        webView.loadUrl(mUrlStr);
        mToolbar.setVisibility(View.GONE);
        // The toolbar stays hidden and the status bar transparent until the page sends a navHead
        // command.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, false);
        mImgUpLoadList = new ArrayList<>();
        // Asks for upload credentials; the answer arrives in resultSuccess under request id 1005.
        getMvpPresenter().ossStsToken();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int requestId) {
        // Only request id 1005 is handled; its context is read as a FileBean holding file URL,
        // bucket, endpoint and temporary keys. Responses with any other id are ignored.
        if (requestId == 1005) {
            CommentBean comment = (CommentBean) o;
            mFileUrl = ((FileModel.FileBean) comment.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) comment.getContext()).getBucket();
            String endpoint = ((FileModel.FileBean) comment.getContext()).getEndpoint();
            String accessKeyId = ((FileModel.FileBean) comment.getContext()).getAccessKeyId();
            String accessKeySecret = ((FileModel.FileBean) comment.getContext()).getAccessKeySecret();
            String securityToken = ((FileModel.FileBean) comment.getContext()).getSecurityToken();
            // Key id, secret and security token form one credential provider; a later 1005
            // response replaces the client with a new one.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    @Override
    public void resultFailure(String message, String resultCode, int requestId) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, resultCode);
    }

    private void initwebView() {
        // Caching is off, so each load fetches again. JavaScript must be on for the page's console
        // commands and for the appImgReturn call made by commit.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels loads of URLs that begin with "intent" or "youku"; every
                // other URL gets the default handling.
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed load also closes the loading dialog, so it does not stay up when
                // onPageFinished is not reached.
                super.onReceivedError(view, request, error);
                hideLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }
        });

        //支持alert弹出框
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("WebChromeClient", "" + newProgress);
                // Progress at or below 90 shows the dialog and anything above hides it; for
                // example, 40 shows it and 95 hides it.
                if (newProgress <= 90) {
                    showLoadingDialog("");
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog shows the URL followed by the message and cannot be cancelled, so the
                // button's result.confirm() is the only way the page's alert returns. Returning
                // true tells the WebView the alert is handled here.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(mContext)
                        .setTitle("").setMessage(url + message).setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }

            // 页面通过 console 输出 JSON 指令与原生交互
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Messages without "{" are skipped. Others must parse as JSON with a "type", and
                // "url" defaults to "". Any parse or lookup failure is caught and printed, and
                // each path returns true, so the WebView treats the message as handled.
                if (!consoleMessage.message().contains("{")) {
                    return true;
                }
                if (consoleMessage != null) {
                    try {
                        JSONObject res = new JSONObject(consoleMessage.message());
                        String type = res.getString("type");
                        String url = "";
                        if (res.has("url")) {
                            url = res.getString("url");
                        }
                        // headSetting is itself a JSON string, e.g.
                        // {"color":"#ffffff","show":false}. With show true, the toolbar appears
                        // over a cl_blue status bar; with false, the toolbar hides and the status
                        // bar takes the given color.
                        if (type.equals("navHead")) {
                            String headSetting = res.getString("headSetting");
                            JSONObject jsonObject = new JSONObject(headSetting);
                            String itemColor = jsonObject.getString("color");
                            boolean show = jsonObject.getBoolean("show");
                            if (show) {
                                mToolbar.setVisibility(View.VISIBLE);
                                StatusUtil.setUseStatusBarColor(SignWebViewActivity.this, ContextCompat.getColor(mContext, R.color.cl_blue));
                                StatusUtil.setSystemStatus(SignWebViewActivity.this, false, false);
                            } else {
                                mToolbar.setVisibility(View.GONE);
                                StatusUtil.setUseStatusBarColor(SignWebViewActivity.this, Color.parseColor(itemColor));
                                StatusUtil.setSystemStatus(SignWebViewActivity.this, false, false);
                            }
                            // 50 ms later the WebView's size is set again to MATCH_PARENT on the
                            // main handler, which makes it lay out anew after the toolbar
                            // visibility change.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    webView.setLayoutParams(params);
                                }
                            };
                            handler.postDelayed(runnable, 50);
                        } else if (type.equals("goto")) {
                            if (url.contains("nav://0")) {
                                finish();
                            } else if (url.equals("nav://login")) {//登录界面
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                // CLEAR_TOP plus finish() leaves the login screen on top, with
                                // this page closed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (url.equals("nav://goBail")) {//保证金界面
                                Intent intent = new Intent(mContext, BailHomeActivity.class);
                                startActivity(intent);
                            } else if (url.equals("-1")) {
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                } else {
                                    finish();
                                }
                            } else if (url.equals("nav://savePicture")) {//保存图片
                                // data is a JSON string; without imgUrl nothing happens. After
                                // confirmation the download runs on a new thread, because
                                // url2bitmap does network I/O.
                                JSONObject jsonObject = new JSONObject(res.getString("data"));
                                if (jsonObject.has("imgUrl")) {
                                    final String picUrl = jsonObject.getString("imgUrl");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("提示");
                                    builder.setMessage("确定保存图片到手机?");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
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
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    builder.create().show();
                                }
                            } else if (url.equals("nav://uploadImage")) {//上传图片
                                // Stores photoCount and showCamera when present, then opens the
                                // picker; the choice returns under REQUEST_PHOTO_SELECT.
                                JSONObject jsonObject = new JSONObject(res.getString("data"));
                                if (jsonObject.has("photoCount")) {
                                    photoCount = jsonObject.getInt("photoCount");
                                }
                                if (jsonObject.has("showCamera")) {
                                    showCamera = jsonObject.getBoolean("showCamera");
                                }
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            } else if (url.equals("nav://uploadVideo")) {
                                // takePhoto chooses between the small-video camera and the system
                                // camera.
                                takePhoto();
                            } else if (url.equals("nav://showPicture")) {//查看大图
                                // imgUrl is comma-separated, e.g. "a.jpg,b.jpg" becomes a two-item
                                // list; actionType is passed to the dialog unchanged.
                                JSONObject jsonObject = new JSONObject(res.getString("data"));
                                int actionType = jsonObject.getInt("actionType");
                                String imgUrl = jsonObject.getString("imgUrl");
                                String[] urls = imgUrl.split(",");
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0; i < urls.length; i++) {
                                    list.add(urls[i]);
                                }
                                showBigPictureDialog showBigPictureDialog = new showBigPictureDialog(mContext, list, actionType);
                                showBigPictureDialog.show();
                            } else if (url.equals("nav://tel")) {//拨号
                                JSONObject jsonObject = new JSONObject(res.getString("data"));
                                String phone = jsonObject.getString("phone");
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        } else if (type.equals("download")) {
                            // The stock browser is preferred. If it cannot resolve the intent, the
                            // component is cleared so any app that views the URL can take it. If
                            // none can, startActivity throws, and the outer catch absorbs the
                            // error.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                intent.setComponent(null);
                            }
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private void takePhoto() {
        try {
            // On API 21+ with small video enabled in the SDK config, the camera activity answers
            // under the small-video code. Otherwise the system camera writes into cameraFile and
            // answers under CAPTURE_IMAGE.
            if (Build.VERSION.SDK_INT >= 21 && UdeskSDKManager.getInstance().getUdeskConfig().isUseSmallVideo) {
                Intent intent = new Intent();
                //跳转拍照小视频界面
                intent.setClass(this.getApplicationContext(), UdeskCameraActivity.class);
                this.startActivityForResult(intent, CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE);

            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = UdeskUtil.cameraFile(this);
                photoUri = UdeskUtil.getOutputMediaFileUri(this, cameraFile);

                // From Android N the output is a content URI, so the camera app needs read
                // permission on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 授予相机应用读取该URI的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // A null URI ends here without launching the camera, though cameraFile is already
                // set.
                if (photoUri == null) {
                    return;
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,
                        CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }

        } catch (Exception e) {
            // Exceptions and OutOfMemoryError are only printed; no message reaches the user.
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }

    }

    private void commit() {
        // The upload runs on an IO thread and results come back on the main thread, one uploaded
        // URL per onNext. A URL containing "tiny" is reported as a failure; any other URL is
        // passed to the page as the string argument of appImgReturn.
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                    }

                    @Override
                    public void onNext(String imageUrl) {
                        Log.d(TAG, imageUrl);
                        hideLoadingDialog();
                        if (imageUrl.contains("tiny")) {
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                        } else {
                            webView.evaluateJavascript(String.format("javascript:appImgReturn('%s')", imageUrl), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i(TAG, s);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelling the picker or the camera does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_PHOTO_SELECT:
                    // Picked items come in a bundle list. Type 2 items with a duration above
                    // 100000 are skipped with a toast, other type 2 and type 1 items are added,
                    // and any other type is dropped. With a null bundle no upload starts;
                    // otherwise commit runs even if the list ends up empty.
                    Bundle bundle = data.getBundleExtra("udesk_send_bundle");

                    if (bundle != null) {
                        ArrayList<LocalMedia> mSelectVideoList = bundle.getParcelableArrayList("udesk_send_photo");
                        mImgUpLoadList.clear();
                        for (int j = 0; j < mSelectVideoList.size(); j++) {
                            int type = UdeskUtil.isPictureType(mSelectVideoList.get(j).getPictureType());
                            if (type == 2) {
                                if (mSelectVideoList.get(j).getDuration() > 100000) {
                                    UdeskUtils.showToast(getApplicationContext(), "视频太长,暂不支持");
                                    continue;
                                }
                                mImgUpLoadList.add(mSelectVideoList.get(j).getPath());
                            } else if (type == 1) {
                                mImgUpLoadList.add(mSelectVideoList.get(j).getPath());
                            }
                        }

                        commit();
                    }

                    break;
                case CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE:
                    Bundle videoBundle = data.getBundleExtra("udesk_send_bundle");

                    // The video path is read first, and the "bitmap_data" entry is used when the
                    // path is empty.
                    String path = videoBundle.getString("udeskkeyVideoPath");
                    if (StringUtils.isStringEmpty(path)) {
                        path = videoBundle.getString("bitmap_data");
                    }
                    Log.d(TAG, path);
                    mImgUpLoadList.clear();
                    mImgUpLoadList.add(path);
                    commit();
                    break;
                case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                    mImgUpLoadList.clear();
                    // The system camera wrote its image into the cameraFile chosen in takePhoto.
                    mImgUpLoadList.add(cameraFile.getAbsolutePath());
                    commit();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 刷新相册
     */
    private void updatePhotos() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Runs on a worker thread. A positive content length becomes the buffer size, otherwise the
     * default buffer is used. A bitmap that fails to decode (null) is skipped without a message,
     * and any exception shows a failure toast on the UI thread. The connection is always
     * disconnected in finally.
     */
    public void url2bitmap(String picUrl) {
        HttpURLConnection httpConnection = null;
        try {
            URL url = new URL(picUrl);
            URLConnection conexion = url.openConnection();
            httpConnection = (HttpURLConnection) conexion;
            int contentLength = httpConnection.getContentLength();
            conexion.connect();
            InputStream inputStream = conexion.getInputStream();
            BufferedInputStream bis = contentLength > 0
                    ? new BufferedInputStream(inputStream, contentLength)
                    : new BufferedInputStream(inputStream);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(bis);
            } finally {
                bis.close();
                inputStream.close();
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
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    private void save2Album(Bitmap bitmap) {
        // Images go into a "PhotoSaver" folder at the external storage root. Each is named "img"
        // plus the current millisecond count and ".jpg", saved as JPEG at quality 100.
        File dirFile = new File(Environment.getExternalStorageDirectory(), "PhotoSaver");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        final String name = "img" + System.currentTimeMillis() + ".jpg";
        final File file = new File(dirFile, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            // The toast is posted to the UI thread because save2Album is called from url2bitmap's
            // worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * This is called from the worker thread, so the scan broadcast and the toast are posted to the
     * UI thread. The scan makes the new file show up in the gallery.
     */
    private void onSaveSuccess(final File file) {
        // 最后通知图库更新
        runOnUiThread(new Runnable() {
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(mContext, "已成功保存到相册", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and leaves the screen only when there is no earlier
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 点击后退按钮,让WebView后退一页(也可以覆写onBackPressed方法)
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("webview", "onDestroy");
        // Destroying the WebView after super.onDestroy releases its resources along with the
        // screen.
        webView.destroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation follows the same rule as the back key: web history first, then leave the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            onBackPressed();
        }
        return super.onSupportNavigateUp();
    }
}
