/*
 * Collects pictures, a remark and an optional completion code to apply for acceptance of an order,
 * uploads the pictures to OSS and then submits the application through OrderPresenter. On creation
 * it asks the presenter for STS credentials. The 1234 result builds the OSS client and bucket, and
 * onClick refuses to submit until that bucket is set. Pictures from the camera or the photo picker
 * go into two parallel lists, one of which feeds the grid behind an add placeholder. Presenter
 * results arrive in resultSuccess keyed by request code, which then finishes the screen, starts
 * the completion-code countdown or submits again.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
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
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(OrderPresenter.class)
public class ApplyYunMiMeasureActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView, View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a photo-picker result from a camera result
     * (REQUEST_CAMERA is declared further down).
     */
    public static final int REQUEST_PHOTO_SELECT = 0x0065;
    public static final int RESULT_CODE_SELECT = 205;
    private static String TAG = ApplyTaskActivity.class.getSimpleName();
    private static final int REQUEST_CODE = 0x000c;
    @FieldView(R.id.btn_confirm)
    private Button mBtn;
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.tv_get_code)
    private TextView mTextOrderCode;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.edit_code)
    private EditText mEditTextCode;
    @FieldView(R.id.tv_remark_title)
    private TextView mTvRamarkTitle;
    @FieldView(R.id.rg_window_type)
    private RadioGroup mRgWindow;
    @FieldView(R.id.layout_window)
    private LinearLayout mLayoutWindow;

    private GridPictureUploadAdapter mImgagesAdapter;
    /**
     * Grid contents: index 0 holds the add placeholder and the following entries mirror
     * mImgUpLoadList, so grid position p shows upload entry p - 1.
     */
    private ArrayList<String> mImgList;
    /**
     * Local paths handed to upLoadOss; their count decides how commit pads the uploaded URL
     * string.
     */
    private ArrayList<String> mImgUpLoadList;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;

    /**
     * Seconds left in the completion-code countdown. CountdownRunnable's thread decrements it,
     * posted UI tasks read it, and it is reset to 60 when a run ends.
     */
    private int mTimerCount = 60;  //获取验证码
    private boolean isInTiming = false;
    private Handler handler = new Handler();
    private Intent mIntent;
    private String mOrderId;
    private Integer mOrderServiceChildType;
    private String mIndustryId;
    private long serviceDate;
    /**
     * mFileUrl and bucketName are filled only by the 1234 result; until then bucketName is null
     * and onClick stops before submitting.
     */
    private String mFileUrl;
    private int mTaobaoType;
    private int mOrderType;
    int subOrderBusinessType;
    String remark = "";
    //OSS上传图片
    private ChangeListener mChangeListener;
    private OSSClient oss;
    private String bucketName;
    /**
     * File and URI given to the camera app. They are saved in onSaveInstanceState and restored in
     * onCreate so a camera result can still be added after the activity is recreated.
     */
    private File cameraSavePath;
    private Uri uri;
    private static final int REQUEST_CAMERA = 1006;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_apply_yunmi_measure);
        ViewFind.bind(this);
        mTvTitle.setText("申请验收");
        mOrderId = getIntent().getStringExtra("id");
        // Missing extras fall back to these defaults: child type 5, business type 0, taobao type
        // 0, service date 0, order type 1.
        mOrderServiceChildType = getIntent().getIntExtra("data", 5);
        mIndustryId = getIntent().getStringExtra("data2");
        subOrderBusinessType = getIntent().getIntExtra("data3", 0);
        mTaobaoType = getIntent().getIntExtra("type", 0);
        serviceDate = getIntent().getLongExtra("data5", 0);
        mOrderType = getIntent().getIntExtra("data6", 1);
        // Business type 0 swaps the remark title and hint to the generic remark wording.
        if (subOrderBusinessType == 0) {
            mTvRamarkTitle.setText("备注信息");
            mEdRemark.setHint("需要说明的备注");
        }
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // first grid item is the "add picture" placeholder
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // Starts the credential fetch; its result arrives in resultSuccess as request code 1234
        // and builds the OSS client.
        getMvpPresenter().ossStsToken();
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String name) {
                // Removes the path by value from both lists, so with a duplicated path only the
                // first occurrence in each list is removed.
                mImgUpLoadList.remove(name);
                mImgList.remove(name);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and opens the source dialog, where "1" means
                // camera and "2" means the photo picker.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (str.equals("1")) {
                                goCamera();
                            } else if (str.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    // position - 1 skips the placeholder so the preview opens on the matching
                    // upload entry.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });
        mBtn.setOnClickListener(this);
        mTextOrderCode.setOnClickListener(this);
    }

    private void goCamera() {
        // A timestamped name in the app's external pictures directory gives each shot its own
        // file.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {//7.0以上
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that checkClick rejects are ignored.
        if (!checkClick.isClickEvent())
            return;
        remark = mEdRemark.getText().toString();
        // Checks run in order and the first failure toasts and stops. Both buttons pass through
        // them, so requesting the code also needs a window choice, a remark, at least one picture
        // and a loaded bucket.
        if (mRgWindow.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择有无内开窗");
            return;
        }
        if (mRgWindow.getCheckedRadioButtonId() == R.id.rb_type1) {
            // With rb_type1 checked and an empty remark, remark becomes the prefix alone and
            // passes the emptiness check below.
            remark = "提供的窗户有内开窗，" + remark;
        }
        if (StringUtils.isStringEmpty(remark)) {
            ToastUtils.toast(mContext, "输入不能为空");
            return;
        }
        if (mImgUpLoadList.size() == 0) {
            ToastUtils.toast(mContext, "请上传效果图");
            return;
        }
        if (StringUtils.isStringEmpty(bucketName)) {
            ToastUtils.toast(mContext, R.string.upload_fail);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                commit();
                return;
            case R.id.tv_get_code:
                Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);
                getMvpPresenter().yunMiCodeForMeasure(map);
                return;
        }
    }

    private void commit() {
        showLoadingDialog("");
        // A YunMi order is sent with the completion code pushed to its owner (tv_get_code); the
        // others without one.
        final String code = mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.YUNMI.getValue()
                ? mEditTextCode.getText().toString() : "";
        // Upload runs on the io scheduler and callbacks on the main thread, because they touch the
        // loading dialog and toasts.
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
                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, s);
                        // A result containing "tiny" is treated as a failed upload: the dialog is
                        // hidden and nothing is submitted.
                        if (s.contains("tiny")) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                            return;
                        }
                        // pad the picture list up to four entries
                        switch (mImgUpLoadList.size()) {
                            // Worked cases: one path "a" becomes "a,a,a,a"; with two, "a,b"
                            // becomes "a,b,a,b"; with three, "a,b,c" gets "a" appended; four or
                            // more are sent unchanged.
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
                        // The loading dialog opened in commit stays up until resultSuccess or
                        // resultFailure hides it.
                        getMvpPresenter().applyForCode(mOrderId, remark,
                                s, code, mOrderServiceChildType, "");
                    }
                });
    }

    private void setVerifyCodeTime(int time) {
        // At 0 the label returns to the push prompt instead of showing a count.
        if (time == 0) {
            mTextOrderCode.setText("推送完工码给业主");
            return;
        }
        // Fills the seconds into the string-resource template.
        String str = String.format(getString(R.string.vefity_code_timer), time);
        mTextOrderCode.setText(str);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // Application accepted: toast and close.
            case 1012:
                ToastUtils.show(mContext, "提交成功!");
                finish();
                break;
            // Code pushed: each such result starts a new countdown thread, and the label stays
            // unclickable while it runs.
            case 1013:
                new Thread(new CountdownRunnable()).start();
                break;
            // Builds the OSS client from the returned STS key, secret and token, and keeps the
            // bucket and file URL for upLoadOss.
            case 1234:
                CommentBean<FileModel.FileBean> bean = (CommentBean<FileModel.FileBean>) object;
                mFileUrl = bean.getContext().getFileUrl();
                bucketName = bean.getContext().getBucket();
                String endpoint = bean.getContext().getEndpoint();
                String accessKeyId = bean.getContext().getAccessKeyId();
                String accessKeySecret = bean.getContext().getAccessKeySecret();
                String securityToken = bean.getContext().getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            // Stamps the current time as the service date and runs the whole upload and submit
            // again.
            case 1009:
                serviceDate = System.currentTimeMillis();
                commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int requestCode) {
        // Every failure hides the dialog, shows the server message and passes the code to
        // ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, errorCode);
    }

    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Trace from 60: the first pass decrements to 59 and posts, so the label shows 59.
            // After 60 passes of about one second each, the count is 0 and the label shows the
            // push prompt. Posted tasks read mTimerCount when they run, not when they are posted.
            while (mTimerCount > 0) {
                mTimerCount--;
                //在这里执行线程逻辑
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 如果需要在UI线程更新界面
                        isInTiming = true;
                        mTextOrderCode.setClickable(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    // 线程暂停一秒
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Makes the label clickable again once the loop ends, and the counter is reset for the
            // next run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 如果需要在UI线程更新界面
                    isInTiming = false;
                    mTextOrderCode.setClickable(!isInTiming);
                }
            });
            mTimerCount = 60;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and cameras add nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                // A result without the picker bundle returns before the grid is refreshed.
                if (bundle == null) {
                    return;
                }
                //文件路径
                ArrayList<LocalMedia> photoPaths = bundle.getParcelableArrayList("udesk_send_photo");
                if (photoPaths != null) {
                    for (int i = 0; i < photoPaths.size(); i++) {
                        // Type 2 (video) is refused with a toast, type 1 (picture) is added to
                        // both lists, and other values are skipped.
                        int type = UdeskUtil.isPictureType(photoPaths.get(i).getPictureType());
                        if (type == 2) {//视频
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (type == 1) {//图片
                            mImgList.add(photoPaths.get(i).getPath());
                            mImgUpLoadList.add(photoPaths.get(i).getPath());
                        }
                    }
                }
                mImgagesAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CAMERA) { //相机
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                mImgagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera target so a result that arrives after recreation still finds
        // its file.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
