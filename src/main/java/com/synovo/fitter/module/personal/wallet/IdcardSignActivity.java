/*
 * Collects a handwritten signature together with a name and ID number, uploads the signature image
 * to OSS storage and then submits everything through the presenter's `dulidaySign` request.
 * `onCreate` fills the form from intent extras and asks the presenter for an STS token. The token
 * reply (request type 1005) builds the `OSSClient` and sets the bucket and file URL. The commit
 * handler then validates the input, renders the signature pad to a saved image and starts
 * `uploadImg`. `onNext` completes the shared `map` with the uploaded key and submits it. A 1014
 * reply ends the screen. The upload relies on `oss`, `bucketName` and `mFileUrl`, so it depends on
 * the token reply having arrived first.
 */
package com.synovo.fitter.module.personal.wallet;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.utils.IDCardUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.view.handwrite.view.HandWriteView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@CreatePresenter(PersonalPresenter.class)
public class IdcardSignActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    public  final String TAG = IdcardSignActivity.class.getSimpleName();

    @FieldView(R.id.img1)
    private SimpleDraweeView mImg1;
    @FieldView(R.id.img2)
    private SimpleDraweeView mImg2;

    @FieldView(R.id.et_name)
    private TextView mEdName;
    @FieldView(R.id.et_num)
    private TextView mEdIdCard;
    @FieldView(R.id.tv_sign_title)
    private TextView mTvSignTitle;
    @FieldView(R.id.tv_again)
    private TextView mTvSignAgain;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    private String mName;
    private String mIdcardNum;
    private String mImgUrl;
    /**
     * Front and back ID image values from extras "data4" and "data5". Each is shown in an image
     * view and later sent as `frontIdentityKey` or `backIdentityKey`.
     */
    private String mIdcardImgUrl1;
    private String mIdcardImgUrl2;

    @FieldView(R.id.view)
    private HandWriteView mHandWriteView;

    /**
     * `bucketName`, `oss` and `mFileUrl` are assigned only by the 1005 reply and stay null until
     * it arrives.
     */
    private String bucketName;
    private int type = 1;
    /**
     * Reused for every upload and always cleared before use, so it holds just the current
     * signature path.
     */
    private ArrayList<String> mImgUpLoadList;
    private OSSClient oss;
    private String mFileUrl;
    /**
     * Request parameters for the signing call. They are built fresh on each commit click, and
     * `signatureKey` is added only after a successful upload.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_edit);
        mTvTitle.setText("实名认证");

        ViewFind.bind(this);
        mName = getIntent().getStringExtra("data");
        mIdcardNum = getIntent().getStringExtra("data2");
        mImgUrl = getIntent().getStringExtra("data3");
        mIdcardImgUrl1 = getIntent().getStringExtra("data4");
        mIdcardImgUrl2 = getIntent().getStringExtra("data5");


        // Read with a default of 1 when the extra is absent.
        type = getIntent().getIntExtra("data6",1);
        mImg1.setImageURI(Uri.parse(mIdcardImgUrl1));
        mImg2.setImageURI(Uri.parse(mIdcardImgUrl2));
        mEdName.setText(mName);
        mEdIdCard.setText(mIdcardNum);


        mImgUpLoadList = new ArrayList<>();
        // The loading dialog covers the token request and is hidden by either `resultSuccess` or
        // `resultFailure`.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        mTvSignTitle.setVisibility(View.VISIBLE);
        mTvSignAgain.setVisibility(View.VISIBLE);
        mHandWriteView.setVisibility(View.VISIBLE);
        mTvSignAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandWriteView.clear();
            }
        });



        mBtnCommit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                String name = mEdName.getText().toString();
                String idcardNum = mEdIdCard.getText().toString();

                // Checks run in order: signature, name, ID number, then age. The first one that
                // fails shows a toast and stops, so nothing is uploaded.
                if(!mHandWriteView.isSign()){
                    ToastUtils.toast(mContext,"请在下方区域确认签名");
                    return;
                }
                if (StringUtils.isStringEmpty(name)) {
                    ToastUtils.toast(mContext, "名字不能为空!");
                    return;
                }
                if (StringUtils.isStringEmpty(idcardNum)) {
                    ToastUtils.toast(mContext, "身份证号不能为空!");
                    return;
                }


                // An ID number that `IDCardUtils.checkAdult` rejects blocks submission with an
                // under-eighteen message.
                if(!IDCardUtils.checkAdult(idcardNum)){
                    ToastUtils.toast(mContext,"抱歉，由于您未满十八周岁，安帮客平台暂时不能为您服务");
                    return;
                }


                //保存图片
                Bitmap bitmap = BitmapUtils.createViewBitmap(mHandWriteView);
                // The returned path of the saved image is what `uploadImg` sends to storage.
                String st = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);

                // 电子签名合同传参
                map = new HashMap<>();



                map.put("frontIdentityKey",mIdcardImgUrl1);
                map.put("backIdentityKey",mIdcardImgUrl2);
                map.put("fullName",name);
                map.put("identityCard",idcardNum);
                map.put("identityType" , "1");



                // The upload is asynchronous, and submission continues in `onNext` once the
                // uploaded key is known.
                uploadImg(st);
            }
        });

    }

    private void uploadImg(String path) {
        mImgUpLoadList.clear();
        mImgUpLoadList.add(path);
        showLoadingDialog("");
        // The upload runs on the IO scheduler and its callbacks come back on the main thread,
        // where the toasts and dialog calls must run.
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoadingDialog();
                        ToastUtils.toast(mContext,"图片上传失败!请重试");
                        Log.i(TAG, String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, s);
                        hideLoadingDialog();

                        // Any result containing "tiny" is treated as a failed upload, and the
                        // signing request is not sent.
                        if(s.contains("tiny")){
                            ToastUtils.toast(mContext,"图片上传失败!请重试");
                            return;
                        }

                        // Adds the uploaded object key as `signatureKey`, which completes the
                        // parameters built in the commit handler.
                        map.put("signatureKey",s);
                        //实名认证电子签名
                        getMvpPresenter().dulidaySign(map);

                    }
                });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int requestType) {
        hideLoadingDialog();

        switch (requestType){
            case 1005:
                // Unchecked cast. The 1005 reply is expected to carry the storage credentials
                // bundle.
                CommentBean<FileModel.FileBean> resultData = (CommentBean<FileModel.FileBean>) result;
                mFileUrl = resultData.getContext().getFileUrl();
                bucketName = resultData.getContext().getBucket();
                String endPoint = resultData.getContext().getEndpoint();
                String access = resultData.getContext().getAccessKeyId();
                String access_secret = resultData.getContext().getAccessKeySecret();
                String token = resultData.getContext().getSecurityToken();
                // Temporary credentials (key id, secret and security token) and the endpoint all
                // come from the server reply. Each 1005 reply replaces the client.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(access, access_secret, token);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);
                break;
            case 1014:
                ToastUtils.toast(mContext,"认证成功");
                // A successful submission shows a toast and closes the screen.
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String tip, String errorCode, int requestType) {
        hideLoadingDialog();

        // An error code containing "5241" shows a dialog whose confirm callback closes the screen.
        // Any other code gets a toast and is passed to `ErrorUtils`.
        if(errorCode.contains("5241")){
            ChangeListener   changeListener = new ChangeListener() {
                @Override
                public void refreshString(String result) {
                    finish();
                }
            };
            new CustomDialog(mContext, "温馨提示", tip, "", "我知道了", changeListener).show();

        }else{
            ToastUtils.toast(mContext, tip);
            ErrorUtils.errorCode(this,errorCode);
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button before deferring to the default handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
