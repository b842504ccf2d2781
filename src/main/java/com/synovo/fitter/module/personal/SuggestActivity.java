/*
 * Collects a feedback message with optional pictures and submits it through PersonalPresenter. On
 * creation it shows a loading dialog and asks for an upload token. The presenter answers through
 * resultSuccess with code 1005, which stores the token and file URL that the commit button later
 * needs. Pressing commit either posts the text alone, or first uploads the queued pictures with
 * CommonUtils.upLoad and then posts the text with the returned URL. Code 1003 confirms the post
 * and closes the screen, while resultFailure hides the dialog and reports the error.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@CreatePresenter(PersonalPresenter.class)
public class SuggestActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    private static String TAG = "SuggestActivity";
    @FieldView(R.id.et_remark_msg)
    private EditText mEdRemark;
    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;
    @FieldView(R.id.grid_view)
    private GridView mGridImgs;

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    private GridPictureUploadAdapter mImageAdapter;
    /**
     * Backing list of the picture grid; onCreate seeds it with the add-picture tile before any
     * user picture.
     */
    private ArrayList<String> mImgList;
    /**
     * A non-empty list makes the commit button upload before posting; the delete listener removes
     * entries from it.
     */
    private ArrayList<String> mImgUpLoadList;//上传的图片地址
    /**
     * Created once in onCreate and reused for every upload started from the commit button.
     */
    private UploadManager mUploadManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        mTvTitle.setText("建议与反馈");
        ViewFind.bind(this);
        mUploadManager = new UploadManager();

        mEdRemark.addTextChangedListener(mTextWatcherRemark);

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // The first grid cell is a drawable resource URI for the add tile, not a user picture.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // The token is requested up front. Until code 1005 arrives mQiniuToken stays empty, and a
        // commit with pictures is refused.
        showLoadingDialog("");
        getMvpPresenter().qiNiuUpToken();

        // The adapter is given mImgList itself, and the delete listener edits that list before
        // calling notifyDataSetChanged.
        mImageAdapter = new GridPictureUploadAdapter(SuggestActivity.this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String remarkStr = mEdRemark.getText().toString();
                if (StringUtils.isStringEmpty(remarkStr)) {
                    ToastUtils.toast(mContext, R.string.is_null);
                    return;
                }
                // With queued pictures, feedback is sent only from onNext after the upload emits a
                // URL string. If the upload errors, onError hides the dialog and tells the user, and
                // no feedback is sent.
                if (mImgUpLoadList.size() > 0) {
                    // An empty token means no 1005 reply has been handled yet, so the upload
                    // cannot start and only a failure toast appears.
                    if (StringUtils.isStringEmpty(mQiniuToken)) {
                        ToastUtils.toast(mContext, R.string.upload_fail);
                    } else {
                        showLoadingDialog("");
                        // Upload work runs on the io scheduler and callbacks come back on the main
                        // thread, so they can touch the dialog and toasts. mImgUrl comes from the
                        // same 1005 reply as the token.
                        CommonUtils.upLoad(mImgUpLoadList, mUploadManager, mQiniuToken, mImgUrl).subscribeOn(Schedulers.io())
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
                                    public void onNext(String imageUrl) {
                                        // Each string the upload emits triggers its own
                                        // feedBackAdd with the same remark text.
                                        getMvpPresenter().feedBackAdd(remarkStr, imageUrl);

                                    }
                                });
                    }
                } else {
                    // With no queued pictures the feedback is posted at once with an empty image
                    // string.
                    getMvpPresenter().feedBackAdd(remarkStr, "");
                }
            }
        });

    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Both stay empty until resultSuccess handles code 1005.
     */
    private String mQiniuToken = "";
    private String mImgUrl = "";

    @Override
    public void resultSuccess(Object data, int resultCode) {
        // The dialog is hidden first for every result code, including codes not handled below.
        hideLoadingDialog();
        switch (resultCode) {
            // Feedback accepted: thank the user and close the screen.
            case 1003:
                ToastUtils.toast(mContext, "感谢您的反馈!");
                finish();

                break;
            case 1005:
                // data is cast to FileModel here, so a reply of another type under code 1005
                // throws.
                FileModel fileModel = (FileModel) data;
                mQiniuToken = fileModel.getContext().getUpToken();
                mImgUrl = fileModel.getContext().getFileUrl();
                break;
        }
    }

    @Override
    public void resultFailure(String message, String exceptionMessage, int resultCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, exceptionMessage);
    }

    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Commit is enabled only for non-empty text, and the counter shows the length against
            // 300, for example "12/300" for 12 characters; the watcher shows the count but does
            // not cut the text.
            int length = s.toString().length();
            if (length > 0) {
                mBtnCommit.setEnabled(true);
            } else {
                mBtnCommit.setEnabled(false);
            }
            mTvRemarkCount.setText(length + "/300");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
        @Override
        public void onClick(String uri) {
            // List.remove(Object) drops the first equal entry and does nothing if the uri is
            // absent, so each list is cleaned independently.
            mImgUpLoadList.remove(uri);
            mImgList.remove(uri);

            mImageAdapter.notifyDataSetChanged();

        }
    };


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
