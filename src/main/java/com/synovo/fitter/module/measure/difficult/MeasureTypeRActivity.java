/*
 * Collects five window measurements entered into numbered text fields and renders the measurement
 * layout to an image. It uploads that image to Alibaba Cloud OSS and opens
 * MeasureDifficultCommitActivity with the upload result and the measurements as JSON. onCreate
 * reads the window and curtain-line options from the launch Intent, shows a reminder dialog and
 * asks the presenter for an STS token. resultSuccess turns that token into the OSSClient and
 * bucket that the submit button needs. Each value field opens a MeasureDataDialog whose
 * ChangeListener writes the entered value back into that field. On submit, isNull checks that all
 * five fields are filled and also rebuilds jObject, so it must run before jObject is read.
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
 * The presenter is created from the annotation, and this activity acts as the MainView that
 * receives both the token result and failures.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeRActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    private final String TAG = MeasureTypeRActivity.class.getSimpleName();
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;
    @FieldView(R.id.title)
    TextView textTitle;
    @FieldView(R.id.tv1)
    TextView textView1;
    @FieldView(R.id.tv3)
    TextView textView3;
    @FieldView(R.id.tv4)
    TextView textView4;
    @FieldView(R.id.tv5)
    TextView textView5;
    @FieldView(R.id.tv6)
    TextView textView6;
    @FieldView(R.id.btn)
    Button mBtn;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;
    /**
     * oss, mFileUrl and bucketName stay unset until the token response arrives in resultSuccess,
     * and an upload needs all three.
     */
    private Handler handler;
    private OSSClient oss;
    private String mFileUrl, bucketName;
    /**
     * This is rebuilt on every call to isNull, so it only holds the values that were in the fields
     * at the last submit attempt.
     */
    private JSONObject jObject;
    /**
     * A single listener is shared and replaced on every field tap, so only the dialog opened last
     * is wired to a field.
     */
    private ChangeListener changeListener;

    private int mMeasureLineType = 0;//换线类型
    private int mMeasureWindowType = 0;//换窗类型
    private int mMeasureWindowSonType = 0;//换窗类型子选项
    /**
     * These two flags only change the dialog title strings below and are passed on unchanged to
     * the commit screen.
     */
    private boolean isWindowBox = false;
    private boolean isWindowLine = false;
    /**
     * This default title is kept unless the window-line or window-box flag replaces it in
     * onCreate.
     */
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";


    /**
     * The extra keys do not match the parameter meanings: "type" carries the window type, "data"
     * its sub-option, "data2" the line type, and "data3" and "data4" the box and line flags, which
     * onCreate reads back under the same keys.
     */
    public static Intent getIntent(Context context, String id, int data, int data1,
                                   int data2, boolean data3, boolean data4) {
        Intent intent = new Intent(context, MeasureTypeRActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", data);
        intent.putExtra("data", data1);
        intent.putExtra("data2", data2);
        intent.putExtra("data3", data3);
        intent.putExtra("data4", data4);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_r);
        ViewFind.bind(this);
        mTvTitle.setText("点击问号输入尺寸");
        mBtn.setOnClickListener(this);
        mImgGuide.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);


        // The task id is needed later to build the commit screen's Intent.
        mTaskId = getIntent().getStringExtra("id");
        //换窗相关数据
        mMeasureWindowType = getIntent().getIntExtra("type", 0);
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0);
        isWindowBox = getIntent().getBooleanExtra("data3", false);
        isWindowLine = getIntent().getBooleanExtra("data4", false);

        // The box check runs after the line check, so when both flags are true the box titles win.
        if (isWindowLine) {
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }
        if (isWindowBox) {
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // The flag is cleared as soon as the guide is shown, so the guide overlay appears at most
        // once across launches until the preference is set again.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }

        // The reminder dialog is shown on every open of this screen, before any measurement is
        // taken.
        BottomRemarkDialog bottomDialog = new BottomRemarkDialog(mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到");
        bottomDialog.show();

        // The token request runs at the start so that bucketName and oss are normally ready by the
        // time the user submits.
        getMvpPresenter().ossStsToken();

    }

    /**
     * One handler serves the submit button, the guide overlay and the five value fields, and it
     * switches on the tapped view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // isNull has the side effect of refilling jObject, which onNext later sends to the
                // commit screen.
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }
                // bucketName is only assigned in resultSuccess, and this check stops an upload
                // before the token has arrived.
                if (StringUtils.isStringEmpty(bucketName)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                showLoadingDialog("");
                // The on-screen measurement layout, together with the values typed into it, is
                // captured as a bitmap and saved as a file, and that single path is what gets
                // uploaded.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutImage);
                String path = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                List<String> arrPath = new ArrayList<String>();
                arrPath.add(path);
                // The upload runs on the IO scheduler, and its callbacks come back on the main
                // thread so they can touch views and start activities.
                CommonUtils.upLoadOss(bucketName, arrPath, oss, mFileUrl)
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
                                ToastUtils.toast(mContext, R.string.upload_fail);
                            }

                            @Override
                            public void onNext(String result) {
                                Log.d(TAG, result);
                                startActivity(MeasureDifficultCommitActivity.getIntent
                                        (mContext, mTaskId, result, isWindowBox, isWindowLine,
                                                mMeasureWindowType, mMeasureWindowSonType, jObject.toString(),
                                                mMeasureLineType));
                            }
                        });
                break;
            case R.id.img_guide:
                mImgGuide.setVisibility(View.GONE);
                break;
            // Each field's dialog is seeded with the field's current text, so reopening it edits
            // the existing value.
            case R.id.tv1:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView1.setText(string);
                        // The background colour changes once a value is set: white for tv1,
                        // measure_white for tv3 and tv4, and measure_gray for tv5 and tv6.
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                };
                MeasureDataDialog dialog1 = new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener);
                dialog1.show();
                break;
            case R.id.tv3:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView3.setText(string);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog3 = new MeasureDataDialog(mContext, "", textView3.getText().toString(), changeListener);
                dialog3.show();
                break;
            case R.id.tv4:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView4.setText(string);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog4 = new MeasureDataDialog(mContext, "", textView4.getText().toString(), changeListener);
                dialog4.show();
                break;
            case R.id.tv5:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView5.setText(string);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog5 = new MeasureDataDialog(mContext, "", textView5.getText().toString(), changeListener);
                dialog5.show();
                break;
            case R.id.tv6:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView6.setText(string);
                        textView6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                // Only tv6 gets a title, taken from mDialogTitle1, which depends on the box and
                // line flags.
                MeasureDataDialog dialog6 = new MeasureDataDialog(mContext, mDialogTitle1, textView6.getText().toString(), changeListener);
                dialog6.show();
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * The loading dialog is hidden for every result, and only the token response code builds the
     * OSS client.
     */
    @Override
    public void resultSuccess(Object object, int code) {
        hideLoadingDialog();
        // OSS STS token response
        if (code == 1234) {
            // All upload settings (file URL, bucket, endpoint and STS credentials) are read from
            // the same FileBean inside the response.
            CommentBean commentBean = (CommentBean) object;
            mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
            String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
            String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
            String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
            String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
            // The STS credentials are wrapped in a provider, and the client built from it is what
            // CommonUtils.upLoadOss uses on submit.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    /**
     * On failure the message is shown and the error code is handed to ErrorUtils, so oss stays
     * unset and submit keeps reporting an upload failure.
     */
    @Override
    public void resultFailure(String message, String errorCode, int code) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, errorCode);
    }

    String photoUrl = "";
    private String mTaskId = "";
    /**
     * These three lines are the reminder text passed to the BottomRemarkDialog in onCreate.
     */
    String dialogStr1 = "6个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    /**
     * Returns true when any of the five fields is empty, and as it runs it stores every filled
     * field in jObject.
     */
    public boolean isNull() {
        String text1 = textView1.getText().toString();
        String text3 = textView3.getText().toString();
        String text4 = textView4.getText().toString();
        String text5 = textView5.getText().toString();
        String text6 = textView6.getText().toString();
        // A fresh object each time means a field cleared since the last attempt does not leave a
        // stale entry.
        jObject = new JSONObject();
        try {
            // The keys follow the field numbers and there is no key "2". Each value is parsed as a
            // double and multiplied by 10, so "12.5" is stored as 125.0.
            if (!TextUtils.isEmpty(text1))
                jObject.put("1", Double.parseDouble(text1) * 10);
            if (!TextUtils.isEmpty(text3))
                jObject.put("3", Double.parseDouble(text3) * 10);
            if (!TextUtils.isEmpty(text4))
                jObject.put("4", Double.parseDouble(text4) * 10);
            if (!TextUtils.isEmpty(text5))
                jObject.put("5", Double.parseDouble(text5) * 10);
            if (!TextUtils.isEmpty(text6))
                jObject.put("6", Double.parseDouble(text6) * 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The emptiness test is separate from the JSON build, so jObject is filled even when this
        // returns true and the submit is rejected.
        return TextUtils.isEmpty(text1) || TextUtils.isEmpty(text6) ||
                TextUtils.isEmpty(text3) || TextUtils.isEmpty(text4)
                || TextUtils.isEmpty(text5);
    }

    /**
     * The Up arrow behaves like the back button before the default handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
