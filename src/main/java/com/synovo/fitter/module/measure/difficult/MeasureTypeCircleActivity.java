/*
 * Drives the data-entry screen for one window measurement, with six tappable size fields drawn
 * over a diagram. onCreate reads the launch extras, picks the dialog titles, hides the fifth field
 * for non-ALL line types, shows a reminder sheet and asks the presenter for an OSS STS token.
 * resultSuccess turns that token into an OSSClient plus a bucket and file URL. Tapping a field
 * opens MeasureDataDialog, whose listener writes the value back. Submitting first runs isNull,
 * which also rebuilds jObject, then snapshots mLayoutImage, uploads it and opens
 * MeasureDifficultCommitActivity with the upload result and the JSON.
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
 * The presenter type comes from the CreatePresenter annotation. This activity is both the MainView
 * that receives presenter results and the single click handler for the button, the guide image and
 * all six fields.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeCircleActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    @FieldView(R.id.title)
    TextView textTitle;
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;
    @FieldView(R.id.img_window_son)
    ImageView mImgWindowSon;
    @FieldView(R.id.btn)
    Button mBtn;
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
    @FieldView(R.id.tv6)
    TextView textView6;
    @FieldView(R.id.layout_center)
    RelativeLayout mLayoutWindow;
    @FieldView(R.id.layout_measure_son)
    LinearLayout mLayoutWindowSon;
    @FieldView(R.id.lv_measure_1)
    RelativeLayout mLayout1;
    @FieldView(R.id.lv_measure_2)
    RelativeLayout mLayout2;
    @FieldView(R.id.lv_measure_3)
    RelativeLayout mLayout3;
    @FieldView(R.id.lv_measure_4)
    RelativeLayout mLayout4;
    @FieldView(R.id.lv_measure_5)
    RelativeLayout mLayout5;
    @FieldView(R.id.lv_measure_6)
    RelativeLayout mLayout6;
    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    private final String TAG = MeasureTypeCircleActivity.class.getSimpleName();
    /**
     * Line type from the "data2" extra. It picks how many fields are required (six for ALL) and is
     * passed on to the commit screen.
     */
    private int mMeasureLineType = 0;
    private int mMeasureWindowType = 0;
    private int mMeasureWindowSonType = 0;
    /**
     * isWindowBox and isWindowLine come from "data3" and "data4". They only change the two dialog
     * titles and are forwarded to the commit screen unchanged.
     */
    private boolean isWindowBox = false;
    private boolean isWindowLine = false;
    /**
     * Default titles for the field-6 and field-2 dialogs. onCreate may replace them before any
     * dialog opens.
     */
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";
    /**
     * Rebuilt on every field tap, so it always points at the field whose dialog opened last.
     */
    private ChangeListener changeListener;
    private String mTaskId = "";
    String photoUrl = "";
    /**
     * Filled by isNull with the entered values. onNext serialises it, so isNull must run before
     * any upload result arrives; the submit branch ensures this.
     */
    private JSONObject jObject;
    private Handler handler;

    /**
     * Reminder text for the opening sheet. onCreate prefixes dialogStr1 with the required field
     * count.
     */
    String dialogStr1 = "个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    /**
     * Extras are keyed "id", "type", "data", "data2", "data3" and "data4". onCreate reads them
     * back under the same keys, with defaults 0 and false, so callers must keep this order of
     * arguments.
     */
    public static Intent getIntent(Context context, String taskId, int type, int data, int data2, boolean data3, boolean data4) {
        Intent intent = new Intent(context, MeasureTypeCircleActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        intent.putExtra("data3", data3);
        intent.putExtra("data4", data4);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_circle);

        // Fills every FieldView-annotated field from the inflated layout, so this must follow
        // setContentView and come before any listener is set.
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

        mTaskId = getIntent().getStringExtra("id");
        mMeasureWindowType = getIntent().getIntExtra("type", 0);
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0);
        isWindowBox = getIntent().getBooleanExtra("data3", false);
        isWindowLine = getIntent().getBooleanExtra("data4", false);

        // The box check runs second. When both flags are true, the curtain-box titles overwrite
        // the plaster-line ones.
        if (isWindowLine) {
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }

        if (isWindowBox) {
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // ALL requires six values, so the text becomes "6" plus the base message. Any other type
        // gets "5" and hides lv_measure_5, the field that the TMALL check in isNull skips.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
            dialogStr1 = "6" + dialogStr1;
        } else {
            dialogStr1 = "5" + dialogStr1;
            mLayout5.setVisibility(View.GONE);
        }

        // The guide image shows only while the preference is set. Clearing it at once means it
        // appears on the first visit only.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }
        BottomRemarkDialog dialog = new BottomRemarkDialog(mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到");
        dialog.show();

        // Until this result reaches resultSuccess, bucketName stays null and submitting shows the
        // upload-failure toast.
        getMvpPresenter().ossStsToken();
    }

    /**
     * Set only by resultSuccess from the STS response and read by the upload on submit.
     */
    private String mFileUrl;
    private String bucketName;
    private OSSClient oss;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // isNull is called here for its result and for its side effect of rebuilding
                // jObject from the current field texts.
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }

                if (StringUtils.isStringEmpty(bucketName)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }


                showLoadingDialog("");

                // The layout holding the diagram and entered values is rendered to a bitmap and
                // saved. The one-element list with its path is what gets uploaded.
                Bitmap bit = BitmapUtils.createViewBitmap(mLayoutImage);
                String path = BitmapUtils.saveImageToGallery(this.getApplicationContext(), bit);

                List<String> list = new ArrayList<>();
                list.add(path);

                // The upload runs on the io scheduler and its callbacks on the main thread, so
                // onNext and onError can touch views and start activities directly.
                CommonUtils.upLoadOss(bucketName, list, oss, mFileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError", e);
                                // onError hides the loading dialog shown before the upload and
                                // reports failure with a toast.
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                            }

                            @Override
                            public void onNext(String msg) {
                                Log.d(TAG, msg);
                                // msg is the value emitted by upLoadOss and is handed to the
                                // commit screen together with the jObject built by this click's
                                // isNull call.
                                startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mTaskId, msg, isWindowBox, isWindowLine, mMeasureWindowType, mMeasureWindowSonType, jObject.toString(), mMeasureLineType));
                            }
                        });
                break;
            case R.id.img_guide:
                mImgGuide.setVisibility(View.GONE);
                break;
            // Each field case installs its own listener that writes the dialog result into that
            // field and sets its background colour. Fields 1, 3 and 4 turn white or measure_white,
            // and 2, 5 and 6 turn measure_gray.
            case R.id.tv1:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView1.setText(string);
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                };
                // The current text is passed as the starting value so that reopening a field edits
                // its existing entry. Fields 1, 3, 4 and 5 get an empty title.
                MeasureDataDialog dialog1 = new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener);
                dialog1.show();
                break;
            case R.id.tv2:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        textView2.setText(string);
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                // Field 2 uses mDialogTitle2, the distance-to-floor title chosen in onCreate.
                MeasureDataDialog dialog2 = new MeasureDataDialog(mContext, mDialogTitle2, textView2.getText().toString(), changeListener);
                dialog2.show();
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
                // Field 6 uses mDialogTitle1, the distance-to-window title chosen in onCreate.
                MeasureDataDialog dialog6 = new MeasureDataDialog(mContext, mDialogTitle1, textView6.getText().toString(), changeListener);
                dialog6.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int apiCode) {
        // The loading dialog is hidden for every apiCode, including ones this switch ignores.
        hideLoadingDialog();
        switch (apiCode) {
            // The payload is cast to CommentBean whose context is a FileModel.FileBean. Its
            // bucket, file URL, endpoint and STS credentials build the OSSClient used by the
            // submit upload.
            case 1234:
                CommentBean data = (CommentBean) object;
                mFileUrl = ((FileModel.FileBean) data.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) data.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) data.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) data.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) data.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) data.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(this.getApplicationContext(), endpoint, provider);
                break;
            default:
                break;
        }

    }

    @Override
    public void resultFailure(String message, String error, int apiCode) {
        // The server message is toasted, then the error code goes to ErrorUtils for any shared
        // handling.
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, error);
    }

    /**
     * Returns true when a required field is empty and, as a side effect, rebuilds jObject from
     * every non-empty field.
     */
    public boolean isNull() {

        String text1 = textView1.getText().toString();
        String text2 = textView2.getText().toString();
        String text3 = textView3.getText().toString();
        String text4 = textView4.getText().toString();
        String text5 = textView5.getText().toString();
        String text6 = textView6.getText().toString();

        // A fresh object on each call, so values cleared since the last submit do not linger. Keys
        // "1" to "6" appear only for non-empty fields.
        jObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(text1)) {
                // Each entry is multiplied by 10 before storing, for example "12.5" becomes 125.0.
                // Only JSONException is caught here.
                jObject.put("1", Double.parseDouble(text1) * 10);
            }
            if (!TextUtils.isEmpty(text2)) {
                jObject.put("2", Double.parseDouble(text2) * 10);
            }
            if (!TextUtils.isEmpty(text3)) {
                jObject.put("3", Double.parseDouble(text3) * 10);
            }
            if (!TextUtils.isEmpty(text4)) {
                jObject.put("4", Double.parseDouble(text4) * 10);
            }
            if (!TextUtils.isEmpty(text5)) {
                jObject.put("5", Double.parseDouble(text5) * 10);
            }
            if (!TextUtils.isEmpty(text6)) {
                jObject.put("6", Double.parseDouble(text6) * 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ALL requires all six fields. TMALL requires every field except 5, matching the hidden
        // lv_measure_5. Any other line type returns false without checking, so an empty form can
        // still be submitted.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
            if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text3) || TextUtils.isEmpty(text4) || TextUtils.isEmpty(text5) || TextUtils.isEmpty(text6)) {
                return true;
            }
        } else if (mMeasureLineType == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
            if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text3) || TextUtils.isEmpty(text4) || TextUtils.isEmpty(text6)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
