/*
 * Collects both sides of an ID card for real-name verification. Each side is photographed on the
 * OCR SDK's camera screen, recognized, and previewed; on commit both images are uploaded to OSS,
 * and then the next screen opens. onCreate starts two separate setups: an STS token request
 * through the presenter, which resultSuccess turns into the OSS client and bucket, and the OCR
 * access token with local quality control. A tap on either card area checks the camera permission,
 * stamps systemTime and opens the camera. onActivityResult rebuilds the same file path from
 * systemTime and hands it to recIDCard, which fills the name, number and date that commit checks.
 * The upload on commit relies on resultSuccess having already built the client.
 */
package com.synovo.fitter.module.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实名认证上传身份证接口
 *
 */
@CreatePresenter(PersonalPresenter.class)
public class IdcardUploadActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView,
        View.OnClickListener {
    private static final String TAG = IdcardUploadActivity.class.getSimpleName();

    /**
     * Ties the camera launch in onClick to the result handled in onActivityResult; any other
     * request code is ignored there.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Passed to requestPermissions. onRequestPermissionsResult reacts to any denial, whatever the
     * code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1011;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.img1)
    private SimpleDraweeView mImg1;
    @FieldView(R.id.img2)
    private SimpleDraweeView mImg2;
    @FieldView(R.id.layout1)
    private LinearLayout mLayout1;
    @FieldView(R.id.layout2)
    private LinearLayout mLayout2;
    /**
     * mName and mIdcardNum come from front-side recognition and mIdcardDate from the back. Commit
     * refuses to proceed unless all three are non-empty.
     */
    private String mIdcardNum;
    private String mIdcardDate;
    private String mName;
    /**
     * Upload location taken from the STS token response and passed unchanged to the upload call.
     */
    private String mFileUrl;
    /**
     * Local paths of the last captured front and back photos. They are set in onActivityResult
     * even when recognition later rejects the image.
     */
    private String mIdcardImgUrl1;
    private String mIdcardImgUrl2;
    /**
     * Built in resultSuccess from the token response and stays null until that response arrives.
     */
    private OSSClient oss;
    private String bucketName;
    /**
     * Caller mode read from the "data" extra, default 1. Mode 1 continues to DataCompleteActivity,
     * any other value goes to IdcardEditActivity, and only 3 also closes this screen.
     */
    int type = 1;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private ArrayList<String> mImgUpLoadList;
    private Intent mIntent;
    /**
     * Timestamp that names the photo file. The camera writes to pic<systemTime>.jpg and
     * onActivityResult reads from the same name, so both must use the same value.
     */
    long systemTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring systemTime lets a recreated activity find the captured photo. Without it the
        // value stays 0 and onActivityResult would read pic0.jpg instead.
        if (savedInstanceState != null) {
            systemTime = savedInstanceState.getLong("systemTime", 0);
        }
        setContentView(R.layout.activity_idcard_upload);
        ViewFind.bind(this);
        mTvTitle.setText("完善信息");
        type = getIntent().getIntExtra("data", 1);
        mImgUpLoadList = new ArrayList<>();
        // The dialog shown here is closed by resultSuccess or resultFailure for the token request.
        showLoadingDialog("");
        //获取阿里云Token
        getMvpPresenter().ossStsToken();
        initAccessToken();
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // 初始化本地质量控制
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // Looper.prepare and Looper.loop give the calling thread a message loop so
                        // the toast can be shown from it; loop then keeps that thread waiting on
                        // its queue.
                        Looper.prepare();
                        ToastUtils.toast(IdcardUploadActivity.this, "本地质量控制初始化错误，错误原因： " + msg);
                        finish();
                        Looper.loop();
                    }
                });
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single toast is shown if any permission is denied. The camera is not relaunched, so
        // the user has to tap the card area again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.toastLong(mContext, "您已经禁止拍照权限，如果需要请在「系统设置」里面打开");
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The checks run in order: front name, then ID number, then back-side date. The
                // first empty one shows its toast and stops the commit.
                if (StringUtils.isStringEmpty(mName)) {
                    ToastUtils.toast(mContext, "请上传身份证照片正面");
                    return;
                }
                if (StringUtils.isStringEmpty(mIdcardNum)) {
                    ToastUtils.toast(mContext, "身份证照片不规范,请重新上传");
                    return;
                }
                if (StringUtils.isStringEmpty(mIdcardDate)) {
                    ToastUtils.toast(mContext, "请上传身份证照片反面");
                    return;
                }
                // The list is rebuilt on every commit, with the front path at index 0 and the back
                // path at index 1.
                mImgUpLoadList.clear();
                mImgUpLoadList.add(mIdcardImgUrl1);
                mImgUpLoadList.add(mIdcardImgUrl2);
                showLoadingDialog("");
                // Needs bucketName, oss and mFileUrl from the token response. The upload runs on
                // the io scheduler and its callbacks arrive on the main thread.
                CommonUtils.upLoadOssAssets(bucketName, mImgUpLoadList, oss,mFileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the dialog is closed and a toast shown, so the
                                // user can tap commit again.
                                hideLoadingDialog();
                                Log.i(TAG, String.valueOf(e.getMessage()));
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                            }

                            @Override
                            public void onNext(String url) {
                                Log.d(TAG, url);
                                hideLoadingDialog();
                                // A returned URL containing "tiny" is handled as a failed upload
                                // and does not navigate.
                                if (url.contains("tiny")) {
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                // The uploaded URL goes out as "data3" together with the
                                // recognized name and number.
                                if (type == 1) {
                                    mIntent = new Intent(mContext, DataCompleteActivity.class);
                                    mIntent.putExtra("data", mName);
                                    mIntent.putExtra("data2", mIdcardNum);
                                    mIntent.putExtra("data3", url);
                                    startActivity(mIntent);
                                } else {
                                    mIntent = new Intent(mContext, IdcardEditActivity.class);
                                    mIntent.putExtra("data", mName);
                                    mIntent.putExtra("data2", mIdcardNum);
                                    mIntent.putExtra("data3", url);
                                    // The edit screen also receives both local photo paths and the
                                    // mode.
                                    mIntent.putExtra("data4", mIdcardImgUrl1);
                                    mIntent.putExtra("data5", mIdcardImgUrl2);
                                    mIntent.putExtra("data6", type);
                                    startActivity(mIntent);
                                    // Only mode 3 closes this screen. Other modes leave it on the
                                    // back stack.
                                    if (type == 3) {
                                        finish();
                                    }
                                }
                            }
                        });
                break;
            case R.id.layout1:
            case R.id.layout2:
                // Runtime permission checks apply from API 23 on. Older versions go straight to
                // the camera.
                if (Build.VERSION.SDK_INT >= 23) {
                    final String[] permissions = {Manifest.permission.CAMERA};
                    for (int i = 0; i < permissions.length; i++) {
                        int checkResult = this.checkSelfPermission(permissions[i]);
                        if (checkResult != PackageManager.PERMISSION_GRANTED) {
                            // "立即开启" triggers the system permission request. "取消" only closes the
                            // dialog. Either way this tap returns without opening the camera.
                            new AlertDialog.Builder(mContext)
                                    .setTitle("相机未授权")
                                    .setMessage("帮助您实现拍摄功能")
                                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                            return;
                        }
                    }
                }

                // A fresh timestamp gives each capture its own file; for example systemTime 12345
                // makes the camera write pic12345.jpg.
                systemTime = System.currentTimeMillis();
                mIntent = new Intent(mContext, CameraActivity.class);
                mIntent.putExtra("outputFilePath",
                        getSaveFile(getApplication()).getAbsolutePath());
                // contentType selects the front or back capture mode, and the camera returns it in
                // the result intent.
                if (v.getId() == R.id.layout1) {
                    mIntent.putExtra("contentType",
                            "IDCardFront");
                } else {
                    mIntent.putExtra("contentType",
                            "IDCardBack");
                }
                startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                break;
            default:
                break;
        }
    }

    //获取access token
    private void initAccessToken() {
        // A successful token is only logged. On failure the screen closes, since recognition
        // cannot work without the token.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                Log.d("1111", token);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ToastUtils.toast(mContext, "licence方式获取token失败");
                finish();
            }
        }, getApplicationContext());
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object modelBean, int type) {
        // The dialog is closed for every success type before the type is handled.
        hideLoadingDialog();
        switch (type) {
            //阿里云ossToken
            case 1005:
                // For the token response, the bucket, endpoint and temporary credentials are read
                // from the FileBean. The credentials feed an STS credential provider, and the OSS
                // client is built from that provider and the endpoint.
                CommentBean bean = (CommentBean) modelBean;
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
                String endPoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String AccessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String AccessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String SecurityToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);
                break;
            // This response type shows a success toast and closes the screen.
            case 1015:
                ToastUtils.toast(mContext, "修改成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int type) {
        // Any failure closes the dialog, shows the server message and passes the code to
        // ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * 解析身份证图片
     *
     * @param idCardSide 身份证正反面
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // Recognition uses the captured file, the given side, direction detection and compression
        // quality 50.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(50);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The front side must yield a non-empty name and the back side a sign date.
                    // Only then is the preview image replaced.
                    if (idCardSide.equals("front")) {
                        if (result.getName() == null) {
                            ToastUtils.toast(mContext, "身份证照片识别错误!");
                            return;
                        }
                        mName = result.getName().getWords();
                        // The ID number is taken as is. A missing or empty number is caught only
                        // later, when commit is tapped.
                        mIdcardNum = result.getIdNumber() == null ? null : result.getIdNumber().getWords();
                        if (StringUtils.isStringEmpty(mName)) {
                            ToastUtils.toast(mContext, "请上传本人的身份证照片!");
                            return;
                        }
                        // Loads a 300x300 thumbnail of the photo through Fresco. setOldController
                        // lets the view reuse its current controller.
                        ImageRequest request18 = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath))
                                .setResizeOptions(new ResizeOptions(300, 300))
                                .build();
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                .setOldController(mImg1.getController())
                                .setImageRequest(request18)
                                .build();
                        mImg1.setController(draweeController);
                    } else {
                        // The back side is accepted only when a sign date is recognized; otherwise
                        // the earlier mIdcardDate is kept.
                        if (result.getSignDate() == null) {
                            ToastUtils.toast(mContext, "身份证照片识别错误!");
                            return;
                        }
                        mIdcardDate = result.getSignDate().getWords();
                        if (StringUtils.isStringEmpty(mIdcardDate)) {
                            ToastUtils.toast(mContext, "请上传本人身份证背面照片!");
                            return;
                        }
                        ImageRequest request18 = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath))
                                .setResizeOptions(new ResizeOptions(300, 300))
                                .build();
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                .setOldController(mImg2.getController())
                                .setImageRequest(request18)
                                .build();
                        mImg2.setController(draweeController);
                    }
                    Log.d("11", result.toString());
                }
            }

            @Override
            public void onError(OCRError error) {
                // A recognition error only shows a toast. Values from earlier recognitions stay in
                // place.
                ToastUtils.toast(mContext, error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // A missing result intent is ignored, so no path is stored and no recognition runs.
            if (data == null) return;
            String contentType = data.getStringExtra("contentType");
            // The path is rebuilt from systemTime rather than read from the intent. It matches the
            // file the camera wrote only while systemTime equals the value stamped in onClick.
            String filePath = getSaveFile(getApplicationContext()).getAbsolutePath();
            Log.d(TAG, filePath);
            if (!TextUtils.isEmpty(contentType)) {
                // The photo path is recorded whatever the recognition result, so commit uploads
                // the latest capture of each side.
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                    mIdcardImgUrl1 = filePath;
                } else if ("IDCardBack".equals(contentType)) {
                    mIdcardImgUrl2 = filePath;
                    recIDCard("back", filePath);
                }
            }

        }
    }

    //返回键监听
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    //图片地址
    public File getSaveFile(Context context) {
        // Builds the photo path in the app's files directory as "pic" + systemTime + ".jpg".
        return new File(context.getFilesDir(), "pic"+ systemTime +".jpg");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it after recreation.
        outState.putLong("systemTime", systemTime);
    }


    /**
     * 获取文件真实路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        // If the query returns no cursor, the URI's own path is used. Otherwise the DATA column of
        // the first row is read and the cursor closed.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String res;
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            res = cursor.getString(idx);
            cursor.close();
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        CameraNativeHelper.release();
        OCR.getInstance(this).release();
    }


}
