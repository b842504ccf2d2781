/*
 * Shows a window-measurement screen where the user taps numbered labels to enter sizes, then
 * submits a picture of the filled-in drawing. onCreate reads the launch extras packed by
 * getIntent, picks which labels, images and dialog titles appear, and asks the presenter for
 * upload credentials. resultSuccess turns those credentials into an OSS client and bucket name. On
 * submit, isNull checks the entries and fills jObject, the drawing is rendered to a bitmap and
 * uploaded with CommonUtils.upLoadOss, and the returned URL plus jObject go to
 * MeasureDifficultCommitActivity. Submitting needs the credential response first, because
 * bucketName and oss stay unset until it arrives.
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
 * The annotation names MeasurePresenter as this screen's presenter; onCreate calls its
 * ossStsToken() through getMvpPresenter(), and outcomes return through the MainView methods
 * implemented below.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeCenterActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {

    private final String TAG = MeasureTypeCenterActivity.class.getSimpleName();
    /**
     * Background of this layout is replaced with the bay-window drawing when the window type is
     * the difficult one.
     */
    @FieldView(R.id.layout_center)
    RelativeLayout mLayoutWindow;
    /**
     * This layout is what submit captures into a bitmap, so whatever values the labels inside it
     * show at that moment become the uploaded picture.
     */
    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;

    //测量的位置
    @FieldView(R.id.lv_measure_1)
    RelativeLayout mLayout1;
    @FieldView(R.id.lv_measure_2)
    RelativeLayout mLayout2;
    @FieldView(R.id.lv_measure_3)
    RelativeLayout mLayout3;
    @FieldView(R.id.lv_measure_4)
    RelativeLayout mLayout4;
    /**
     * Hidden in onCreate unless the measure type is ALL, matching isNull, which only requires the
     * fifth height for ALL.
     */
    @FieldView(R.id.lv_measure_5)
    RelativeLayout mLayout5;
    @FieldView(R.id.lv_measure_6)
    RelativeLayout mLayout6;

    /**
     * Image is chosen in onCreate from the sash subtype; it stays at its layout default for a
     * subtype none of the branches match.
     */
    @FieldView(R.id.img_window_son)
    ImageView mImgWindowSon;
    @FieldView(R.id.btn)
    Button mBtn;
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;
    /**
     * textView1 to textView9 hold the entered values as text; isNull reads them back, so their
     * text is the only store of the measurements.
     */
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
    @FieldView(R.id.tv7)
    TextView textView7;
    @FieldView(R.id.tv8)
    TextView textView8;
    @FieldView(R.id.tv9)
    TextView textView9;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @FieldView(R.id.title)
    TextView textTitle;
    /**
     * Shown only for the difficult window type, hidden otherwise.
     */
    @FieldView(R.id.layout_measure_son)
    LinearLayout mLayoutWindowSon;//窗扇

    /**
     * Read from the "data2" extra and compared with MeasureTypeEnum ALL and TMALL; it decides
     * whether five or six heights are required and whether mLayout5 is shown.
     */
    private int mMeasureLineType = 0;

    /**
     * Read from the "type" extra; only the WINDOW_DIFFICULT value switches the screen to the
     * bay-window drawing.
     */
    private int mMeasureWindowType = 0;
    /**
     * Read from the "data" extra; picks the sash image, which of textView7 and textView8 is
     * hidden, and which widths isNull requires.
     */
    private int mMeasureWindowSonType = 0;

    private Handler handler;
    /**
     * Replaced on each label tap with a callback that writes the dialog result into that label;
     * the new instance is handed to the MeasureDataDialog created in the same case.
     */
    private ChangeListener changeListener;

    /**
     * When both this and isWindowLine are true, onCreate applies the box titles last, so they win.
     */
    private boolean isWindowBox = false;//是否有窗帘盒
    private boolean isWindowLine = false;//是否是石膏线窗

    /**
     * mDialogTitle1 titles the dialog for textView6 and mDialogTitle2 the dialog for textView2;
     * other labels open dialogs with an empty title.
     */
    private String mDialogTitle1 = "房顶到窗户的距离";
    private String mDialogTitle2 = "房顶到地面的距离";

    /**
     * Taken from the "id" extra and only forwarded to the commit screen.
     */
    private String mTaskId = "";

    /**
     * Rebuilt on every isNull call and read in the upload's onNext, so it always reflects the
     * values at the last submit attempt.
     */
    private JSONObject jObject;

    /**
     * Stays null until resultSuccess handles a type 1234 result.
     */
    private OSSClient oss;
    String photoUrl = "";
    /**
     * onCreate prefixes this with the count of required positions, 6 or 5, before showing the
     * reminder dialog.
     */
    String dialogStr1 = "个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";
    /**
     * Empty until the credential response arrives; the submit branch checks it and refuses to
     * upload while it is empty.
     */
    private String bucketName;
    /**
     * Comes from the same credential response and is passed to upLoadOss together with the bucket
     * and client.
     */
    private String mFileUrl;

    /**
     * Packs the launch arguments under the keys onCreate reads back, so the two must change
     * together: taskId as "id", window type as "type", sash subtype as "data", measure type as
     * "data2", and the two flags as "data3" and "data4".
     */
    public static Intent getIntent(Context mContext, String taskId, int measureWindowType, int measureWindowSon, int measureType, boolean isWindowBox, boolean isWindowLine) {
        Intent intent = new Intent(mContext, MeasureTypeCenterActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("type", measureWindowType);
        intent.putExtra("data", measureWindowSon);
        intent.putExtra("data2", measureType);
        intent.putExtra("data3", isWindowBox);
        intent.putExtra("data4", isWindowLine);
        return intent;
    }

    /**
     * Steps run in order: bind views and listeners, read extras, derive titles and visibility from
     * them, then show the reminder and request upload credentials, so the flags must be read
     * before any of the branches below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_center);
        ViewFind.bind(this);

        // mTvTitle is not declared here; it is inherited from the base activity.
        mTvTitle.setText("点击问号输入尺寸");
        mBtn.setOnClickListener(this);
        mImgGuide.setOnClickListener(this);

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);
        textView7.setOnClickListener(this);
        textView8.setOnClickListener(this);
        textView9.setOnClickListener(this);

        //获取传入的数据
        mTaskId = getIntent().getStringExtra("id");
        // Missing extras fall back to 0 or false, which leaves the default titles and compares 0
        // against the enum values.
        mMeasureWindowType = getIntent().getIntExtra("type", 0);
        mMeasureWindowSonType = getIntent().getIntExtra("data", 0);
        mMeasureLineType = getIntent().getIntExtra("data2", 0);
        isWindowBox = getIntent().getBooleanExtra("data3", false);
        isWindowLine = getIntent().getBooleanExtra("data4", false);

        // This check runs before the curtain-box check, so when both flags are set the box titles
        // overwrite these.
        if (isWindowLine) {//石膏线窗
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }

        if (isWindowBox) {  //有窗帘盒
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // An int plus a String concatenates, so for ALL the reminder becomes "6" followed by the
        // text; any other type gives "5" and hides the fifth position.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
            dialogStr1 =6 + dialogStr1;
        } else {
            dialogStr1 = 5 + dialogStr1;
            mLayout5.setVisibility(View.GONE);
        }

        // SON5 and SON7 hide textView7, SON6 and SON8 hide textView8; isNull mirrors this by not
        // requiring the hidden label's width for those subtypes.
        if (mMeasureWindowType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {//难窗
            mLayoutWindow.setBackgroundResource(R.drawable.ic_measure_window3);
            textTitle.setText("飘窗测量(单位:厘米)");
            if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON1.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son1);
            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON2.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son2);
            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON3.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son3);
            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON4.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son4);
            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON5.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son5);
                textView7.setVisibility(View.GONE);

            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son6);
                textView8.setVisibility(View.GONE);

            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON7.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son7);
                textView7.setVisibility(View.GONE);

            } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON8.getValue()) {
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son8);
                textView8.setVisibility(View.GONE);

            }
            // The sash layout is shown for every difficult window, even when the subtype matches
            // none of the branches above.
            mLayoutWindowSon.setVisibility(View.VISIBLE);
        } else {
            mLayoutWindowSon.setVisibility(View.GONE);
        }

        // The guide overlay appears only while the preference flag is set, and the flag is cleared
        // at once, so it shows on one launch only.
        if (AppPreference.isMeasureWin(mContext)) {
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext, false);
        }

        // The reminder dialog opens on every launch; right after it the presenter is asked for OSS
        // credentials, and the answer arrives later in resultSuccess or resultFailure.
        BottomRemarkDialog dialog = new BottomRemarkDialog(mContext, dialogStr1, dialogStr2, dialogStr3, "", "我能做到");
        dialog.show();

        //获取OSS上传凭证
        getMvpPresenter().ossStsToken();

    }

    /**
     * One listener serves the guide image, the submit button and all nine value labels,
     * dispatching on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the guide overlay dismisses it.
            case R.id.img_guide:
                mImgGuide.setVisibility(View.GONE);
                break;
            case R.id.btn:
                // isNull runs first because, besides checking required fields, it rebuilds
                // jObject, which onNext later serializes for the commit screen.
                if (isNull()) {
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                    return;
                }

                // Without a bucket no credentials have arrived yet, so the upload is refused
                // before any bitmap is made.
                if (StringUtils.isStringEmpty(bucketName)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }

                showLoadingDialog("");

                // The whole measurement layout, with the entered numbers, is drawn into a bitmap
                // and saved; the saved path becomes the single entry in the upload list.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutImage);
                String localName = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);//根据布局生成一个bitmap图片并保存

                List<String> mPaths = new ArrayList<>();
                mPaths.add(localName);

                // The upload runs on an IO thread and its callbacks are delivered on the main
                // thread, so the toast, dialog and startActivity calls inside them touch the UI
                // from the right thread.
                CommonUtils.upLoadOss(bucketName, mPaths, oss, mFileUrl).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // Completion only logs; the commit screen is opened from onNext.
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the loading dialog is hidden, the user is told and
                                // the error is logged. No commit screen is opened.
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(String url) {
                                Log.d(TAG, url);

                                // The commit screen receives the uploaded URL, the task id, both
                                // flags, window type and subtype, the measure type and jObject as
                                // a string, whose values are the entries multiplied by 10.
                                startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mTaskId, url, isWindowBox, isWindowLine, mMeasureWindowType, mMeasureWindowSonType, jObject.toString(), mMeasureLineType));
                            }
                        });
                break;

            // Each label case follows the same pattern: a fresh callback writes the result into
            // the label and recolors it, and the dialog opens pre-filled with the label's current
            // text.
            case R.id.tv1:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView1.setText(result);
                        // Filled labels change background color to show they have a value; the
                        // color differs per label, here white.
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                };
                MeasureDataDialog dialog1 = new MeasureDataDialog(mContext, "", textView1.getText().toString(), changeListener);
                dialog1.show();
                break;

            // The height entered here uses mDialogTitle2, which onCreate set from the window
            // flags.
            case R.id.tv2:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView2.setText(result);
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog2 = new MeasureDataDialog(mContext, mDialogTitle2, textView2.getText().toString(), changeListener);
                dialog2.show();
                break;

            case R.id.tv3:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView3.setText(result);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog3 = new MeasureDataDialog(mContext, "", textView3.getText().toString(), changeListener);
                dialog3.show();
                break;

            case R.id.tv4:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView4.setText(result);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog4 = new MeasureDataDialog(mContext, "", textView4.getText().toString(), changeListener);
                dialog4.show();
                break;

            case R.id.tv5:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView5.setText(result);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog5 = new MeasureDataDialog(mContext, "", textView5.getText().toString(), changeListener);
                dialog5.show();
                break;

            // Only this dialog and the one for textView2 carry a title, mDialogTitle1 here.
            case R.id.tv6:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView6.setText(result);
                        textView6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog6 = new MeasureDataDialog(mContext, mDialogTitle1, textView6.getText().toString(), changeListener);
                dialog6.show();
                break;

            // textView7 to textView9 are the sash widths; textView7 may be hidden for some
            // subtypes, and isNull then does not require it.
            case R.id.tv7:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView7.setText(result);
                        textView7.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog7 = new MeasureDataDialog(mContext, "", textView7.getText().toString(), changeListener);
                dialog7.show();
                break;

            case R.id.tv8:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView8.setText(result);
                        textView8.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog8 = new MeasureDataDialog(mContext, "", textView8.getText().toString(), changeListener);
                dialog8.show();
                break;

            case R.id.tv9:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String result) {
                        textView9.setText(result);
                        textView9.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog9 = new MeasureDataDialog(mContext, "", textView9.getText().toString(), changeListener);
                dialog9.show();
                break;
        }
    }

    /**
     * Presenter callback for the start of a request; it only shows the loading dialog.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Only results tagged with type 1234 are handled; bean.getContext() must be a
     * FileModel.FileBean or the casts fail.
     */
    @Override
    public void resultSuccess(Object result, int type) {
        hideLoadingDialog();
        if (type == 1234) {
            CommentBean bean = (CommentBean) result;
            mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
            String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
            String keyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
            String access = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
            String token = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
            // The key id, secret and security token from the response form an STS credential
            // provider, and the client is built on the application context with the returned
            // endpoint.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, access, token);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    /**
     * Any failure hides the loading dialog, shows the server message and passes the error code to
     * ErrorUtils with this activity.
     */
    @Override
    public void resultFailure(String result, String errorCode, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, result);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Returns true when a required label is still empty; as a side effect it rebuilds jObject from
     * every non-empty label, keyed "1" to "9" by label number, each value multiplied by 10, so an
     * entry of 12.5 is stored as 125.0 under key "1".
     */
    public boolean isNull() {//先判断是否有值

        String height1 = textView1.getText().toString();
        String height2 = textView2.getText().toString();
        String height3 = textView3.getText().toString();
        String height4 = textView4.getText().toString();
        String height5 = textView5.getText().toString();
        String height6 = textView6.getText().toString();

        String sonWidth1 = textView7.getText().toString();
        String sonWidth2 = textView8.getText().toString();
        String sonWidth3 = textView9.getText().toString();

        // A new object on each call keeps values from an earlier attempt from surviving after a
        // label is cleared; empty labels are simply left out.
        jObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(height1)) {
                jObject.put("1", Double.parseDouble(height1) * 10);
            }
            if (!TextUtils.isEmpty(height2)) {
                jObject.put("2", Double.parseDouble(height2) * 10);
            }
            if (!TextUtils.isEmpty(height3)) {
                jObject.put("3", Double.parseDouble(height3) * 10);
            }

            if (!TextUtils.isEmpty(height4)) {
                jObject.put("4", Double.parseDouble(height4) * 10);
            }
            if (!TextUtils.isEmpty(height5)) {
                jObject.put("5", Double.parseDouble(height5) * 10);
            }
            if (!TextUtils.isEmpty(height6)) {
                jObject.put("6", Double.parseDouble(height6) * 10);
            }

            if (!TextUtils.isEmpty(sonWidth1)) {
                jObject.put("7", Double.parseDouble(sonWidth1) * 10);
            }
            if (!TextUtils.isEmpty(sonWidth2)) {
                jObject.put("8", Double.parseDouble(sonWidth2) * 10);
            }
            if (!TextUtils.isEmpty(sonWidth3)) {
                jObject.put("9", Double.parseDouble(sonWidth3) * 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ALL requires all six heights; TMALL requires all except the fifth, whose layout is
        // hidden; any other measure type requires none of them.
        if (mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()) {
            if (TextUtils.isEmpty(height1) || (TextUtils.isEmpty(height2)) || (TextUtils.isEmpty(height3)) ||
                    TextUtils.isEmpty(height4) || TextUtils.isEmpty(height5) || TextUtils.isEmpty(height6)) {
                return true;
            }
        } else if (mMeasureLineType == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
            if (TextUtils.isEmpty(height1) || (TextUtils.isEmpty(height2)) || (TextUtils.isEmpty(height3)) ||
                    TextUtils.isEmpty(height4) || TextUtils.isEmpty(height6)) {
                return true;
            }
        }

        // SON1 to SON4 require all three widths; SON5 and SON7 skip the first, SON6 and SON8 skip
        // the second; any other subtype adds no width requirement.
        if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON1.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON2.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON3.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON4.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }

        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON5.getValue()) {
            if (TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON7.getValue()) {
            if (TextUtils.isEmpty(sonWidth2) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        } else if (mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON8.getValue()) {
            if (TextUtils.isEmpty(sonWidth1) || TextUtils.isEmpty(sonWidth3)) {
                return true;
            }
        }
        // Reached only when every check for the current measure type and subtype passed.
        return false;
    }

    /**
     * The toolbar's up arrow behaves like the back button, then the superclass result is returned.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
