/*
 * Collects a service confirmation form of seven radio groups with remark fields, renders the
 * filled form to an image, uploads that image to OSS and submits the returned URL against the
 * order. onCreate asks the presenter for an STS token. resultSuccess turns that token into the oss
 * client the confirm button depends on, so an upload can only start after that callback has run.
 * The confirm handler validates the form, snapshots mLayoutBase, uploads on an IO thread and
 * passes the returned string to submitConfirmServiceOrder on the main thread. onCheckedChanged
 * keeps each remark field visible only while its group's remark option is checked.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The annotation ties the activity to OrderPresenter, reached through getMvpPresenter(). The
 * activity is both the presenter's MainView and the change listener for six of the seven radio
 * groups.
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyComfirm2Activity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    /**
     * The tag comes from ApplyConfirmActivity, so log lines from this screen carry that activity's
     * name.
     */
    private static final String TAG = ApplyConfirmActivity.class.getSimpleName();
    /**
     * Root of the form. Whatever it currently draws becomes the uploaded image.
     */
    @FieldView(R.id.layout_base)
    private LinearLayout mLayoutBase;
    /**
     * The only group with no remark field and no change listener. On submit it is checked for a
     * selection and nothing else.
     */
    @FieldView(R.id.rg_type0)
    private RadioGroup mRgType0;
    @FieldView(R.id.rg_type1)
    private RadioGroup mRgType1;
    @FieldView(R.id.rg_type2)
    private RadioGroup mRgType2;
    @FieldView(R.id.rg_type3)
    private RadioGroup mRgType3;
    @FieldView(R.id.rg_type4)
    private RadioGroup mRgType4;
    @FieldView(R.id.rg_type5)
    private RadioGroup mRgType5;
    @FieldView(R.id.rg_type6)
    private RadioGroup mRgType6;
    @FieldView(R.id.btn_confirm)
    private Button mBtn;

    /**
     * Remark fields 1 to 6 pair with groups 1 to 6. Each is shown only while its group's remark
     * option is checked, and it must then be non-empty for the form to submit.
     */
    @FieldView(R.id.edit_remark1)
    private EditText mEtRemark1;
    @FieldView(R.id.edit_remark2)
    private EditText mEtRemark2;
    @FieldView(R.id.edit_remark3)
    private EditText mEtRemark3;
    @FieldView(R.id.edit_remark4)
    private EditText mEtRemark4;
    @FieldView(R.id.edit_remark5)
    private EditText mEtRemark5;
    @FieldView(R.id.edit_remark6)
    private EditText mEtRemark6;

    private Intent mIntent;
    private OrderModel.OrderBean mOrderBean;
    /**
     * Upload target and bucket. Both are filled from the token response together with oss, and
     * both stay null until that response arrives.
     */
    private String mFileUrl;
    private String bucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_confirm2);
        ViewFind.bind(this);
        mTvTitle.setText("服务确认单");
        // The caller supplies the order under the "data" extra. Its orderDetailsId is read only
        // after an upload returns a URL.
        mOrderBean = (OrderModel.OrderBean) getIntent().getSerializableExtra("data");
        // Group 0 gets no listener because it has no remark field to toggle.
        mRgType1.setOnCheckedChangeListener(this);
        mRgType2.setOnCheckedChangeListener(this);
        mRgType3.setOnCheckedChangeListener(this);
        mRgType4.setOnCheckedChangeListener(this);
        mRgType5.setOnCheckedChangeListener(this);
        mRgType6.setOnCheckedChangeListener(this);
        // The dialog stays up until resultSuccess or resultFailure hides it, covering the token
        // request.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first problem, so the user sees one
                // prompt per press. A group with nothing checked reports -1.
                if (mRgType0.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext,"请选择墙体年限");
                    return;
                }
                if (mRgType1.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙面材质类型");
                    return;
                }
                // In group 1 the remark option is the third button; in groups 2 to 6 it is the
                // second.
                if (mRgType1.getCheckedRadioButtonId()==R.id.rb_type1_3 &&StringUtils.isStringEmpty(mEtRemark1.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入墙面材质");
                    return;
                }
                if (mRgType2.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙面是否霉变");
                    return;
                }
                if (mRgType2.getCheckedRadioButtonId()==R.id.rb_type2_2 &&StringUtils.isStringEmpty(mEtRemark2.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入描述");
                    return;
                }
                if (mRgType3.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙面是否平整");
                    return;
                }
                if (mRgType3.getCheckedRadioButtonId()==R.id.rb_type3_2&&StringUtils.isStringEmpty(mEtRemark3.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入描述");
                    return;
                }
                if (mRgType4.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙面PH值");
                    return;
                }
                if (mRgType4.getCheckedRadioButtonId()==R.id.rb_type4_2 &&StringUtils.isStringEmpty(mEtRemark4.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入描述");
                    return;
                }
                if (mRgType5.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙体湿度");
                    return;
                }
                if (mRgType5.getCheckedRadioButtonId()==R.id.rb_type5_2 &&StringUtils.isStringEmpty(mEtRemark5.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入描述");
                    return;
                }
                if (mRgType6.getCheckedRadioButtonId()==-1) {
                    ToastUtils.toast(mContext,"请选择墙体硬度");
                    return;
                }
                if (mRgType6.getCheckedRadioButtonId()==R.id.rb_type6_2 &&StringUtils.isStringEmpty(mEtRemark6.getText().toString())) {
                    ToastUtils.toast(mContext,"请输入描述");
                    return;
                }
                // A null client means no token has arrived yet or the token request failed. The
                // handler requests it again, and the user must press confirm once more.
                if (oss == null) {
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    showLoadingDialog("");
                    getMvpPresenter().ossStsToken();
                    return;
                }
                // The bitmap shows the form as it is drawn now, including the checked buttons and
                // any visible remarks.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutBase);
                // The image is saved locally first, and its path is handed to upLoadOss in a
                // one-element list.
                String path = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                ArrayList<String> mData = new ArrayList<>();
                mData.add(path);
                showLoadingDialog("");
                // The upload runs on the IO scheduler. Callbacks come back on the main thread,
                // where the dialog and toasts can be touched.
                CommonUtils.upLoadOss(bucketName,mData, oss, mFileUrl)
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
                                // A returned string containing "tiny" is treated as a failed
                                // upload and ends the flow with a toast. Any other string is taken
                                // as the file URL and submitted with the order's detail id.
                                if(s.contains("tiny")){
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                }else{
                                    getMvpPresenter().submitConfirmServiceOrder(mOrderBean.getOrderDetailsId(), s);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Dispatch looks only at the checked id, since each id belongs to a single group. A
        // cleared group reports -1, matches no case and leaves visibility unchanged.
        switch (i){
            case R.id.rb_type1_1:
            case R.id.rb_type1_2:
                mEtRemark1.setVisibility(View.GONE);
                break;
            case R.id.rb_type1_3:
                mEtRemark1.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type2_1:
                mEtRemark2.setVisibility(View.GONE);
                break;
            case R.id.rb_type2_2:
                mEtRemark2.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type3_1:
                mEtRemark3.setVisibility(View.GONE);
                break;
            case R.id.rb_type3_2:
                mEtRemark3.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type4_1:
                mEtRemark4.setVisibility(View.GONE);
                break;
            case R.id.rb_type4_2:
                mEtRemark4.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type5_1:
                mEtRemark5.setVisibility(View.GONE);
                break;
            case R.id.rb_type5_2:
                mEtRemark5.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_type6_1:
                mEtRemark6.setVisibility(View.GONE);
                break;
            case R.id.rb_type6_2:
                mEtRemark6.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back key before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Created by resultSuccess and read by the confirm handler, which refuses to upload while it
     * is null. Each token response replaces it.
     */
    private OSSClient oss;

    @Override
    public void resultSuccess(Object data, int requestCode) {
        // Every result hides the dialog first, because both the token request and the submission
        // opened it.
        hideLoadingDialog();
        switch (requestCode) {
            // The payload for this code is a CommentBean whose context is a FileModel.FileBean. It
            // carries the upload URL, bucket, endpoint and temporary STS credentials.
            case 1234:
                CommentBean commentBean = (CommentBean) data;
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endPoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                // The client keeps these credentials, so an upload uses whichever token was
                // received last.
                OSSStsTokenCredentialProvider credentialProvider =
                        new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);

                break;
            // This code shows a success toast and closes the screen.
            case 1002:
                ToastUtils.toast(mContext, "提交成功");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String error, String code, int requestCode) {
        // A failure of either request hides the dialog, shows the server's message and passes the
        // code to ErrorUtils.errorCode. After a token failure oss stays null, so the next press
        // retries.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this,code);
    }


}
