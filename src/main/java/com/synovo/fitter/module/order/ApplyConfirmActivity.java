/*
 * Shows a customer confirmation sheet with two radio groups and a signature pad, captures the
 * signed sheet as an image, uploads it to OSS and submits the returned URL for the order. The
 * order from the "data" extra picks the mode. When its confirmation flag is true, the top section
 * is hidden, the title and reminder text change, and the submit skips the radio check. As in the
 * seven-group confirmation screen, onCreate requests an STS token, resultSuccess builds the oss
 * client from it, and the confirm button uploads only once that client exists.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.handwrite.view.HandWriteView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.OrderConfirmBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.CommonUtils;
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
 * OrderPresenter is the presenter behind getMvpPresenter(), and the activity serves as its
 * MainView.
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyConfirmActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    private static final  String TAG=ApplyConfirmActivity.class.getSimpleName();
    /**
     * Signature pad. isSign() gates submission and clear() resets it.
     */
    @FieldView(R.id.view)
    private HandWriteView mHandWriteView;
    @FieldView(R.id.layout_base)
    private LinearLayout mLayoutBase;
    @FieldView(R.id.rg_type1)
    private RadioGroup mRgType1;
    /**
     * Section holding the radio groups. It is hidden when the order's confirmation flag is set.
     */
    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;
    @FieldView(R.id.rg_type2)
    private RadioGroup mRgType2;
    @FieldView(R.id.btn_confirm)
    private Button mBtn;
    @FieldView(R.id.tv_again)
    private TextView mTvAgain;
    @FieldView(R.id.tv_remind)
    private TextView mTvRemind;

    private Intent mIntent;
    private OrderModel.OrderBean mOrderBean;
    private OrderConfirmBean mOrderConfirmBean;
    private String mFileUrl;
    private String bucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_confirm);
        ViewFind.bind(this);
        mTvTitle.setText("安装前客户确认联");
        // The order must be present, because its flag is read right away to choose the mode.
        mOrderBean = (OrderModel.OrderBean) getIntent().getSerializableExtra("data");
        if(mOrderBean.isShowNitoriServiceConfirmation()){
            mLayoutTop.setVisibility(View.GONE);
            mTvRemind.setText("请确认师傅是否安装完成，安装使用无问题，确认请签字确认");
            mTvTitle.setText("安装后客户确认联");
        }
        // Both groups start with an option checked, so the empty-selection prompt on submit is
        // normally not reached.
        mRgType1.check(R.id.rb_1);
        mRgType2.check(R.id.rb_3);
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        mTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the customer redo the signature by clearing the pad.
                mHandWriteView.clear();
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio check applies only in the default mode. With the flag set, those
                // groups are hidden with the top section.
                if (!mOrderBean.isShowNitoriServiceConfirmation()) {
                    if (mRgType1.getCheckedRadioButtonId() == -1||mRgType2.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(mContext,"请选择");
                        return;
                    }
                }
                // A signature is required in both modes.
                if (!mHandWriteView.isSign()) {
                    ToastUtils.toast(mContext,"请让客户签字确认");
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
                // The sheet is captured as drawn, saved to the gallery, and its path is passed to
                // upLoadOss in a one-element list.
                Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutBase);
                String path = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                ArrayList<String> mData = new ArrayList<>();
                mData.add(path);
                showLoadingDialog("");
                // The upload runs on the IO scheduler. Callbacks come back on the main thread for
                // the dialog and toasts.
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
                                Log.i(TAG, String.valueOf(e.getMessage()));
                                ToastUtils.toast(mContext, "图片上传失败!请重试!!");
                            }

                            @Override
                            public void onNext(String s) {
                                Log.d(TAG, s);
                                // A string containing "tiny" counts as a failed upload. Any other
                                // string is submitted as the file URL with the order's detail id.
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
       showLoadingDialog("");
    }

    /**
     * Set by resultSuccess and checked by the confirm handler before any upload. Each token
     * response replaces it.
     */
    private OSSClient oss;

    @Override
    public void resultSuccess(Object data, int requestCode) {
        // Both the token request and the submission opened the dialog, so every result closes it.
        hideLoadingDialog();
        switch (requestCode) {
            // The payload for this code carries the upload URL, bucket, endpoint and STS
            // credentials inside a FileModel.FileBean.
            case 1234:
                CommentBean commentBean = (CommentBean) data;
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endPoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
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
        // Shows the server's message and hands the code to ErrorUtils.errorCode. After a token
        // failure oss stays null, so the next press retries.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this,code);
    }


}
