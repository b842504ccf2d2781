/*
 * Collects six measured dimensions for a window and submits them, together with an image of the
 * filled-in layout, for the next step of a measurement task. Each of the six text views opens a
 * MeasureDataDialog whose callback writes the entered value back into that view. At creation the
 * presenter is asked for upload credentials. resultSuccess turns that reply into the shared upload
 * fields bucketName, mFileUrl and oss. On submit, isNull validates the values and builds jObject.
 * The layout is then rendered to a bitmap, saved and uploaded, and the returned URL plus jObject
 * start MeasureDifficultCommitActivity, so the credential reply must arrive before submitting.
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
 * <br>功能简述:U型窗参数输入
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeUActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    private final String TAG = MeasureTypeUActivity.class.getSimpleName();
    @FieldView(R.id.textView)
    TextView textView1;
    @FieldView(R.id.textView2)
    TextView textView2;
    @FieldView(R.id.textView3)
    TextView textView3;
    @FieldView(R.id.textView4)
    TextView textView4;
    @FieldView(R.id.textView5)
    TextView textView5;
    @FieldView(R.id.textView6)
    TextView textView6;
    @FieldView(R.id.btn)
    Button mBtn;
    @FieldView(R.id.title)
    TextView textTitle;
    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;

    /**
     * These three type codes are read from the launching intent and passed on unchanged to the
     * commit screen; this class never branches on them.
     */
    private int mMeasureLineType = 0;
    private int mMeasureWindowType = 0;
    private int mMeasureWindowSonType = 0;
    /**
     * Built by isNull on each submit attempt, keyed "1" to "6", holding only the non-empty values;
     * onNext serialises it, which works because the submit path calls isNull before uploading.
     */
    private JSONObject jObject;
    private boolean isWindowBox = false;
    private boolean isWindowLine = false;
    /**窗帘盒和石膏线，显示文案不一样*/
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";

    /**
     * Holds the callback of the most recently opened measurement dialog; each click replaces it
     * with one bound to the clicked view.
     */
    private ChangeListener changeListener;
    private String mTaskId = "";
    /**
     * mFileUrl, bucketName and oss stay unset until resultSuccess handles the credential reply;
     * submit is refused while bucketName is empty.
     */
    private String mFileUrl;
    private String bucketName;
    private Handler handler;
    private OSSClient oss;
    String photoUrl = "";
    /**
     * The three lines shown in the bottom reminder dialog on every creation.
     */
    String dialogStr1 = "6个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    /**
     * The extra keys "id", "type", "data", "data2", "data3" and "data4" must match the reads in
     * onCreate, where missing values default to 0 or false.
     */
    public static Intent getIntent(Context mContext, String taskId,
                                   int mMeasureWindowType,
                                   int mMeasureWindowSonType,
                                   int mMeasureLineType,
                                   boolean isWindowBox,
                                   boolean isWindowLine) {
        Intent intent = null;
        intent = new Intent(mContext, MeasureTypeUActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("type", mMeasureWindowType);
        intent.putExtra("data", mMeasureWindowSonType);
        intent.putExtra("data2", mMeasureLineType);
        intent.putExtra("data3",isWindowBox);
        intent.putExtra("data4",isWindowLine);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_u);
        ViewFind.bind(this);
        // The header tells the user to tap the question marks to enter sizes.
        mTvTitle.setText("点击问号输入尺寸");
        mBtn.setOnClickListener(this);
        mImgGuide.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);
        mTaskId = getIntent().getStringExtra("id");
        mMeasureWindowType = getIntent().getIntExtra("type", 0);
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0);
        isWindowBox = getIntent().getBooleanExtra("data3",false);
        isWindowLine = getIntent().getBooleanExtra("data4",false);
        // The box check runs after the line check, so if both flags are true the box titles win.
        if (isWindowLine){
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }
        if (isWindowBox) {
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }
        // The guide image is shown only while the preference flag is set, and the flag is cleared
        // immediately, so it appears once until reset elsewhere.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }
        BottomRemarkDialog mDialog = new BottomRemarkDialog(mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到");
        mDialog.show();
        // The reply comes back through resultSuccess (request code 1234) or resultFailure, with
        // requestLoading showing the spinner meanwhile.
        getMvpPresenter().ossStsToken();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // isNull also rebuilds jObject here; this call must stay before the upload,
                // because onNext reads jObject.
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }
                // An empty bucket means the credential reply has not been handled (or failed), so
                // uploading would have no target or client.
                if (StringUtils.isStringEmpty(bucketName)){
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                showLoadingDialog("");
                // The image layout is captured as a bitmap and saved to the gallery; the resulting
                // name is the single entry in the upload list.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutImage);
                String mSaveName = BitmapUtils.saveImageToGallery(getApplicationContext(),bitmap);
                List<String> list = new ArrayList<>();
                list.add(mSaveName);
                // The upload runs on the IO scheduler and results are delivered on the main
                // thread, so the callbacks below may touch views and start activities.
                CommonUtils.upLoadOss(bucketName,list,oss,mFileUrl).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the spinner is closed and a generic upload-failed
                                // toast is shown, leaving the user on this screen to retry.
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(String photoUrl) {
                                Log.d(TAG, photoUrl);
                                startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mTaskId,
                                        photoUrl,isWindowBox,isWindowLine,mMeasureWindowType,mMeasureWindowSonType,jObject.toString(),mMeasureLineType));
                            }
                        });
                break;
            case R.id.img_guide:
                mImgGuide.setVisibility(View.GONE);
                break;
            case R.id.textView:
                // Each case follows the same pattern: a new callback writes the entered string
                // into its view and sets a background colour, then a dialog pre-filled with the
                // view's current text is shown.
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView1.setText(s);
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                };
                // Fields one, three, four and five open their dialog with an empty title; only the
                // second and sixth use the configurable titles.
                MeasureDataDialog dialog1 = new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener);
                dialog1.show();
                break;
            case R.id.textView2:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView2.setText(s);
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog2 = new MeasureDataDialog(mContext, mDialogTitle2, textView2.getText().toString(), changeListener);
                dialog2.show();
                break;
            case R.id.textView3:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView3.setText(s);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white));

                    }
                };
                MeasureDataDialog dialog3 = new MeasureDataDialog(mContext, "", textView3.getText().toString(), changeListener);
                dialog3.show();
                break;
            case R.id.textView4:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView4.setText(s);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog4 = new MeasureDataDialog(mContext, "", textView4.getText().toString(), changeListener);
                dialog4.show();
                break;
            case R.id.textView5:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView5.setText(s);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog5 = new MeasureDataDialog(mContext, "", textView5.getText().toString(), changeListener);
                dialog5.show();
                break;
            case R.id.textView6:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView6.setText(s);
                        textView6.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog6 = new MeasureDataDialog(mContext, mDialogTitle1, textView6.getText().toString(), changeListener);
                dialog6.show();
                break;

        }
    }

    @Override
    public void requestLoading() {
        // Shown here and closed in both resultSuccess and resultFailure.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        // Any request code other than 1234 only closes the spinner.
        hideLoadingDialog();
        // 1234: OSS STS token request
        if (requestCode == 1234) {
            CommentBean bean = (CommentBean) data;
            // The reply's context is cast to FileModel.FileBean; it supplies the upload base path,
            // bucket, endpoint and the temporary key id, secret and security token.
            mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
            String endPoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
            String accessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
            String accessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
            String securityToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
            OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            // The client is rebuilt from these STS credentials each time this reply arrives,
            // replacing any earlier one.
            oss = new OSSClient(getApplicationContext(), endPoint, ossCredentialProvider);
        }
    }

    @Override
    public void resultFailure(String msg, String errorCode, int requestCode) {
        // Besides the toast, ErrorUtils receives the error code and this activity for any
        // code-specific handling.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Returns true when at least one of the six fields is empty. As a side effect it replaces
     * jObject with the scaled values of whichever fields are filled.
     */
    public boolean isNull() {
        String value1 = textView1.getText().toString();
        String value2 = textView2.getText().toString();
        String value3 = textView3.getText().toString();
        String value4 = textView4.getText().toString();
        String value5 = textView5.getText().toString();
        String value6 = textView6.getText().toString();
        // A new object on every call, so values from an earlier partial attempt never remain in
        // it.
        jObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(value1)) {
                // Each value is stored multiplied by 10, for example an entry of 12.5 is stored as
                // 125.0; a non-numeric entry makes parseDouble throw, which the JSONException
                // catch does not handle.
                jObject.put("1",Double.parseDouble(value1) * 10);
            }
            if (!TextUtils.isEmpty(value2)) {
                jObject.put("2",Double.parseDouble(value2) * 10);
            }
            if (!TextUtils.isEmpty(value3)) {
                jObject.put("3",Double.parseDouble(value3) * 10);
            }
            if (!TextUtils.isEmpty(value4)) {
                jObject.put("4",Double.parseDouble(value4) * 10);
            }
            if (!TextUtils.isEmpty(value5)) {
                jObject.put("5",Double.parseDouble(value5) * 10);
            }
            if (!TextUtils.isEmpty(value6)) {
                jObject.put("6",Double.parseDouble(value6) * 10);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Emptiness is checked on the raw strings after filling jObject, so jObject is still
        // rebuilt even when the result is true.
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2) || TextUtils.isEmpty(value3) || TextUtils.isEmpty(value4)
                || TextUtils.isEmpty(value5) || TextUtils.isEmpty(value6)) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, so it behaves like the back button before
        // the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
