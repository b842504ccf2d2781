/*
 * Lets a worker apply for acceptance of an order: a remark, an optional completion code, optional
 * effect photos and the audit-help and impact choices. onCreate reads the order from the intent,
 * then asks the presenter for the apply status, the upload token and the impact flag. Every
 * presenter reply arrives in resultSuccess or resultFailure, keyed by request code, and fills the
 * shared fields (auditFree, oss, bucketName, mFileUrl) that onClick later reads. Photos come back
 * through onActivityResult from the camera or the photo picker, are uploaded to OSS, and their
 * result string is posted with the form. The completion-code button runs a 60-second countdown on
 * a worker thread that posts its UI updates through a Handler.
 */
package com.synovo.fitter.module.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * Presenter-backed screen that is also its own MainView and its own click listener for the submit
 * button.
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyMeasureTaskActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.edit)
    private EditText mEditRemark;
    @FieldView(R.id.btn_right)
    private Button mBtnRight;
    @FieldView(R.id.layout_code)
    private LinearLayout mLayoutCode;
    @FieldView(R.id.edit_code)
    private EditText mEditTextCode;
    @FieldView(R.id.tv_get_code)
    private TextView mTextOrderCode;
    /**
     * Order id from the "id" extra; it is sent with every presenter call and every submitted map.
     */
    private String mOrderId;
    String remark = "";
    String identifyCode = "";
    private Integer mOrderServiceChildType;
    /**
     * Set only from the reply to request 1248; it chooses mode 1 (help choice required) or mode 2
     * when submitting.
     */
    private boolean auditFree;
    private ChangeListener mChangeListener;
    private Intent mIntent;
    private Uri uri;
    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;
    @FieldView(R.id.tv_top_remark)
    private TextView mTvTopRemark;
    private String auditConfirmRemark;
    public static final int REQUEST_PHOTO_SELECT = 101;
    private static final int REQUEST_CAMERA = 1006;
    private static String TAG = "ApplyMeasureTaskActivity";
    /**
     * Local paths to upload, in the order they were added; it has no placeholder, so index i here
     * matches grid position i + 1.
     */
    private ArrayList<String> mImgUpLoadList;
    /**
     * Grid data: index 0 is always the add-photo placeholder and the rest mirror mImgUpLoadList.
     */
    private ArrayList<String> mImgList;
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private int mTaobaoType;
    /**
     * Upload path from the token reply (request 1234); onClick refuses to upload while it is
     * empty.
     */
    private String mFileUrl;
    private OSSClient oss;
    private String bucketName;
    private int orderBusinessType;
    @FieldView(R.id.tv_video_remark)
    private TextView mTvVideo;
    @FieldView(R.id.layout_impact)
    private LinearLayout mLayoutImpact;
    @FieldView(R.id.rg_impact_type)
    private RadioGroup mRgTypeVideo;
    @FieldView(R.id.layout_window)
    private LinearLayout mLayoutWindow;
    @FieldView(R.id.rg_window_type)
    private RadioGroup mRgWindow;
    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file and URI before anything else, so a camera result that arrives
        // after the activity is recreated can still find the photo.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_apply_measure_task);
        ViewFind.bind(this);
        mTvTitle.setText("申请验收");
        mOrderId = getIntent().getStringExtra("id");
        // Defaults are 0 when the caller leaves out an extra; type, service child type and
        // business type all drive later branches.
        mTaobaoType = getIntent().getIntExtra("type", 0);
        //服务子项
        mOrderServiceChildType = getIntent().getIntExtra("data", 0);
        //获取业务类型
        orderBusinessType = getIntent().getIntExtra("data2", 0);
        // The completion-code row is shown only for type 10 when the business type is neither
        // AFTER nor AGAIN; onClick repeats this same test to require the code and to pick the
        // verify-first path.
        if (mTaobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            mLayoutCode.setVisibility(View.VISIBLE);
        }
        // This loading dialog is closed by whichever of resultSuccess or resultFailure answers
        // checkUserWorkerApply.
        showLoadingDialog("");
        getMvpPresenter().checkUserWorkerApply(mOrderId);
        mLayoutWindow.setVisibility(View.GONE);
        // The first option hides the top audit remark and the second shows it; the same choice
        // later becomes needAuditHelp.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        mTvTopRemark.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        mTvTopRemark.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Photos are asked for only for the LVMI and CMI types, matching the upload branch in
        // onClick.
        if (mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() || mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.CMI.getValue()) {
            mGridImgs.setVisibility(View.VISIBLE);
        } else {
            mGridImgs.setVisibility(View.GONE);
        }
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // The placeholder goes in first, so the grid always opens with the add button at position
        // 0.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // The token reply (request 1234) builds the OSS client; until it arrives, oss and mFileUrl
        // are null and photo submission cannot go ahead.
        getMvpPresenter().ossStsToken();
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {

            @Override
            public void onClick(String picPath) {
                // Removes the first matching path from both lists, so the preview index and the
                // upload order stay in line.
                mImgUpLoadList.remove(picPath);
                mImgList.remove(picPath);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and opens the camera/album chooser; any other
                // position previews that photo, shifted by one because the upload list has no
                // placeholder.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            if (string.equals("1")) {
                                //拍照
                                goCamera();
                            } else if (string.equals("2")) {
                                //从相册中选择
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    // 图片预览
                    showBigPictureDialog dialog = new showBigPictureDialog(mContext, mImgUpLoadList, position - 1);
                    dialog.show();
                }
            }
        });
        mBtnRight.setOnClickListener(this);
        mTextOrderCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkClick.isClickEvent()) {
                    return;
                }
                // The last send time is kept in preferences, not in the activity, so the 60-second
                // limit also holds after the screen is reopened: a tap 45000 ms after a send is
                // refused.
                long timeMillis = AppPreference.getCodeTime(mContext);
                if (System.currentTimeMillis() - timeMillis < 60 * 1000) {
                    ToastUtils.toast(mContext, "完工码发送过于频繁,请60秒后重试!");
                } else {
                    //获取验证码
                    getMvpPresenter().sendTaobaoCode(mOrderId);
                }
            }
        });
        // The listener does nothing; the dialog only asks the user to acknowledge the notice, and
        // it appears each time onCreate runs.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String string) {
                //确认测量方案
            }
        };
        CustomDialog dialog = new CustomDialog(mContext, "温馨提示",
                "请确认测量方案已跟客户确认，" +
                        "<font color='#FF0000'>商家将直接制作</font>。" +
                        "并已告知客户如方案有变，需及时主动联系告知商家。" +
                        "现场特殊情况已同步到窗户的特殊要求备注中，数据复核无误。", "", "我知道了", mChangeListener);
        dialog.show();

        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/guide/measure-video");
                startActivity(mIntent);
            }
        });
    }

    /**
     * Set by goCamera and saved in onSaveInstanceState; on API 24+ onActivityResult adds this
     * file's path to the lists.
     */
    private File cameraSavePath;//拍照照片路径
    private void goCamera() {
        // The name carries the current time in milliseconds, so each capture writes a new file in
        // the app's private pictures folder.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容版本处理，因为 Android 7.0 上 传递 file:// URI 视为不安全的做法，而强制执行更为安全的 content:// 方式来共享文件
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest, or getUriForFile throws.
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result returns to onActivityResult under REQUEST_CAMERA; the URI is kept in a field
        // because the camera app writes the image to EXTRA_OUTPUT rather than returning it.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture target across recreation; onCreate reads these same two keys
        // back.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and the first failure stops with a toast: impact choice (only while
        // that row is shown), completion code, then photos and upload path.
        if (!checkClick.isClickEvent()) return;
        remark = mEditRemark.getText().toString();
        identifyCode = mEditTextCode.getText().toString();
        // isShown is true only while the row and its parents are visible, so the impact choice is
        // required only after reply 10041 revealed it.
        if (mLayoutImpact.isShown() && mRgTypeVideo.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否有影响");
            return;
        }
        if (mTaobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            if (StringUtils.isStringEmpty(identifyCode)) {
                ToastUtils.toast(mContext, "请输入完工码");
                return;
            }
        }
        if (mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() || mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.CMI.getValue()) {
            if (mImgUpLoadList.size() == 0) {
                ToastUtils.toast(mContext, "请上传效果图");
                return;
            }
            if (StringUtils.isStringEmpty(mFileUrl)) {
                ToastUtils.toast(mContext, R.string.upload_fail);
                return;
            }
            // Uploads on the IO scheduler and delivers on the main thread, so onNext can touch
            // views and the presenter directly.
            CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, "图片上传失败!请重试!!");
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onNext(String s) {
                            Log.d(TAG, s);
                            // Any emitted string containing "tiny" is treated as a failed upload,
                            // and nothing is submitted.
                            if (s.contains("tiny")) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                            } else {
                                // Pads the image list out to four entries by repeating URLs: for
                                // one image "a" it becomes "a,a,a,a", for "a,b" it becomes
                                // "a,b,a,b", and for "a,b,c" it becomes "a,b,c,a"; four or more
                                // are sent unchanged.
                                switch (mImgUpLoadList.size()) {
                                    case 1:
                                        s = s + "," + s + "," + s + "," + s;
                                        break;
                                    case 2:
                                        s = s + "," + s;
                                        break;
                                    case 3:
                                        s = s + "," + s.split(",")[0];
                                        break;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("orderDetailsId", mOrderId);
                                map.put("remark", remark);
                                map.put("img", s);
                                map.put("serviceChildType", mOrderServiceChildType + "");
                                // hasImpactOnRemark is left out when neither impact option is
                                // checked.
                                if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact1) {
                                    map.put("hasImpactOnRemark", "true");
                                } else if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact2) {
                                    map.put("hasImpactOnRemark", "false");
                                }
                                // The help choice is checked only after the upload has finished,
                                // so returning here keeps the uploaded files but sends no
                                // application.
                                if (auditFree) {
                                    if (mRgType.getCheckedRadioButtonId() == -1) {
                                        ToastUtils.toast(mContext, "请选择是否需要协助");
                                        return;
                                    }
                                    if (mRgType.getCheckedRadioButtonId() == R.id.rb1) {
                                        map.put("needAuditHelp", "false");
                                    } else {
                                        map.put("needAuditHelp", "true");
                                    }
                                    getMvpPresenter().applyForNormalAuditFree(map, 1);
                                } else {
                                    getMvpPresenter().applyForNormalAuditFree(map, 2);
                                }
                            }
                        }
                    });
        } else if (mTaobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            getMvpPresenter().verifyIdentifyCode(mOrderId, identifyCode);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("orderDetailsId", mOrderId);
            map.put("remark", remark);
            map.put("serviceChildType", mOrderServiceChildType + "");
            if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact1) {
                map.put("hasImpactOnRemark", "true");
            } else if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact2) {
                map.put("hasImpactOnRemark", "false");
            }
            if (auditFree) {
                if (mRgType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择是否需要协助");
                    return;
                }
                if (mRgType.getCheckedRadioButtonId() == R.id.rb1) {
                    map.put("needAuditHelp", "false");
                } else {
                    map.put("needAuditHelp", "true");
                }
                getMvpPresenter().applyForNormalAuditFree(map, 1);
            } else {
                getMvpPresenter().applyForNormalAuditFree(map, 2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes ClassCut's sleep throw and the thread return, and clearing the
        // handler drops any queued UI updates so none run after the views are gone.
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int request) {
        hideLoadingDialog();
        switch (request) {
            case 1013:
                // The send time is stored first, so the 60-second check in the code button's
                // listener sees it, and then the visible countdown starts.
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mCutThread = new Thread(new ClassCut());
                mCutThread.start();
                break;
            case 1012:
                ToastUtils.toast(mContext, "已申请");
                finish();
                break;
            case 1240:
                // Builds the same map as the no-photo branch of onClick, using the remark read at
                // click time, and again needs the help choice when auditFree is true.
                Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);
                map.put("remark", remark);
                map.put("serviceChildType", mOrderServiceChildType + "");
                if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact1) {
                    map.put("hasImpactOnRemark", "true");
                } else if (mRgTypeVideo.getCheckedRadioButtonId() == R.id.rb_impact2) {
                    map.put("hasImpactOnRemark", "false");
                }
                if (auditFree) {
                    if (mRgType.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(mContext, "请选择是否需要协助");
                        return;
                    }
                    if (mRgType.getCheckedRadioButtonId() == R.id.rb1) {
                        map.put("needAuditHelp", "false");
                    } else {
                        map.put("needAuditHelp", "true");
                    }
                    getMvpPresenter().applyForNormalAuditFree(map, 1);
                } else {
                    getMvpPresenter().applyForNormalAuditFree(map, 2);
                }

                break;
            case 1248:
                CommentBean commentBean = (CommentBean) object;
                // The impact-flag request is started before the null check, so it is made even
                // when this reply has no content.
                getMvpPresenter().hasImpactOnRemark(mOrderId);
                //免审核时显示顶部备注内容
                if (commentBean.getContext() == null)
                    return;
                // When the reply has no content the method returns above and auditFree keeps its
                // default of false, so submission uses mode 2.
                auditFree = ((OrderMemoBean) commentBean.getContext()).isAuditFree();
                if (auditFree) {
                    auditConfirmRemark = ((OrderMemoBean) commentBean.getContext()).getAuditConfirmRemark();
                    mLayoutTop.setVisibility(View.VISIBLE);
                    // The review message is HTML and is shown through Html.fromHtml in the top
                    // remark, whose visibility the help choice then toggles.
                    mTvTopRemark.setText(Html.fromHtml(((OrderMemoBean) commentBean.getContext()).getApplyReviewMessage()));
                }
                break;
            case 1234:
                CommentBean fileUrl = (CommentBean) object;
                // The file URL, bucket and client built here are the ones read by
                // CommonUtils.upLoadOss in onClick.
                mFileUrl = ((FileModel.FileBean) fileUrl.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) fileUrl.getContext()).getBucket();
                String endPoint = ((FileModel.FileBean) fileUrl.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) fileUrl.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) fileUrl.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) fileUrl.getContext()).getSecurityToken();
                // The client signs requests with the temporary key pair and security token from
                // this reply.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);
                break;

            case 10041:
                // The content is cast straight to Boolean, and it decides whether the impact row
                // is shown and so whether onClick requires an impact choice.
                if ((Boolean) ((CommentBean) object).getContext()) {
                    mLayoutImpact.setVisibility(View.VISIBLE);
                } else {
                    mLayoutImpact.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String errorCode, int request) {
        // Shows the server message, then passes the error code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Seconds left on the code countdown; ClassCut counts it down and sets it back to 60 when it
     * finishes.
     */
    private int mTimerCount = 60;
    private boolean isInTiming = false;
    /**
     * Created on the main thread, so runnables posted from ClassCut run on the UI thread.
     */
    private Handler handler = new Handler();
    private Thread mCutThread;

    /**
     * Runs on mCutThread: each second it decrements the count and posts a UI update that disables
     * the code button and shows the time, then after the loop it posts a re-enable.
     */
    class ClassCut implements Runnable {

        @Override
        public void run() {
            // With the count starting at 60 the loop runs 60 times, and the last update passes 0,
            // which restores the button's original label.
            while (mTimerCount > 0) {
                mTimerCount--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        isInTiming = true;
                        mTextOrderCode.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);


                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt from onDestroy ends the thread here, without the re-enable post
                    // and without setting the count back.
                    return;
                }
            }

            handler.post(new Runnable() {
                @Override
                public void run() {

                    isInTiming = false;
                    mTextOrderCode.setEnabled(!isInTiming);

                }
            });
            mTimerCount = 60;
        }
    }


    /**
     * 0 restores the send label; any other value is formatted into the vefity_code_timer string
     * resource with that number of seconds.
     */
    private void setVerifyCodeTime(int timerCount) {
        if (timerCount == 0) {
            mTextOrderCode.setText("推送完工码给业主");
        } else {
            String str = String.format(getString(R.string.vefity_code_timer), timerCount);
            mTextOrderCode.setText(str);
        }
    }

    /**
     * activity返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a cancelled capture adds nothing to the lists.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                //相册选择结果回调
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    List<LocalMedia> images = bundle.getParcelableArrayList("udesk_send_photo");
                    for (LocalMedia media : images) {
                        // Type 2 is refused with a toast, type 1 is added to both lists, and any
                        // other value is skipped.
                        int validType = UdeskUtil.isPictureType(media.getPictureType());
                        if (validType == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (validType == 1) {
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // On API 24+ the saved File gives the plain path, because the content URI's path
                // is not a file path; on older versions the file URI's encoded path is used.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                // The adapter shares mImgList, so notifying is enough for the grid to show the new
                // photo after the placeholder.
                mImgagesAdapter.notifyDataSetChanged();
            }
        }
    }
}
