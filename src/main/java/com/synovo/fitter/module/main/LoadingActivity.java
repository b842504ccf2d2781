/*
 * Runs the launch screen. On first run it shows a privacy dialog. It then waits 2 seconds, asks
 * the presenter for version info, and finally routes to login, an automatic re-login or the main
 * tab screen. The presenter answers through resultSuccess and resultFailure, keyed by request
 * code: 1011 for the launch banner, 1008 for version info and 1001 for login. A newer version
 * opens an update dialog whose answer either continues routing through goNext or starts
 * DownloadTask, which saves the package, checks its package name and signatures against the
 * installed app, and opens the system installer. Token, login time, push id and the launch image
 * URL are shared between these steps through AppPreference and Config.
 */
package com.synovo.fitter.module.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.udesk.UdeskSDKManager;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.PrivateDialog;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.login.LoginPresenter;
import com.synovo.fitter.push.PushHelper;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.UpdateDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.facebook.drawee.view.SimpleDraweeView;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import udesk.core.UdeskConst;

/**
 * LoginPresenter is the presenter here and supplies updateApp, queryBannerList, loginReq and
 * bindPushReq, whose answers arrive in resultSuccess and resultFailure.
 */
@CreatePresenter(LoginPresenter.class)
public class LoadingActivity extends AbstractMvpAppCompatActivity<MainView, LoginPresenter> implements MainView {

    private Context mContext;
    private Intent mIntent;

    /**
     * Bound by ViewFind.bind(this) in onCreate, so it is null before that call; it only becomes
     * visible when a launch image URL was stored.
     */
    @FieldView(R.id.img_loading)
    private SimpleDraweeView mImgLoading;

    private static final int REQUEST_CODE_PERMISSIONS = 101;
    private ChangeListener mChangeListener;
    private ChangeListener mChangeListener2;
    private Handler handler;
    /**
     * Posted with a 2000 ms delay from both checkPermission and onRequestPermissionsResult; each
     * run starts a version request whose answer comes back as code 1008.
     */
    private Runnable update = new Runnable() {
        public void run() {
            getMvpPresenter().updateApp();
        }
    };
    /**
     * Created once in onCreate and shared with DownloadTask, which shows it, feeds it percentages
     * and dismisses it; its cancel listener is attached when a download starts.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ViewFind.bind(this);
        mContext = this;

        // The colour has alpha 00, so the status bar is fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);//设置进度是否显示不确定
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        //初始化Token
        Config.setsToken(AppPreference.getToken(mContext));

        //Udesk
        UdeskSDKManager.getInstance().initApiKey(getApplicationContext(), Config.UDESK_DOMAIN,
                Config.UDESK_SECRETKEY, Config.UDESK_APPID);
        UdeskConst.HTTP = "https://";

        // On first run nothing proceeds until the privacy listener answers. An empty answer
        // finishes this screen. The first-run flag is cleared only on agreement, so a user who
        // declines sees the dialog again on the next launch.
        if (AppPreference.isFirstApp(mContext)) {
            mChangeListener2 =  new ChangeListener() {
                @Override
                public void refreshString(String now_str) {
                    if (StringUtils.isStringEmpty(now_str)) {
                        LoadingActivity.this.finish();
                    } else {//同意
                        AppPreference.setAgreePrivacyAgreement(mContext, true);
                        // Push is set up only after the user agrees, with preInit before init, and
                        // before the delayed version check is scheduled.
                        PushHelper.preInit(mContext);
                        PushHelper.init(mContext);
                        checkPermission();
                        AppPreference.setFirstApp(mContext, false);
                    }
                }
            };
            new PrivateDialog(mContext, mChangeListener2).show();
        } else {
            // Returning users skip the dialog and go straight to the delayed version check.
            checkPermission();
        }

        // This reads the URL saved on an earlier launch. The banner query below only rewrites the
        // stored URL and does not change the image on this screen, so a new image first appears on
        // the next launch.
        String loadingImUrl = AppPreference.getLoadingImgUrl(mContext);
        if (!StringUtils.isStringEmpty(loadingImUrl)) {
            mImgLoading.setImageURI(Uri.parse(loadingImUrl));
            mImgLoading.setVisibility(View.VISIBLE);
        }
        getMvpPresenter().queryBannerList();
    }

    /**
     * 延迟2秒后检查版本更新
     */
    private void checkPermission() {
        // A new Handler is created on the UI thread for each call, and each call posts its own run
        // of update 2000 ms later.
        handler = new Handler();
        handler.postDelayed(update, 2000);
    }

