/*
 * Lets the user file a help request for one order by picking reason tags from a grid, typing a
 * remark, and optionally attaching images that are uploaded to Alibaba OSS before the request is
 * sent. onCreate reads the order id and address from the intent and asks the presenter for OSS STS
 * credentials and for the help tags. Their answers come back through resultSuccess, where the
 * method code decides whether to build the OSS client, fill the tag grid, or close the screen
 * after a submit. The confirm button joins the selected tags into comma-separated id and name
 * strings and validates them against the remark. It then calls applyHelp directly, or first
 * uploads images and passes the upload result as "img". Tag selection lives as flags on the
 * TagsBean objects in mTagList, which the grid adapter and both click handlers share.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@CreatePresenter(OrderPresenter.class)
public class OrderHelpActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    private static String TAG = "OrderHelpActivity";
    @FieldView(R.id.grid_view)
    private GridView mGridImgs;
    @FieldView(R.id.edit)
    private EditText mEtRemark;
    @FieldView(R.id.btn_confirm)
    private Button mBtn;

    @FieldView(R.id.grid_view_tag)
    private GridView mTagGrid;
    /**
     * The same list instance is handed to TagAdapter, so the selection flags toggled here are
     * exactly what the confirm handler reads back.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    private TagAdapter mHelpTagAdapter;
    /**
     * Rebuilt from scratch on every confirm click.
     */
    private String mTagId = "";
    private String mTagName = "";

    @FieldView(R.id.tv_address_remark)
    private TextView mTvAddressRemark;
    /**
     * Taken from the intent extra "data". It is prefilled into the remark when the address tag is
     * selected, and compared with the remark on confirm to reject unchanged text.
     */
    private String mAddress;

    private String mOrderId;
    private String mRemarkString;

    /**
     * mImgUpLoadList holds the paths handed to the upload; when it is empty, submit skips OSS
     * entirely.
     */
    private ArrayList<String> mImgList, mImgUpLoadList;
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    /**
     * Stays null until the credential response is handled. A confirm with images while it is null
     * re-requests credentials instead of uploading.
     */
    private OSSClient oss;
    private String mFileUrl;
    private String bucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_help);
        ViewFind.bind(this);
        mTvTitle.setText("客服帮助");

        mOrderId = getIntent().getStringExtra("id");
        mAddress = getIntent().getStringExtra("data");

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        mImgList.add("res:///" + R.mipmap.add_upload_img);

        // Both requests start together, and every result callback hides this dialog, so it closes
        // on the first response to arrive.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.HELP.getValue());

        mTagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the flag. For a tag whose name contains the address phrase,
                // selecting it shows the address hint and fills the remark with mAddress;
                // deselecting it hides the hint but keeps the remark text.
                if (mTagList.get(position).isSelect()) {
                    mTagList.get(position).setSelect(false);
                    if (mTagList.get(position).getName().contains("地址不正确")) {
                        mTvAddressRemark.setVisibility(View.GONE);
                    }
                } else {
                    mTagList.get(position).setSelect(true);
                    if (mTagList.get(position).getName().contains("地址不正确")) {
                        mTvAddressRemark.setVisibility(View.VISIBLE);
                        mEtRemark.setText(mAddress);
                    }
                }
                // Without this the grid would not redraw the new selection state.
                mHelpTagAdapter.notifyDataSetChanged();
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemarkString = mEtRemark.getText().toString();
                // Cleared so that repeated clicks do not append to the previous selection.
                mTagId = "";
                mTagName = "";
                int mSelectCount = 0;
                // For example, tags with ids 3 and 7 selected give "3,7," here, which is trimmed
                // to "3,7" below.
                for (int i = 0; i < mTagList.size(); i++) {
                    if (mTagList.get(i).isSelect()) {
                        mSelectCount++;
                        mTagId += (mTagList.get(i).getId() + ",");
                        mTagName += (mTagList.get(i).getName() + ",");
                    }
                }
                // With no tag selected a remark is required; once any tag is selected, an empty
                // remark is accepted.
                if (mSelectCount == 0) {//等于0的时候，判断备注为空
                    if (TextUtils.isEmpty(mRemarkString)) {
                        ToastUtils.toast(mContext, "请选择申请原因");
                        return;
                    }
                } else {//标签有选中，判断标签和备注内容
                    mTagId = mTagId.substring(0, mTagId.length() - 1);
                    mTagName = mTagName.substring(0, mTagName.length() - 1);
                    // Rejects a submit when the address tag is chosen but the remark still equals
                    // the prefilled address. If mAddress is null, equals returns false and the
                    // check passes.
                    if (mTagName.contains("地址不正确") && mRemarkString.equals(mAddress)) {
                        ToastUtils.toast(mContext, "请输入正确的服务地址");
                        return;
                    }
                }

                // "img" defaults to an empty string, which is what gets sent when there are no
                // images.
                Map map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);
                map.put("tag", mTagId);
                map.put("tagName", mTagName);
                map.put("remark", mRemarkString);
                map.put("img", "");

                if (mImgUpLoadList.size() == 0) {
                    getMvpPresenter().applyHelp(map);
                } else {
                    // No client yet: the user is told to retry, credentials are requested again,
                    // and nothing is sent until the next tap.
                    if (oss == null) {
                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                        showLoadingDialog("");
                        getMvpPresenter().ossStsToken();
                        return;
                    }
                    showLoadingDialog("");
                    // The upload runs on the io scheduler and reports back on the main thread.
                    // onNext puts the returned string into "img" and submits; the dialog is then
                    // hidden by the submit's own result callback.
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
                                    // The dialog is closed here so the user can tap confirm again.
                                    hideLoadingDialog();
                                    Log.i(TAG, String.valueOf(e.getMessage()));
                                    ToastUtils.toast(mContext, "图片上传失败!请重试!!");
                                }

                                @Override
                                public void onNext(String s) {
                                    Log.d(TAG, s);
                                    map.put("img", s);
                                    getMvpPresenter().applyHelp(map);
                                }
                            });
                }

            }
        });

    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object response, int method) {
        hideLoadingDialog();
        switch (method) {
            case 1234:
                CommentBean bean = (CommentBean) response;
                // All credential fields come from the same FileBean. mFileUrl and bucketName are
                // kept for the later upload call, and the rest build an STS-based OSSClient.
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
                String endPoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String keyid = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String key = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String token = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyid, key, token);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);
                break;
            case 1011:
                TagsModel tagsModel = (TagsModel) response;
                // A null tag list returns early, leaving the previous tags and adapter as they
                // were.
                if (tagsModel.getContext() == null) return;
                mTagList.clear();
                mTagList.addAll(tagsModel.getContext());

                // The new adapter wraps the same mTagList instance that the click handlers use.
                mHelpTagAdapter = new TagAdapter(mContext, mTagList);
                mTagGrid.setAdapter(mHelpTagAdapter);
                break;
            // On a successful submit the user sees a confirmation toast and the screen closes.
            case 1235:
                ToastUtils.toast(mContext, "提交成功!");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int method) {
        // The message is shown to the user, and ErrorUtils is given the code to handle.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
