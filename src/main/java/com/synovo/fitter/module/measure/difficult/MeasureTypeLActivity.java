/*
 * Drives one window-measurement screen. The launching Intent carries the task id and the window,
 * line and box options. Five tappable fields each open a MeasureDataDialog, and its ChangeListener
 * writes the entered value back into the field. The submit button checks that all five fields are
 * filled, snapshots the image layout to a bitmap, uploads it through the OSS client and opens
 * MeasureDifficultCommitActivity with the result. The OSS client exists only after the STS token
 * request started in onCreate returns to resultSuccess with flag 1234; until then bucketName is
 * null and submit stops with an upload-failure toast.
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
 * MeasurePresenter is created through the CreatePresenter annotation and reports back through the
 * MainView callbacks requestLoading, resultSuccess and resultFailure; the activity also handles
 * every click itself.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeLActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements View.OnClickListener, MainView {
    private final String TAG = MeasureTypeLActivity.class.getSimpleName();

    /**
     * Fields marked FieldView are filled by ViewFind.bind in onCreate, so they are null before
     * that call.
     */
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;

    @FieldView(R.id.tv1)
    TextView textView1;

    @FieldView(R.id.tv2)
    TextView textView2;

    @FieldView(R.id.tv3)
    TextView textView3;

    @FieldView(R.id.tv4)
    TextView textView4;

    @FieldView(R.id.tv5)
    TextView textView5;

    @FieldView(R.id.title)
    TextView textTitle;

    @FieldView(R.id.btn)
    Button mBtn;

    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;

    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;

    /**
     * Set from the STS token response and passed to the upload as its path argument; null until
     * that response arrives.
     */
    private String mFileUrl;

    //阿里云 OSS
    private String bucketName;
    /**
     * Built only in resultSuccess; stays null if the token request fails.
     */
    private OSSClient oss;
    //传递的参数
    private int mMeasureLineType = 0;
    private int mMeasureWindowType = 0;
    private int mMeasureWindowSonType = 0;

    /**
     * Replaced on each field tap, so only the most recent listener is kept here, while each dialog
     * holds its own.
     */
    private ChangeListener changeListener;
    private Handler handler;
    /**
     * Default dialog titles; onCreate replaces them when the line or box option is set.
     */
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";
    private String mTaskId = "";
    String photoUrl = "";
    /**
     * Three reminder lines shown in the BottomRemarkDialog every time onCreate runs.
     */
    String dialogStr1 = "5个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    /**
     * @param taskId        任务 id
     * @param windowType    窗户类型
     * @param windowSonType 窗户子类型
     * @param lineType      石膏线样式
     * @param isWindowBox   是否是窗帘盒
     * @param isWindowLine  是否是石膏线
     */
    public static Intent getIntent(Context context, String taskId, int windowType, int windowSonType, int lineType, boolean isWindowBox, boolean isWindowLine) {
        // Extra keys here must match the reads in onCreate: id, type, data, data2, data3 and
        // data4.
        Intent intent = new Intent(context, MeasureTypeLActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("type", windowType);
        intent.putExtra("data", windowSonType);
        intent.putExtra("data2", lineType);
        intent.putExtra("data3", isWindowBox);
        intent.putExtra("data4", isWindowLine);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_l);
        // Must run before any view field is used, since the listener registrations below depend on
        // it.
        ViewFind.bind(this);

        mTvTitle.setText("点击问号输入尺寸");
        mBtn.setOnClickListener(this);
        mImgGuide.setOnClickListener(this);

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);

        // Missing int extras fall back to 0 and missing booleans to false; a missing id leaves
        // mTaskId null, replacing its empty default.
        mTaskId = getIntent().getStringExtra("id");
        mMeasureWindowType = getIntent().getIntExtra("type", 0);
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0);
        isWindowBox = getIntent().getBooleanExtra("data3", false);
        isWindowLine = getIntent().getBooleanExtra("data4", false);
        //石膏线样式
        if (isWindowLine) {
            //底部
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }
        //窗帘盒样式
        if (isWindowBox) {
            //顶部
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            // Because the box check runs after the line check, when both flags are true the box
            // titles win.
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // Shows the guide overlay only while the preference flag is set, then clears the flag;
        // tapping the overlay hides it.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }
        BottomRemarkDialog dlg = new BottomRemarkDialog(mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到");
        // The token request is sent right after the dialog is shown, and its answer arrives in
        // resultSuccess or resultFailure.
        dlg.show();
        //获取 OSS 上传凭证
        getMvpPresenter().ossStsToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // isNull also rebuilds jObject from the five fields, which onNext later sends on,
                // so it must run before the upload starts.
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }
                //上传文件 OSS
                if (StringUtils.isStringEmpty(bucketName)) {
                    // An empty bucketName means the STS token response has not arrived or has
                    // failed, so there is no OSS client to upload with.
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                showLoadingDialog("");
                // Snapshot of the image layout, saved to a file whose path becomes the single
                // entry of the upload list.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutImage);
                String fileUrl = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                List<String> imgList = new ArrayList<>();
                imgList.add(fileUrl);
                // The upload runs on the IO scheduler and its callbacks run on the main thread, so
                // the UI calls inside them are allowed.
                CommonUtils.upLoadOss(bucketName, imgList, oss, mFileUrl).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError", e);
                                // The error path hides the loading dialog and leaves the user free
                                // to tap submit again.
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                            }

                            @Override
                            public void onNext(String s) {
                                Log.d(TAG, s);
                                // Each emitted string is forwarded as the commit screen's file
                                // argument, together with the launch options and the JSON of the
                                // five measurements.
                                startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mTaskId, s, isWindowBox, isWindowLine, mMeasureWindowType, mMeasureWindowSonType, jObject.toString(), mMeasureLineType));
                            }
                        });
                break;
            case R.id.img_guide:
                mImgGuide.setVisibility(View.GONE);
                break;
            case R.id.tv1:
                // Each field tap builds a listener bound to that field; the dialog opens
                // pre-filled with the current text and calls refreshString with the new value.
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView1.setText(s);
                        // Background colours differ per field once a value is entered: field 1
                        // white, fields 2 and 5 measure_gray, fields 3 and 4 measure_white.
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                };
                new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener).show();
                break;
            case R.id.tv2:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView2.setText(s);
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));

                    }
                };
                // Field 2 is the only one whose dialog gets a title; the other fields pass an
                // empty string.
                new MeasureDataDialog(mContext, mDialogTitle2, textView2.getText().toString(), changeListener).show();
                break;
            case R.id.tv3:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView3.setText(s);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));

                    }
                };
                new MeasureDataDialog(mContext, "", textView3.getText().toString(), changeListener).show();
                break;
            case R.id.tv4:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView4.setText(s);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));

                    }
                };
                new MeasureDataDialog(mContext, "", textView4.getText().toString(), changeListener).show();
                break;
            case R.id.tv5:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        textView5.setText(s);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));

                    }
                };
                new MeasureDataDialog(mContext, "", textView5.getText().toString(), changeListener).show();
                break;

        }
    }

    @Override
    public void requestLoading() {
        // The presenter calls this when a request starts; resultSuccess and resultFailure both
        // hide the dialog.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object resultData, int requestFlag) {
        hideLoadingDialog();
        // Only flag 1234, the STS token request, is handled; any other flag just closes the
        // loading dialog.
        switch (requestFlag) {
            //请求oss Token接口
            case 1234:
                CommentBean<FileModel.FileBean> stsToken = (CommentBean<FileModel.FileBean>) resultData;
                mFileUrl = stsToken.getContext().getFileUrl();
                bucketName = stsToken.getContext().getBucket();
                String endpoint = stsToken.getContext().getEndpoint();
                String accessKeyId = stsToken.getContext().getAccessKeyId();
                String accessKeySecret = stsToken.getContext().getAccessKeySecret();
                String securityToken = stsToken.getContext().getSecurityToken();
                // The temporary key id, secret and security token from the server feed the
                // credential provider, and the client is then built for the returned endpoint.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String reCode, int requestFlag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        // ErrorUtils receives the raw result code after the toast, and what happens for each code
        // is decided there.
        ErrorUtils.errorCode(this, reCode);
    }

    /**
     * Set once from the launch Intent in onCreate and forwarded to the commit screen.
     */
    private boolean isWindowBox;//判断是否是窗帘盒  true=窗帘盒,false=非

    private boolean isWindowLine;//判断是否是石膏线  true=石膏线,false=非

    /**
     * Returns true when any of the five fields is empty. Each non-empty field is parsed as a
     * double and stored times ten under its number as the key. For example, "12.5" in field 2
     * becomes key "2" with 125.0. Empty fields are left out, so jObject can be partial when true
     * is returned.
     */
    public boolean isNull() {
        String str1 = textView1.getText().toString();
        String str2 = textView2.getText().toString();
        String str3 = textView3.getText().toString();
        String str4 = textView4.getText().toString();
        String str5 = textView5.getText().toString();
        jObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str1)) {
                jObject.put("1", Double.parseDouble(str1) * 10);
            }
            if (!TextUtils.isEmpty(str2)) {
                jObject.put("2", Double.parseDouble(str2) * 10);
            }
            if (!TextUtils.isEmpty(str3)) {
                jObject.put("3", Double.parseDouble(str3) * 10);
            }
            if (!TextUtils.isEmpty(str4)) {
                jObject.put("4", Double.parseDouble(str4) * 10);
            }
            if (!TextUtils.isEmpty(str5)) {
                jObject.put("5", Double.parseDouble(str5) * 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Emptiness is tested after jObject is built, so the JSON is rebuilt on every submit tap
        // even when submission stops.
        return TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3) ||
                TextUtils.isEmpty(str4) || TextUtils.isEmpty(str5);
    }

    /**
     * Recreated on each isNull call and read only in the upload's onNext.
     */
    private JSONObject jObject;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