    @Override
    public void requestLoading() {
        // Shown for every presenter request; each result path below hides it first.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int reqCode) {
        hideLoadingDialog();
        switch (reqCode) {
            case 1011://获取启动页banner
                // Unchecked cast: for this code the presenter must deliver a CommentBean holding a
                // list of AdviceBean.
                CommentBean<List<AdviceModel.AdviceBean>> commentBean = (CommentBean<List<AdviceModel.AdviceBean>>) data;
                // Null or empty data leaves the stored launch image URL unchanged.
                if (commentBean == null||commentBean.getContext()==null||commentBean.getContext().size()==0) {
                    return;
                }
                // Sorts in descending order of getSort(). For sorts 1, 5 and 3 the order becomes
                // 5, 3, 1, so the highest-sorted entry is checked first.
                Collections.sort(commentBean.getContext(), new Comparator<AdviceModel.AdviceBean>() {
                    @Override
                    public int compare(AdviceModel.AdviceBean o1, AdviceModel.AdviceBean o2) {
                        return o2.getSort() - o1.getSort();
                    }
                });
                // After sorting, the first entry with position 3 has its image URL stored. If no
                // entry has position 3, the stored URL is set to an empty string and the next
                // launch shows no image.
                for (int i = 0; i < commentBean.getContext().size(); i++) {
                    //启动图属于3
                    if (commentBean.getContext().get(i).getPosition() == 3) {
                        AppPreference.setLoadingImgUrl(mContext, commentBean.getContext().get(i).getImages());
                        return;
                    }
                }
                AppPreference.setLoadingImgUrl(mContext, "");
                break;
            case 1001://登录
                WorkerModel workerModel = (WorkerModel) data;
                // Stores the new token in preferences and in Config, and records the login time
                // that goNext later measures against its 23-hour limit.
                AppPreference.setToken(mContext, workerModel.getContext().getToken());
                AppPreference.setLoginTime(mContext, System.currentTimeMillis());
                Config.setsToken(workerModel.getContext().getToken());
                //登录后绑定推送id
                if (!TextUtils.isEmpty(AppPreference.getPushId(mContext))) {
                    // Push binding is attempted only when a push id was stored earlier.
                    getMvpPresenter().bindPushReq(AppPreference.getPushId(mContext));
                }
                AppPreference.setIsComplete(mContext, workerModel.getContext().getUserWorker().isPerfectInformation());
                mIntent = new Intent(mContext, MainTabActivity.class);
                // CLEAR_TOP removes any activities above an existing MainTabActivity in the task,
                // and finish removes this screen.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                this.finish();
                break;
            case 1008://版本升级
                final UpdateModel updateModel = (UpdateModel) data;
                if (updateModel == null||updateModel.getContext()==null) {
                    return;
                }

                // An update is offered when the installed version code is lower than the server's.
                // For example, installed 12 and server 13 gives true, while 13 and 13 gives false.
                boolean isStoreUpdate = DeviceUtils.getVersionCode(mContext) < updateModel.getContext().getVersionCode();
                // True only for a newer version on a device where AbkUtils.isOppoFamily() holds
                // and the server reports isOppoUpdate() as false. In that case the dialog is
                // skipped and routing continues as if there were no update.
                boolean oppoUpdate=(isStoreUpdate&&AbkUtils.isOppoFamily()&&(!updateModel.getContext().isOppoUpdate()));

                if (isStoreUpdate&&(!oppoUpdate)) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String now_str) {
                            // An empty answer means the user declined. A forced update then
                            // finishes this screen; otherwise normal routing continues.
                            if (StringUtils.isStringEmpty(now_str)) {
                                if (updateModel.getContext().isForcedUpdate()) {
                                    LoadingActivity.this.finish();
                                } else {
                                    goNext();
                                }
                            } else {//同意
                                //处理oppo应用商店跳转
                                if (AbkUtils.goOppoMarket(mContext)) {
                                    // When AbkUtils.goOppoMarket handles the update, no in-app
                                    // download starts and this screen is not finished.
                                    return;
                                }
                                DownloadTask downloadTask = new DownloadTask(LoadingActivity.this);
                                downloadTask.execute(updateModel.getContext().getUpdateUrl());
                                // Cancelling the progress dialog cancels the task with
                                // interruption, and doInBackground stops at its next chunk.
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        downloadTask.cancel(true);
                                    }
                                });
                            }
                        }
                    };
                    UpdateDialog updateDialog = new UpdateDialog(mContext, updateModel.getContext().getVersionName(), updateModel.getContext().getRemark(), mChangeListener);
                    // Back presses cannot dismiss the dialog, so it ends only through the
                    // listener's answer.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                } else {
                    // With no newer version, or in the skip case above, routing starts at once.
                    goNext();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String errorMsg, String errorType, int reqCode) {
        // Every failure shows its message. Only version and login failures change the flow, so a
        // failed banner query leaves the stored image as it was.
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
        switch (reqCode) {
            case 1008:
                // A failed version check does not block the app; routing continues.
                goNext();
                break;
            case 1001://登录失败直接跳登录
                // The automatic re-login failed, so the user is sent to sign in by hand.
                mIntent = new Intent(mContext, LoginActivity.class);
                startActivity(mIntent);
                this.finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shows a single toast at the first denied permission and stops looking; no permission is
        // requested again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.toast(mContext, "部分访问权限被您拒绝,将导致App某些功能不能正常使用!");
                break;
            }
        }

        // The version check is scheduled 2000 ms later whatever the user granted.
        handler = new Handler();
        handler.postDelayed(update, 2000);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void goNext() {
        // With no stored token the user must log in.
        if (StringUtils.isStringEmpty(AppPreference.getToken(mContext))) {
            mIntent = new Intent(mContext, LoginActivity.class);
            startActivity(mIntent);
            this.finish();
        } else {//登录时间大于23小时则重新登录获取token否则直接跳转
            long oldTime = AppPreference.getLoginTime(mContext);
            long newTime = System.currentTimeMillis();
            LoggerUtils.d("oldTime = ", oldTime + "");
            LoggerUtils.d("newTime = ", newTime + "");
            // 23 * 3600 * 1000 is 82,800,000 ms, which fits in an int. A gap of exactly 82,800,000
            // ms still opens the main tabs, while one ms more sends the saved phone and password
            // again and the result arrives as code 1001.
            if ((newTime - oldTime) > 23 * 3600 * 1000) {
                getMvpPresenter().loginReq(AppPreference.getLoginPhone(mContext), AppPreference.getLoginPwd(mContext));
            } else {
                mIntent = new Intent(mContext, MainTabActivity.class);
                startActivity(mIntent);
                this.finish();
            }
        }
    }

    /**
     * onPreExecute, onProgressUpdate, onPostExecute and onCancelled run on the main thread, and
     * doInBackground runs on a worker thread. doInBackground returns null on success or an error
     * text, and as an inner class the task uses the activity's progressDialog, package manager and
     * startActivity.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may be off; onPostExecute
            // or onCancelled releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(sUrl[0]);
                Log.d("upgrade", "url1:" + url + "////url:" + sUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                File file;

                // The target path depends on the SDK level and must match the File that
                // onPostExecute rebuilds for checking and installing: /sdcard/abk_update.apk below
                // 24, and app_update.apk in the app's external Downloads directory from 24 on.
                if (Build.VERSION.SDK_INT < 24) {
                    output = new FileOutputStream("/sdcard/abk_update.apk");
                } else {
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
                    output = new FileOutputStream(file);
                }

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // A cancelled task returns null here. AsyncTask then calls onCancelled
                        // instead of onPostExecute, so this null is never taken as success.
                        return null;
                    }
                    // total is a long, so total * 100 does not overflow; 2,048 of 8,192 bytes
                    // gives 204800 / 8192 = 25 percent.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O error, becomes the text shown
                // in the failure toast.
                return e.toString();
            } finally {
                // A finally block also runs on the early returns above, so the streams are closed
                // and the connection dropped on every exit path.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The max is set to 100 on each update so the bar reads as a percentage.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);

        }

        @Override
        protected void onCancelled(String result) {
            // Releasing a lock that is not held throws, hence the null and isHeld checks.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null result means the bytes were saved, but the file is still checked before
            // installing. A failed check deletes the file and turns the result into an error text.
            if (result == null) {
                File downloaded = Build.VERSION.SDK_INT < 24
                        ? new File("/sdcard/abk_update.apk")
                        : new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
                if (!matchesInstalledPackage(downloaded)) {
                    downloaded.delete();
                    result = "安装包校验失败";
                }
            }
            if (result != null) {
                // Any error stops here, so nothing is installed.
                Toast.makeText(context, "下载失败: " + result, Toast.LENGTH_LONG).show();
                return;
            } else
                Toast.makeText(context, "下载成功,请安装", Toast.LENGTH_SHORT).show();
            //Android 版本在 7.0 以下
            if (Build.VERSION.SDK_INT < 24) {
                // Below 24, a file Uri is handed straight to the installer.
                File apkfile = new File("/sdcard/abk_update.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkfile),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                //Android 版本在 7.0 以上
            } else {
                File apkfile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
                // From 24 on, the file is shared through FileProvider. The authority, package name
                // plus ".fileprovider", must match a provider declared for the app, or
                // getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", apkfile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These flags grant the installer access to the content Uri.
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                startActivity(installIntent);
            }
        }

        /**
         * Accepts the file only if the archive parses, carries this app's package name, and has a
         * signature set equal to the installed app's. The HashSet comparison ignores order, and
         * any exception, including a missing file, yields false.
         */
        private boolean matchesInstalledPackage(File apkFile) {
            try {
                PackageManager pm = getPackageManager();
                PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archive == null || !getPackageName().equals(archive.packageName)) {
                    return false;
                }
                PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] a = archive.signatures;
                Signature[] b = installed.signatures;
                // Missing or empty arrays count as a mismatch, because two empty sets would
                // otherwise compare equal.
                if (a == null || b == null || a.length == 0 || b.length == 0) {
                    return false;
                }
                return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
            } catch (Exception e) {
                return false;
            }
        }

    }
}
