/*
 * Collects six distance values for one window, captures the filled-in layout as an image, uploads
 * it to OSS and hands the result to the commit screen. onCreate reads the task and type extras and
 * uses them to set the dialog titles, the reminder text and whether the fifth row is shown. It
 * then asks the presenter for upload credentials, and resultSuccess turns the reply into an
 * OSSClient. Tapping a field opens MeasureDataDialog, whose callback writes the entered value back
 * into that text view. The upload button calls isNull, which checks the fields and also rebuilds
 * the JSON of values. It then needs the credentials before it saves the bitmap, uploads it and
 * starts MeasureDifficultCommitActivity with the URL and the JSON.
 */
package com.synovo.fitter.module.measure.difficult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.MeasurePresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.BottomRemarkDialog;
import com.synovo.publicmodel.dialog.MeasureDataDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The annotation has a MeasurePresenter created for this screen; onCreate calls its ossStsToken,
 * and the replies come back through the MainView callbacks requestLoading, resultSuccess and
 * resultFailure.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeCircleBottomActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    @FieldView(R.id.title)
    TextView textTitle;
    @FieldView(R.id.btn)
    Button mBtn;    // 上传按钮
    @FieldView(R.id.tv1)
    TextView textView1; // 顶部横梁到窗户上延
    @FieldView(R.id.tv2)
    TextView textView2; // 顶部横梁到地面
    @FieldView(R.id.tv3)
    TextView textView3; // 顶部横梁到左边腰部横梁
    @FieldView(R.id.tv4)
    TextView textView4; // 顶部横梁到右边腰部横梁
    @FieldView(R.id.tv5)
    TextView textView5; // 左腰部横梁到地面
    @FieldView(R.id.tv6)
    TextView textView6; // 右腰部横梁到地面

    @FieldView(R.id.layout_center)
    RelativeLayout mLayoutWindow;  //选择窗户设计模版布局
    @FieldView(R.id.img_window_son)
    ImageView mImgWindowSon; //选择窗的图片
    @FieldView(R.id.layout_measure_son)
    LinearLayout mLayoutWindowSon; //根据mLayoutWindow的选择动态任务的图片

    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;  //引导图片

    @FieldView(R.id.lv_measure_1)
    RelativeLayout mLayout1;    // 横梁自定义。 房顶到窗户上延
    @FieldView(R.id.lv_measure_2)
    RelativeLayout mLayout2;    // 横梁自定义。 房顶到地面
    @FieldView(R.id.lv_measure_3)
    RelativeLayout mLayout3;    // 横梁自定义。  房顶到左边腰部横梁
    @FieldView(R.id.lv_measure_4)
    RelativeLayout mLayout4;    // 横梁自定义。  房顶到右边腰部横梁
    /**
     * Hidden in onCreate whenever the measure-line type is not ALL, and isNull skips textView5 for
     * TMALL to match.
     */
    @FieldView(R.id.lv_measure_5)
    RelativeLayout mLayout5;    // 横梁自定义。  左腰部横梁到地面
    @FieldView(R.id.lv_measure_6)
    RelativeLayout mLayout6;    // 横梁自定义。  右腰部横梁到地面

    private final String TAG = MeasureTypeCircleBottomActivity.class.getSimpleName();
    private Handler handler;
    /**
     * Shared by all six text views: each click in onClick replaces it with a listener bound to the
     * clicked view, so only the listener of the most recently opened dialog is held here.
     */
    private ChangeListener changeListener;
    /**
     * Compared with AbkEnums.MeasureTypeEnum ALL and TMALL; it decides the count in the reminder
     * text, whether the fifth row is shown and which fields isNull requires.
     */
    private int mMeasureLineType = 0;            // 全部测量或只测天猫横梁尺寸
    private int mMeasureWindowType = 0;          // 户型
    private int mMeasureWindowSonType = 0;      // 该户型下的窗户类型
    /**
     * Read from extra data3; when true it overrides the titles set for isWindowLine, because
     * onCreate checks it second.
     */
    private boolean isWindowBox = false;
    private boolean isWindowLine = false;
    /**
     * Rebuilt on every isNull call, holding each filled field under keys "1" to "6" as ten times
     * the typed number; the upload path reads it only after isNull, so it reflects the current
     * entries.
     */
    private JSONObject jObject; //测量数据
    /**
     * Defaults used when neither the curtain-box nor the plaster-line extra is set; onCreate may
     * replace both.
     */
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";
    // OSS上传文件的url
    private String mFileUrl;
    /**
     * Built in resultSuccess from the STS credentials; until then this and bucketName stay null,
     * and the upload button stops at the bucketName check.
     */
    private OSSClient oss;
    private String bucketName;
    private String mTaskId = "";

    String photoUrl = "";   // 照片url地址

    /**
     * onCreate prefixes the count 6 or 5 according to mMeasureLineType before the reminder dialog
     * shows this text.
     */
    String dialogStr1 = "个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    /**
     * Builds the launch intent; the keys id, type, data, data2, data3 and data4 are the ones
     * onCreate reads back, falling back to 0 or false when an extra is missing.
     */
    public static Intent getIntent(Context context, String taskId, int measureWindowType, int measureWindowSonType, int measureLineType, boolean isWindowBox, boolean isWindowLine) {
        Intent intent = new Intent(context, MeasureTypeCircleBottomActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("type", measureWindowType); // 户型
        intent.putExtra("data", measureWindowSonType);
        intent.putExtra("data2", measureLineType); // 全部测量或只测天猫横梁尺寸
        intent.putExtra("data3", isWindowBox); //窗帘盒
        intent.putExtra("data4", isWindowLine);//石膏线
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_circle_bottom);
        ViewFind.bind(this);
        mTvTitle.setText("点击问号输入尺寸");

        mBtn.setOnClickListener(this);
        mImgGuide.setOnClickListener(this);

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);

        // The extras are read before the titles, the reminder text and the fifth row are set,
        // since each of those depends on them.
        mTaskId = getIntent().getStringExtra("id");
        mMeasureWindowType = getIntent().getIntExtra("type", 0);// 户型
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0); // 全部测量或只测天猫横梁尺寸
        isWindowBox = getIntent().getBooleanExtra("data3", false);
        isWindowLine = getIntent().getBooleanExtra("data4", false);

        // If both flags are true the curtain-box titles win because that check runs last; for
        // example, isWindowLine and isWindowBox both true give the 窗帘盒 titles.
        if (isWindowLine) {
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }
        if (isWindowBox) {
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // With ALL the reminder reads "6个位置…"; any other value gives "5个位置…" and also hides the
        // fifth row.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
            dialogStr1 = "6" + dialogStr1;
        } else {
//            天猫
            dialogStr1 = "5" + dialogStr1;
//            天猫下不用测左边左腰部横梁到地面的距离
            mLayout5.setVisibility(View.GONE);
        }
        // The guide image is shown only while the preference flag is set, and the flag is cleared
        // at once, so the guide appears on the first visit only.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }

        // The reminder dialog is shown on every creation, with dialogStr1 already carrying its
        // count.
        new BottomRemarkDialog(this.mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到").show();

        // Requests the upload credentials; the reply lands in resultSuccess with request type 1234
        // and fills bucketName and oss.
        getMvpPresenter().ossStsToken();

    }

    /**
     * Each measurement view opens a MeasureDataDialog seeded with the view's current text, so an
     * existing value can be edited; the dialog's ChangeListener writes the entered string back and
     * sets the view's background colour.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1: // 房顶到窗户的距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView1.setText(s);
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                };
                // The title is empty here; of the six dialogs, only the one for tv2 receives a
                // title field, mDialogTitle2.
                MeasureDataDialog measureDataDialog = new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener);
                measureDataDialog.show();
                break;
            case R.id.tv2: // 房顶到地面的距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView2.setText(s);
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog measureDataDialog2 = new MeasureDataDialog(mContext, mDialogTitle2, textView2.getText().toString(), changeListener);
                measureDataDialog2.show();
                break;
            case R.id.tv3:  // 房顶到左腰部横梁距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView3.setText(s);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog measureDataDialog3 = new MeasureDataDialog(mContext, "", textView3.getText().toString(), changeListener);
                measureDataDialog3.show();
                break;
            case R.id.tv4:  // 房顶到右腰部横梁距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView4.setText(s);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog measureDataDialog4 = new MeasureDataDialog(mContext, "", textView4.getText().toString(), changeListener);
                measureDataDialog4.show();
                break;
            case R.id.tv5:  //  左腰部横梁到地面距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView5.setText(s);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog measureDataDialog5 = new MeasureDataDialog(mContext, "", textView5.getText().toString(), changeListener);
                measureDataDialog5.show();
                break;
            case R.id.tv6:  // 右腰部横梁到地面距离
                changeListener = new ChangeListener() {  //实现自定义接口 ChangeListener
                    @Override
                    public void refreshString(String s) {
                        textView6.setText(s);
                        textView6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog measureDataDialog6 = new MeasureDataDialog(mContext, "", textView6.getText().toString(), changeListener);
                measureDataDialog6.show();
                break;
            case R.id.img_guide:    // 点击隐藏引导图片
                mImgGuide.setVisibility(View.GONE);
                break;
            // Upload flow: validate the fields, check the credentials, capture the layout as a
            // bitmap, save it, upload it to OSS, then pass the returned URL and the measurements
            // to MeasureDifficultCommitActivity.
            case R.id.btn:
//                发送测量完成的截屏图片。
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }

                // bucketName stays empty until the credential request has succeeded, so the upload
                // is refused until then.
                if (StringUtils.isStringEmpty(bucketName)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                // On a failed upload this loading dialog is hidden again in onError.
                showLoadingDialog("");
                //                手动截取布局成为图片
                Bitmap bm = BitmapUtils.createViewBitmap(mLayoutImage);
//                保存到相册
                String url = BitmapUtils.saveImageToGallery(this.getApplicationContext(), bm);
                // The saved path is wrapped in a one-item list because upLoadOss takes a list of
                // paths.
                List<String> urlList = new ArrayList<>();
                urlList.add(url);
//                异步上传OSS。
                CommonUtils.upLoadOss(bucketName, urlList, oss, mFileUrl).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            // Only logs; the next screen is started from onNext.
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // String.valueOf turns a null exception message into the text
                                // "null" for the log.
                                Log.i(TAG, String.valueOf(e.getMessage()));
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                            }

                            // Receives the uploaded file's URL and forwards it, together with the
                            // task id, flags, window types, measurement JSON and line type, to
                            // MeasureDifficultCommitActivity.
                            @Override
                            public void onNext(String url) {
                                Log.d(TAG, url);
                                startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mTaskId, url, isWindowBox, isWindowLine, mMeasureWindowType, mMeasureWindowSonType, jObject.toString(), mMeasureLineType));
                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * Called by the presenter when a request starts; resultSuccess and resultFailure hide the
     * dialog again.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Hides the loading dialog for every reply, but reads only request type 1234: its FileBean
     * supplies the file URL, bucket, endpoint and STS keys, from which an OSSClient is built for
     * later uploads.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void resultSuccess(Object result, int requestType) {
        hideLoadingDialog();
        // 获取OSS上传凭证
        if (requestType == 1234) {
            CommentBean commentBean = (CommentBean) result;
//            获取到返回的fileBean
            mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
            String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
//            获取到token
            String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
            String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
            String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
            // The access key id, the secret and the security token together form the temporary
            // credential the OSS client signs its requests with.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    /**
     * Shows the server's message, then passes the error code to ErrorUtils.errorCode together with
     * this activity.
     */
    @Override
    public void resultFailure(String errorStr, String errorCode, int requestType) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorStr);
        ErrorUtils.errorCode(this, errorCode);
    }


    // 判断尺寸是否有没填写，isNULL为真，代表其中有未填写数据。
    public boolean isNull() {
        // Does two jobs: it rebuilds jObject from the six fields, then reports whether a required
        // field is empty. For example, tv1 holding "12.5" is stored under key "1" as 125.0, and an
        // empty field is left out of the object.
        String x = textView1.getText().toString();
        String y = textView2.getText().toString();
        String z = textView3.getText().toString();
        String a = textView4.getText().toString();
        String b = textView5.getText().toString();
        String c = textView6.getText().toString();

        jObject = new JSONObject();
        try {
//            1.房顶到窗户上沿，2.房顶到地面，3.房顶到左腰部，4.房顶到右腰部，5左腰部到地面，6右腰部到地面
            if (!TextUtils.isEmpty(x)) {
                jObject.put("1", Double.parseDouble(x) * 10);
            }
            if (!TextUtils.isEmpty(y)) {
                jObject.put("2", Double.parseDouble(y) * 10);
            }
            if (!TextUtils.isEmpty(z)) {
                jObject.put("3", Double.parseDouble(z) * 10);
            }
            if (!TextUtils.isEmpty(a)) {
                jObject.put("4", Double.parseDouble(a) * 10);
            }
            if (!TextUtils.isEmpty(b)) {
                jObject.put("5", Double.parseDouble(b) * 10);
            }
            if (!TextUtils.isEmpty(c)) {
                jObject.put("6", Double.parseDouble(c) * 10);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ALL requires all six fields, and TMALL requires all but the fifth, matching the row
        // hidden in onCreate; for any other type value no field is checked and false is returned.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
//            全部测量（默认）
            if (TextUtils.isEmpty(x)
                    || TextUtils.isEmpty(y)
                    || TextUtils.isEmpty(z)
                    || TextUtils.isEmpty(a)
                    || TextUtils.isEmpty(b)
                    || TextUtils.isEmpty(c)) return true;
        } else if (mMeasureLineType == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
//            只测量天猫尺寸，左腰部横梁到地面已隐藏，不需要检查
            if (TextUtils.isEmpty(x)
                    || TextUtils.isEmpty(y)
                    || TextUtils.isEmpty(z)
                    || TextUtils.isEmpty(a)
                    || TextUtils.isEmpty(c)) return true;
        }

        return false;
    }

    /**
     * Up navigation goes through onBackPressed first, then the superclass result is returned.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
