/*
 * Lets the user take store review photos with the camera or pick them from a gallery picker, then
 * preview or delete them in an upload grid. On commit it uploads them to OSS object storage and
 * submits them with a remark for the order given in the "id" extra. Storage credentials are
 * requested from the presenter on creation and turned into an OSS client when the result carrying
 * them arrives; a commit made without a client requests them again. After a 1235 result, the
 * "data" extra decides whether the screen closes or offers to submit the same photos as a reward
 * application. mImgList and mImgUpLoadList receive the same paths, and the first one also has an
 * add tile at index 0.
 */
package com.synovo.fitter.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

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
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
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

/**
 * 上传店铺好评图页面
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyStoreCommentActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    /**
     * Source of the grid. It starts with the add-photo tile at index 0, followed by the paths
     * added to mImgUpLoadList in the same order.
     */
    private ArrayList<String> mImgList;
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    private GridPictureUploadAdapter mImgagesAdapter;
    public static final int REQUEST_PHOTO_SELECT = 101;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private OSSClient oss;
    private ChangeListener mChangeListener;
    private Uri uri;
    /**
     * Local paths of the chosen images only. This is the list that is uploaded, joined into
     * photoNames and indexed by the preview dialog.
     */
    private ArrayList<String> mImgUpLoadList;
    private static final int REQUEST_CAMERA = 1006;
    /**
     * Both are set from the credential result and passed to the upload call together with the
     * client.
     */
    private String mFileUrl, bucketName;
    static final String TAG = ApplyStoreCommentActivity.class.getSimpleName();
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.edit_remark)
    private EditText mEtRemark;

    String mRemarkString;
    /**
     * Comma-joined local paths, built at commit time.
     */
    String photoNames;
    /**
     * Holds the last path emitted by the upload and is reused when a reward application is
     * submitted.
     */
    String upLoadPhotoNames;
    /**
     * Target file for the camera. It is saved in the instance state so that a camera result
     * delivered to a recreated activity still finds it.
     */
    private File cameraSavePath;
    String mOrderId;
    /**
     * Read from the "data" extra and defaults to 1. The value 1 closes the screen after a
     * successful submit, and any other value asks about a reward submission.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that onActivityResult for the camera still has the file
        // and uri after recreation.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_apply_store_comment);
        mTvTitle.setText("上传店铺好评图");
        // Binding must follow setContentView and come before mGridImgs and mBtnCommit are used
        // below.
        ViewFind.bind(this);
        mOrderId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("data",1);
        mImgUpLoadList = new ArrayList<>();

        mImgList = new ArrayList<>();
        // The add tile occupies grid position 0, which the item click handler relies on.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        showLoadingDialog("");
        // Requests the storage credentials at once. The loading dialog stays up until
        // resultSuccess or resultFailure hides it.
        getMvpPresenter().ossStsToken();
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {

            @Override
            public void onClick(String url) {
                // remove(Object) drops the first equal entry from each list. Since both lists
                // received the same string when a photo was added, they stay in step.
                mImgUpLoadList.remove(url);
                mImgList.remove(url);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the source dialog, which reports "1" for the camera and "2" for
                // the gallery picker. Any other string is ignored.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            if (string.equals("1")) {
                                goCamera();
                            } else if (string.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    // Subtracts one to skip the add tile, so grid position 3 previews index 2 of
                    // mImgUpLoadList.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });
        mBtnCommit.setOnClickListener(v -> {
            // Taps rejected by checkClick are dropped before any validation.
            if (!checkClick.isClickEvent()) return;
            mRemarkString = mEtRemark.getText().toString();
            if (mImgUpLoadList.size() == 0) {
                ToastUtils.toast(mContext, "请上传好评图片");
                return;
            }
            // Without a client the commit is aborted and the credentials are requested again, so
            // the user has to tap commit a second time.
            if (oss == null) {
                ToastUtils.toast(mContext, "图片上传失败!请重试");
                showLoadingDialog("");
                getMvpPresenter().ossStsToken();
                return;
            }
            // For example, [a.jpg, b.jpg] becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg" once the
            // last comma is cut. The size check above ensures the string is never empty here.
            photoNames = "";
            for (int i = 0; i < mImgUpLoadList.size(); i++) {
                photoNames = photoNames + mImgUpLoadList.get(i) + ",";
            }
            photoNames = photoNames.substring(0, photoNames.length() - 1);
            showLoadingDialog("");
            // The upload runs on the io scheduler and its results are delivered on the main
            // thread, where the UI and presenter calls happen.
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
                            Log.i(TAG, String.valueOf(e.getMessage()));
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, "图片上传失败!请重试!!");
                        }

                        @Override
                        public void onNext(String path) {
                            Log.d(TAG, path);
                            upLoadPhotoNames = path;
                            // An emitted path containing "tiny" counts as a failed upload. Any
                            // other path is sent to addComment together with the local names.
                            if (path.contains("tiny")) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                            } else {
                                getMvpPresenter().addComment(mOrderId, mRemarkString, path, photoNames);
                            }
                        }
                    });
        });
    }

    private void goCamera() {
        // The file goes in the app-specific Pictures directory and is named with a prefix and the
        // current time in milliseconds.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 on, the camera gets a FileProvider content uri with the authority
        // packageName + ".provider" and a read grant; older versions get a plain file uri.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(ApplyStoreCommentActivity.this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            //添加权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int flag) {
        // The loading dialog is hidden before any flag is handled, including flags that match no
        // case.
        hideLoadingDialog();
        switch (flag) {
            case 1234:
                // The 1234 result carries the STS credentials. The client built from them is what
                // the commit button checks for.
                CommentBean<FileModel.FileBean> ossData = (CommentBean<FileModel.FileBean>) data;
                mFileUrl = ossData.getContext().getFileUrl();
                bucketName = ossData.getContext().getBucket();
                String endPoint = ossData.getContext().getEndpoint();
                String accessKeyId = ossData.getContext().getAccessKeyId();
                String accessKeySecret = ossData.getContext().getAccessKeySecret();
                String securityToken = ossData.getContext().getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider);

                break;
            case 1235:
                // With type 1 the screen simply closes. Otherwise the user chooses between a
                // reward submission and closing.
                if (type == 1) {
                    ToastUtils.toast(mContext, "提交成功");
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("已提交等待审核，是否需要把店铺好评的照片上传到悬赏照片？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Reuses the uploaded path string and the remark from the last
                                    // commit, so a new upload is not needed.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("orderDetailsId", mOrderId);
                                    params.put("applyImgs", upLoadPhotoNames);
                                    params.put("applyRemark", mRemarkString);
                                    getMvpPresenter().applyWanted(params);

                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .show();
                }
                break;
            // The 10033 result ends the flow with a toast and closes the screen.
            case 10033:
                ToastUtils.toast(mContext, "提交成功");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int flag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        // The server code is passed to ErrorUtils after the message is shown.
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave both lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> dataList = bundle.getParcelableArrayList("udesk_send_photo");
                    for (LocalMedia media : dataList) {
                        // Type 2 media is rejected with a toast, type 1 is added to both lists,
                        // and any other type is ignored.
                        int pictureType = UdeskUtil.isPictureType(media.getPictureType());
                        if (pictureType == 2) {//视频
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (pictureType == 1) {//图片
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // On API 24+ the uri is a content uri, so the saved file's path is used instead;
                // older versions take the encoded path of the file uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(cameraSavePath + "");
                    mImgUpLoadList.add(cameraSavePath + "");
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                //更新缩略图列表
                mImgagesAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
