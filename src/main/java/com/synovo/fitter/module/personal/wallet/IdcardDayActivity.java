/*
 * Runs the identity card capture step: the presenter fetches OSS STS credentials, and the OCR SDK
 * gets a licence token and initialises its native camera quality check. Tapping either layout
 * opens the OCR camera, which writes to a file named from systemTime. On return, that photo is
 * uploaded to OSS, and the returned URL leads to OCR of the front (name and ID number) or back
 * (sign date) with a preview. The commit button checks those fields and forwards them with both
 * image URLs to IdcardSignActivity. systemTime is shared state: it must stay the same between
 * launching the camera and handling its result, so it is saved and restored with the instance
 * state.
 */
package com.synovo.fitter.module.personal.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.IdcardUploadActivity;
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//上传身份证照片

@CreatePresenter(PersonalPresenter.class)
public class IdcardDayActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = IdcardUploadActivity.class.getSimpleName();
    @FieldView(R.id.layout1)
    private LinearLayout mLayout1;
    @FieldView(R.id.layout2)
    private LinearLayout mLayout2;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.img1)
    private SimpleDraweeView mImg1;
    @FieldView(R.id.img2)
    private SimpleDraweeView mImg2;

    /**
     * Reused for each navigation, so it only holds the most recently built intent.
     */
    private Intent mIntent;
    /**
     * Null until the presenter's response with code 1005 arrives; the upload in onActivityResult
     * passes it along with bucketName and mFileUrl.
     */
    private OSSClient oss;
    private ArrayList<String> mImgUpLoadList;
    private String mName;
    private String mIdcardNum;
    private String mIdcardDate;
    private String mFileUrl;
    private String bucketName;//OSS存储桶名
    private String mIdcardImgUrl1;//身份证正面照片地址
    private String mIdcardImgUrl2;//身份证反面照片地址

    private static final int REQUEST_CODE_CAMERA = 102;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    /**
     * Taken from the launching intent's "data" extra, defaulting to 1, and forwarded unchanged as
     * "data6" on commit.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring systemTime lets getSaveFile name the same file the camera wrote, even if the
        // activity was recreated while the camera was open.
        if (savedInstanceState != null) {
            systemTime = savedInstanceState.getLong("systemTime", 0);
        }
        setContentView(R.layout.activity_idcard_upload);
        ViewFind.bind(this);
        mTvTitle.setText("实名认证");
        type = getIntent().getIntExtra("data", 1);
        mImgUpLoadList = new ArrayList<>();
        // The dialog stays up until resultSuccess or resultFailure hides it.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();//网络请求
        initAccessToken();
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // Initialises the OCR camera's native quality control with the licence held by the OCR
        // singleton; on failure the activity shows the reason and closes.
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
                        // Looper.prepare and Looper.loop wrap the toast and finish, giving the
                        // calling thread a message queue for them.
                        Looper.prepare();
                        ToastUtils.toast(IdcardDayActivity.this, "本地质量控制初始化错误，错误原因： " + msg);
                        finish();
                        Looper.loop();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Checks run in capture order: front name, then the ID number read from the same
                // photo, then the back sign date; the first empty one shows a toast and stops the
                // commit.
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

                // The sign date is only used as a gate here and is not put into the intent; this
                // activity finishes so back navigation skips it.
                mIntent = new Intent(mContext, IdcardSignActivity.class);
                mIntent.putExtra("data", mName);
                mIntent.putExtra("data2", mIdcardNum);
                mIntent.putExtra("data4", mIdcardImgUrl1);
                mIntent.putExtra("data5", mIdcardImgUrl2);
                mIntent.putExtra("data6", type);
                startActivity(mIntent);
                finish();
                break;
            case R.id.layout1:
                // A fresh timestamp before each capture gives each photo its own file, e.g.
                // systemTime 12345 gives files/pic12345.jpg.
                systemTime = System.currentTimeMillis();
                mIntent = new Intent(mContext, CameraActivity.class);
                mIntent.putExtra("outputFilePath",
                        getSaveFile(getApplication()).getAbsolutePath());
                mIntent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                break;
            case R.id.layout2:
                systemTime = System.currentTimeMillis();
                mIntent = new Intent(mContext, CameraActivity.class);
                mIntent.putExtra("outputFilePath",
                        getSaveFile(getApplication()).getAbsolutePath());
                mIntent.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                break;
        }
    }

    /**
     * Requests the OCR access token with the licence-based method; recognition in recIDCard
     * depends on it, so failure closes the activity.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.d("1111", "access token obtained");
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
    public void resultSuccess(Object data, int what) {
        hideLoadingDialog();
        switch (what) {
            case 1005:
                // Every field is read from the same FileBean inside the CommentBean context, so a
                // response with a different context type would fail these casts.
                String accessKeyId = ((FileModel.FileBean) ((CommentBean) data).getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) ((CommentBean) data).getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) ((CommentBean) data).getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        accessKeyId,
                        accessKeySecret,
                        securityToken);
                mFileUrl = ((FileModel.FileBean) ((CommentBean) data).getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) ((CommentBean) data).getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) ((CommentBean) data).getContext()).getEndpoint();
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            case 1015:
                ToastUtils.toast(mContext, "修改成功");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorMessage, String errorCode, int what) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMessage);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * 解析身份证信息
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // Sends the captured file to the OCR service for the given side ("front" or "back") with
        // direction detection and 50% compression. The callback fills in the fields that onClick
        // later checks, and previews the photo only when the key field was read.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(50);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                if (result != null) {
                    if (idCardSide.equals("front")) {//姓名
                        // Any missing field leaves the value null, which the commit checks treat
                        // as empty; an empty name stops here before the preview.
                        mName = result.getName() == null ? null : result.getName().getWords();
                        mIdcardNum = result.getIdNumber() == null ? null : result.getIdNumber().getWords();
                        if (StringUtils.isStringEmpty(mName)) {
                            ToastUtils.toast(mContext, "请上传本人的身份证照片!");
                            return;
                        }
                        // The preview is decoded at most 300 by 300 from the local file, and the
                        // old controller is passed on so Fresco can reuse it.
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath))
                                .setResizeOptions(new ResizeOptions(300, 300))
                                .build();
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setOldController(mImg1.getController())
                                .setImageRequest(imageRequest)
                                .build();
                        mImg1.setController(controller);
                    } else {
                        // The back side only supplies the sign date, which is the field the commit
                        // check needs.
                        mIdcardDate = result.getSignDate() == null ? null : result.getSignDate().getWords();
                        if (StringUtils.isStringEmpty(mIdcardDate)) {
                            ToastUtils.toast(mContext, "请上传本人身份证背面照片!");
                            return;
                        }
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath))
                                .setResizeOptions(new ResizeOptions(300, 300))
                                .build();
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setOldController(mImg2.getController())
                                .setImageRequest(imageRequest)
                                .build();
                        mImg2.setController(controller);
                    }
                    Log.d("11", result.toString());
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failed recognition leaves the fields from any earlier attempt unchanged.
                ToastUtils.toast(mContext, error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照返回，上传图片并识别身份证
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt from systemTime instead of being read from the result, so it
                // matches outputFilePath only if systemTime has not changed since the launch.
                String filePath = getSaveFile(getApplicationContext()).getAbsolutePath();//路径
                Log.d(TAG, filePath);//路径
                if (!TextUtils.isEmpty(contentType)) {
                    // Clearing the list first means only the newly captured photo is uploaded,
                    // never one from an earlier capture.
                    mImgUpLoadList.clear();
                    mImgUpLoadList.add(filePath);
                    showLoadingDialog("");//显示弹框
                    // The upload runs on the IO scheduler and its callbacks run on the main
                    // thread, so the dialog and toast calls inside them are on the UI thread.
                    CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)//上传图片
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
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
                                public void onNext(String url) {
                                    Log.d(TAG, url);//返回图片地址
                                    hideLoadingDialog();//隐藏提示框
                                    // A returned URL containing "tiny" is handled as a failed
                                    // upload, and neither the URL nor any OCR result is stored.
                                    if (url.contains("tiny")) {
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    } else {
                                        // contentType is the value the camera returned
                                        // ("IDCardFront" or "IDCardBack"); it decides which URL
                                        // field is set and which side is recognised.
                                        if ("IDCardFront".equals(contentType)) {//正面
                                            recIDCard("front", filePath);//解析身份证信息
                                            mIdcardImgUrl1 = url;
                                        } else if ("IDCardBack".equals(contentType)) {
                                            mIdcardImgUrl2 = url;
                                            recIDCard("back", filePath);//解析身份证信息
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraNativeHelper.release();//释放内存
        OCR.getInstance(this).release();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back press runs before the superclass handling, whose return value is passed
        // through.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Stays 0 until the first capture or a restored state, so getSaveFile then names pic0.jpg.
     */
    long systemTime;

    /**
     * The file lives in the app's private files directory, and its name depends only on the
     * current systemTime.
     */
    public File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic" + systemTime + ".jpg");
        return file;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can restore the timestamp of the photo in progress.
        outState.putLong("systemTime", systemTime);
    }

    /**
     * With no cursor it falls back to the URI's own path; otherwise it reads the "_data" column of
     * the first row and closes the cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex("_data");
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
    }
}
