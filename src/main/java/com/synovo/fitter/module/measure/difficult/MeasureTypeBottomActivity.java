/*
 * Runs a measurement screen for one window that reaches down to the floor. The launching intent
 * sets the window type, its sub-type and the line type, and these choose which input fields,
 * pictures and dialog titles are shown. Tapping a field opens a MeasureDataDialog whose callback
 * writes the value back into that field. Creating the screen also asks the presenter for an OSS
 * STS token, and resultSuccess turns the reply into an OSSClient. On submit, isNull checks the
 * fields and fills jObject with the numbers, then the layout is saved as an image, uploaded, and
 * the next screen gets the uploaded URL and the JSON.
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
 * 疑难测量(到地面)
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureTypeBottomActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener{

    /**
     * Submit button; its click runs validation, the snapshot and the upload in the btn branch of
     * onClick.
     */
    @FieldView(R.id.btn)
    Button mBtn;
    /**
     * This whole layout is drawn to a bitmap on submit, so the values typed into its fields appear
     * in the uploaded image.
     */
    @FieldView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @FieldView(R.id.img_guide)
    ImageView mImgGuide;
    @FieldView(R.id.lv_measure_1)
    RelativeLayout mLayout1;
    @FieldView(R.id.lv_measure_2)
    RelativeLayout mLayout2;
    @FieldView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    /**
     * Gets the ic_measure_window4 background only when the window type is WINDOW_DIFFICULT_BOTTOM.
     */
    @FieldView(R.id.layout_center)
    RelativeLayout mLayoutWindow;
    @FieldView(R.id.title)
    TextView textTitle;
    /**
     * Visible only for the WINDOW_DIFFICULT_BOTTOM window type; otherwise onCreate sets it to
     * GONE.
     */
    @FieldView(R.id.layout_measure_son)
    LinearLayout mLayoutWindowSon;
    @FieldView(R.id.img_window_son)
    ImageView mImgWindowSon;

    /**
     * Replaced on every field click, so it only ever holds the listener for the most recently
     * opened dialog.
     */
    private ChangeListener changeListener;
    private final String TAG = MeasureTypeBottomActivity.class.getSimpleName();

    /**
     * Read from the "data2" extra; ALL makes isNull require field 5 and keeps mLayout5 shown,
     * while TMALL leaves field 5 out.
     */
    private int mMeasureLineType = 0;
    /**
     * Read from the "type" extra; only WINDOW_DIFFICULT_BOTTOM shows the sub-type picture and
     * changes the background and title.
     */
    private int mMeasureWindowType = 0;
    /**
     * Read from the "data" extra; picks the sub-type picture, which of tv7 and tv8 is hidden, and
     * which of fields 7 to 9 isNull requires.
     */
    private int mMeasureWindowSonType = 0;

    /**
     * Both flags come from the "data3" and "data4" extras, change the dialog titles, and are
     * passed on to the commit screen.
     */
    private boolean isWindowBox = false;
    private boolean isWindowLine = false;
    //弹窗主标题
    private String mDialogTitle1 = "房顶到窗户的距离";
    /**
     * Titles for the tv6 and tv2 dialogs; onCreate may replace both defaults depending on
     * isWindowLine and isWindowBox.
     */
    private String mDialogTitle2 = "房顶到地面的距离";
    //任务ID
    private String mTaskId = "";
    String photoUrl = "";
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

    //备注语
    String dialogStr1 = "个位置的尺寸都要量,不得有漏项。";
    String dialogStr2 = "每个窗户都要拍照,现场完成提交验收。";
    String dialogStr3 = "异形窗要画图说明并拍照。";

    //json对象
    private JSONObject jObject;

    //阿里相关字段
    private Handler handler;
    /**
     * Stays null until resultSuccess builds it from the token reply; the upload in onClick passes
     * it to CommonUtils.upLoadOss.
     */
    private OSSClient oss;
    /**
     * Set only in resultSuccess; the submit branch checks it before uploading and shows the
     * upload-failure toast when it is empty.
     */
    private String bucketName;
    /**
     * File URL from the token reply, passed as the last argument to CommonUtils.upLoadOss.
     */
    private String mFileUrl;
    @FieldView(R.id.lv_measure_3)
    RelativeLayout mLayout3;
    @FieldView(R.id.lv_measure_4)
    RelativeLayout mLayout4;
    /**
     * Hidden in onCreate whenever the line type is not ALL, which matches isNull skipping field 5
     * in the TMALL case.
     */
    @FieldView(R.id.lv_measure_5)
    RelativeLayout mLayout5;
    @FieldView(R.id.lv_measure_6)
    RelativeLayout mLayout6;

    /**
     * Packs the launch arguments under keys that differ from their meaning: "type" is the window
     * type, "data" the sub-type, "data2" the line type, "data3" the window-box flag and "data4"
     * the window-line flag. onCreate reads them back with defaults of 0 and false.
     */
    public static Intent getIntent(Context mContext, String id, int type, int data, int data2, boolean data3, boolean data4) {
        Intent mIntent = new Intent(mContext, MeasureTypeBottomActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("type", type);
        mIntent.putExtra("data", data);
        mIntent.putExtra("data2", data2);
        mIntent.putExtra("data3", data3);
        mIntent.putExtra("data4", data4);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_bottom);
        // The @FieldView fields are used right after this call, so it has to come before any
        // listener is attached.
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
        textView7.setOnClickListener(this);
        textView8.setOnClickListener(this);
        textView9.setOnClickListener(this);
        //获取上一个页面传来额数据
        mTaskId = getIntent().getStringExtra("id");
        mMeasureWindowType = getIntent().getIntExtra("type",0);
        mMeasureWindowSonType = getIntent().getIntExtra("data",0);
        mMeasureLineType = getIntent().getIntExtra("data2",0);
        isWindowBox = getIntent().getBooleanExtra("data3",false);
        isWindowLine = getIntent().getBooleanExtra("data4",false);

        // The box check runs after the line check, so when both flags are true the window-box
        // titles win, for example "窗帘盒顶部到地面的距离" for tv2.
        if(isWindowLine){
            mDialogTitle1 = "石膏线底部到窗户的距离";
            mDialogTitle2 = "石膏线底部到地面的距离";
        }

        if(isWindowBox){
            mDialogTitle1 = "窗帘盒顶部到窗户的距离";
            mDialogTitle2 = "窗帘盒顶部到地面的距离";
        }

        // Prefixes the count of positions to the first remark, giving "6个位置…" for ALL and "5个位置…"
        // otherwise, and hides the fifth layout in the second case.
        if(mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()){
            dialogStr1 = 6+dialogStr1;
        }else {
            dialogStr1 = 5+dialogStr1;
            mLayout5.setVisibility(View.GONE);
        }

        //根据异形窗子类型显示不同图片
        if(mMeasureWindowType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue()){
            // Sub-types that do not match any branch below leave the sub-type image unset but
            // still make its layout visible.
            mLayoutWindow.setBackgroundResource(R.drawable.ic_measure_window4);
            textTitle.setText("飘窗测量(单位:厘米)");
            //显示相应的图片
            if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON1.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son1);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON2.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son2);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON3.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son3);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON4.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son4);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON5.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son5);
                // Sub-types 5 and 7 hide tv7 and sub-types 6 and 8 hide tv8, and isNull drops the
                // hidden field from its check in the same way.
                textView7.setVisibility(View.GONE);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son6);
                textView8.setVisibility(View.GONE);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON7.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son7);
                textView7.setVisibility(View.GONE);
            }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON8.getValue()){
                mImgWindowSon.setImageResource(R.drawable.ic_measure_window_son8);
                textView8.setVisibility(View.GONE);
            }

            mLayoutWindowSon.setVisibility(View.VISIBLE);
        }else {
            //非异形窗不显示子类型图片
            mLayoutWindowSon.setVisibility(View.GONE);
        }

        // The guide overlay is shown once, and the preference is cleared at once so later visits
        // skip it; tapping it hides it.
        if(AppPreference.isMeasureWin(mContext)){
            mImgGuide.setVisibility(View.VISIBLE);
            AppPreference.setIsMeasureWin(mContext,false);
        }
        //测量前展示备注弹窗
        BottomRemarkDialog remarkDialog1 = new BottomRemarkDialog(mContext,dialogStr1,dialogStr2,
                dialogStr3,"","我能做到");
        // The remark dialog opens each time the screen is created, before any value has been
        // entered.
        remarkDialog1.show();

        // The reply arrives through resultSuccess with type 1234; until then bucketName is unset
        // and submit cannot upload.
        getMvpPresenter().ossStsToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_guide:
                // Only hides the overlay and does not touch the stored preference, which onCreate
                // has already cleared.
                mImgGuide.setVisibility(View.GONE);
                break;

            case R.id.tv1:
                // Each case from tv1 to tv9 follows the same pattern: the dialog is seeded with
                // the field's current text, and the callback writes the new value back and
                // repaints the field background. Fields 2 and 6 get titled dialogs and the rest
                // get blank titles.
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView1.setText(name);
                        textView1.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                };
                MeasureDataDialog dialog1 = new MeasureDataDialog(mContext,"",textView1.getText().toString(),changeListener);
                dialog1.show();
                break;

            case R.id.tv2:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView2.setText(name);
                        // Fields 2, 5 and 6 turn measure_gray when filled, 3 and 4 turn
                        // measure_white, 7 to 9 turn measure_white_all, and 1 turns plain white.
                        textView2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));

                    }
                };
                // Uses mDialogTitle2, which onCreate may have switched to the window-line or
                // window-box wording.
                MeasureDataDialog dialog2 = new MeasureDataDialog(mContext,mDialogTitle2,textView2.getText().toString(),changeListener);
                dialog2.show();
                break;

            case R.id.tv3:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView3.setText(name);
                        textView3.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog3 = new MeasureDataDialog(mContext,"",textView3.getText().toString(),changeListener);
                dialog3.show();
                break;

            case R.id.tv4:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView4.setText(name);
                        textView4.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white));
                    }
                };
                MeasureDataDialog dialog4 = new MeasureDataDialog(mContext,"",textView4.getText().toString(),changeListener);
                dialog4.show();
                break;

            case R.id.tv5:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView5.setText(name);
                        textView5.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));
                    }
                };
                MeasureDataDialog dialog5 = new MeasureDataDialog(mContext,"",textView5.getText().toString(),changeListener);
                dialog5.show();
                break;

            case R.id.tv6:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView6.setText(name);
                        textView6.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_gray));
                    }
                };
                // tv6 is the only field that uses mDialogTitle1.
                MeasureDataDialog dialog6 = new MeasureDataDialog(mContext,mDialogTitle1,textView6.getText().toString(),changeListener);
                dialog6.show();
                break;

            case R.id.tv7:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView7.setText(name);
                        textView7.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog7 = new MeasureDataDialog(mContext,"",textView7.getText().toString(),changeListener);
                dialog7.show();
                break;

            case R.id.tv8:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView8.setText(name);
                        textView8.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog8 = new MeasureDataDialog(mContext,"",textView8.getText().toString(),changeListener);
                dialog8.show();
                break;

            case R.id.tv9:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String name) {
                        textView9.setText(name);
                        textView9.setBackgroundColor(ContextCompat.getColor(mContext,R.color.measure_white_all));
                    }
                };
                MeasureDataDialog dialog9 = new MeasureDataDialog(mContext,"",textView9.getText().toString(),changeListener);
                dialog9.show();
                break;

                //提交按钮
            case R.id.btn:
                //验证数据是否填写完整
                if(isNull()){
                    // isNull also rebuilds jObject as a side effect, so the onNext callback below
                    // sends the values checked in this same click.
                    ToastUtils.toast(mContext, "请全部测量完成后再进行提交！");
                }else {
                    if(!StringUtils.isStringEmpty(bucketName)){
                        showLoadingDialog("");
                        // The loading dialog is shown before the snapshot and save, and it is
                        // hidden only in onError here.
                        Bitmap bitmap2 = BitmapUtils.createViewBitmap(mLayoutImage);
                        //将测量视图截图保存到本地
                        String localPath = BitmapUtils.saveImageToGallery(getApplicationContext(),bitmap2);
                        List<String> strings = new ArrayList<>();
                        strings.add(localPath);
                        //上传到阿里云OSS
                        CommonUtils.upLoadOss(bucketName, strings, oss,mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // String.valueOf keeps the log call from receiving a null message.
                                Log.i(TAG, String.valueOf(throwable.getMessage()));
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.upload_fail);
                            }

                            @Override
                            public void onNext(String s) {
                                // s is the value emitted by the upload observable. It is passed
                                // with jObject.toString() and all the mode values, so the commit
                                // screen gets the same flags this screen was opened with.
                                Log.d(TAG,s);
                                //跳到下一个页面
                                MeasureTypeBottomActivity.this.startActivity(MeasureDifficultCommitActivity.getIntent(MeasureTypeBottomActivity.this.mContext,
                                        mTaskId,s,isWindowBox,isWindowLine,mMeasureWindowType,mMeasureWindowSonType,jObject.toString(),mMeasureLineType));
                            }
                        });
                    }else {
                        //未获取到阿里云上传配置
                        ToastUtils.toast(mContext, R.string.upload_fail);
                    }
                }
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
    public void resultSuccess(Object data, int type) {
        hideLoadingDialog();
        // Only replies tagged 1234 are handled here; any other type just closes the loading
        // dialog.
        if (type == 1234) {
            CommentBean<FileModel.FileBean> bean = (CommentBean<FileModel.FileBean>) data;
            // The file URL and bucket are kept for the upload, while the endpoint and the three
            // credential strings are used only to build the client below.
            mFileUrl = bean.getContext().getFileUrl();
            bucketName = bean.getContext().getBucket();

            String endpoint = bean.getContext().getEndpoint();
            String accessKeyId = bean.getContext().getAccessKeyId();
            String accessKeySecret = bean.getContext().getAccessKeySecret();
            String securityToken = bean.getContext().getSecurityToken();

            // The client is rebuilt on every reply and replaces any earlier one, so a later token
            // overrides the previous credentials.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    @Override
    public void resultFailure(String msg, String errCode, int type) {
        // Any failure closes the loading dialog, shows the server message and hands the error code
        // to ErrorUtils along with this activity.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this,errCode);
    }

    /**
     * 判断数据是否填写完整
     * @return
     */
    public boolean isNull(){
        // Returns true when any required field is blank. As a side effect it rebuilds jObject from
        // the non-blank fields, which submit later sends to the commit screen.
        boolean is = false;
        String str1 = textView1.getText().toString();
        String str2 = textView2.getText().toString();
        String str3 = textView3.getText().toString();
        String str4 = textView4.getText().toString();
        String str5 = textView5.getText().toString();
        String str6 = textView6.getText().toString();
        String str7 = textView7.getText().toString();
        String str8 = textView8.getText().toString();
        String str9 = textView9.getText().toString();


        /** 将数据封装成json格式 */
        jObject = new JSONObject();
        try {
            if(!TextUtils.isEmpty(str1)){
                // Each non-blank value is multiplied by 10 and stored under its field number as a
                // string key, so "12.5" in tv1 becomes "1": 125.0; blank fields are left out of
                // the JSON.
                jObject.put("1", Double.parseDouble(str1)*10);
            }

            if(!TextUtils.isEmpty(str2)){
                jObject.put("2", Double.parseDouble(str2)*10);
            }

            if(!TextUtils.isEmpty(str3)){
                jObject.put("3", Double.parseDouble(str3)*10);
            }

            if(!TextUtils.isEmpty(str4)){
                jObject.put("4", Double.parseDouble(str4)*10);
            }

            if(!TextUtils.isEmpty(str5)){
                jObject.put("5", Double.parseDouble(str5)*10);
            }

            if(!TextUtils.isEmpty(str6)){
                jObject.put("6", Double.parseDouble(str6)*10);
            }

            if(!TextUtils.isEmpty(str7)){
                jObject.put("7", Double.parseDouble(str7)*10);
            }

            if(!TextUtils.isEmpty(str8)){
                jObject.put("8", Double.parseDouble(str8)*10);
            }

            if(!TextUtils.isEmpty(str9)){
                jObject.put("9", Double.parseDouble(str9)*10);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

            // The fields required from the first group depend on the line type: ALL needs 1 to 6,
            // TMALL needs 1 to 4 plus 6, and any other value requires none of them.
            if(mMeasureLineType == AbkEnums.MeasureTypeEnum.ALL.getValue()){
                if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4)
                        || TextUtils.isEmpty(str5) || TextUtils.isEmpty(str6)) {
                    is = true;
                }
            }else if(mMeasureLineType == AbkEnums.MeasureTypeEnum.TMALL.getValue()){
                if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4)
                || TextUtils.isEmpty(str6)) {
                    is = true;
                }
            }

        // This check uses only the sub-type, not the window type. Sub-types 1 to 4 need 7, 8 and
        // 9; 5 and 7 need 8 and 9; 6 and 8 need 7 and 9. For example, ALL with sub-type 5, fields
        // 1 to 6 filled, tv8 "30" and tv9 empty gives true.
        if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON1.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON2.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON3.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON4.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON5.getValue()){
            if (TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON7.getValue()){
            if (TextUtils.isEmpty(str8) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }else if(mMeasureWindowSonType == AbkEnums.WindowSonTypeEnum.WINDOW_SON8.getValue()){
            if (TextUtils.isEmpty(str7) || TextUtils.isEmpty(str9)) {
                is = true;
            }
        }

        // Either group can set the flag, and nothing clears it again, so one blank required field
        // is enough to block submit.
        return is;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar up arrow the same way as the back key before returning the
        // superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
