/*
 * Lets the user attach photos to an order's measurement manuscript and submit them with a remark.
 * The grid's list starts with an add tile, then remote URLs passed in by the caller, then local
 * paths picked from the gallery or taken with the camera; local paths are also kept in a separate
 * pending list. At start the activity asks the presenter for an upload token, and the success
 * callback builds the storage client that submit needs. Submit either sends the remote URLs as
 * they are or first uploads the pending files and then calls the presenter, whose success callback
 * closes the screen.
 */
package com.synovo.fitter.module.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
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
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * 上传测量手稿
 */
@CreatePresenter(OrderPresenter.class)
public class MeasureHandAddActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.grid_view)
    private GridView mGridImgs;
    @FieldView(R.id.btn_commit)
    private Button mBtn;

    /**
     * Grid source. onCreate puts the add tile at index 0, so real pictures start at index 1, which
     * the click handler and the preview depend on.
     */
    private ArrayList<String> mImgList; //所有图片
    /**
     * Local paths not yet uploaded. Each one is also added to mImgList, so the delete listener
     * removes it from both lists.
     */
    private ArrayList<String> mImgUpLoadList; //需要上传的图片(剔除已经上传到oss的)
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private GridPictureUploadAdapter mImgagesAdapter; //图片适配器
    private ChangeListener mChangeListener;
    public final static int REQUEST_PHOTO_SELECT = 0x65;
    private static final int REQUEST_CODE_PERMISSIONS = 0x65;
    private static final String TAG = "MeasureHandAddActivity";
    /**
     * The camera target. It is saved in onSaveInstanceState and restored in onCreate, so
     * onActivityResult can still find the photo if the activity was recreated while the camera app
     * was open.
     */
    private Uri uri;
    private File cameraSavePath;
    private static final int REQUEST_CAMERA = 1006;
    /**
     * Set by the token callback and empty until it arrives; submit refuses to upload while it is
     * empty.
     */
    private String mFileUrl;
    private OSSClient oss;
    private String bucketName;
    private String mOrderId;
    /**
     * Pictures already on the order, passed in as "data". Null means a new manuscript
     * (addMeasureHand); otherwise it is an update that must resend the existing URLs.
     */
    private ArrayList<String> mInfoApplyList;

    @FieldView(R.id.edit_remark)
    private EditText mEtRemark;
    private String remarkStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target after recreation, before any result can be delivered.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_add_measure_hand);
        ViewFind.bind(this);

        mTvTitle.setText("上传测量手稿");

        mOrderId = getIntent().getStringExtra("id");

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        mInfoApplyList = getIntent().getStringArrayListExtra("data");
        remarkStr = getIntent().getStringExtra("data2");
        if (!StringUtils.isStringEmpty(remarkStr)) {
            mEtRemark.setText(remarkStr);
        }
        if (mInfoApplyList != null) {
            mImgList.addAll(mInfoApplyList);
        }

        // The dialog stays up until resultSuccess or resultFailure hides it.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken(); //获取oss上传token

        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String position) {
                // Removal is by value. Removing a remote URL from mImgUpLoadList does nothing,
                // while a local path leaves both lists.
                mImgUpLoadList.remove(position);
                mImgList.remove(position);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);

        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add tile. The dialog reports "1" to open the camera or "2" to
                // open the gallery picker.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            if (string.equals("1")) { //去拍照
                                goCamera();
                            } else if (string.equals("2")) {  //去选择
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    SelectPhotoDialog dialog = new SelectPhotoDialog(mContext, mChangeListener);
                    dialog.show();
                } else {
                    // The preview gets the list without the add tile, so grid positions shift down
                    // by one: tapping position 3 opens the preview at index 2.
                    showBigPictureDialog dialog = new showBigPictureDialog(mContext, new ArrayList<>(mImgList.subList(1, mImgList.size())), position - 1);
                    dialog.show();
                }
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once here and captured by the subscriber, so editing the field during the
                // upload does not change the remark that is sent.
                final String remarkStr = mEtRemark.getText().toString();
                // If there is at least one picture besides the add tile and nothing is pending,
                // the remote URLs are sent directly and no upload happens.
                if (mImgList != null && mImgList.size() > 1) {
                    if (mImgUpLoadList.size() == 0) {
                        String join = "";
                        // Entries containing "http" count as remote. The joined string keeps a
                        // trailing comma, so two URLs A and B give "A,B,".
                        for (int i = 0; i < mImgList.size(); i++) {
                            if (mImgList.get(i).contains("http")) {
                                join = join + mImgList.get(i) + ",";
                            }
                        }
                        showLoadingDialog("");
                        getMvpPresenter().workerUpdateManuscript(mOrderId, join, remarkStr);
                        return;
                    }
                } else {
                    // Only the add tile and nothing pending means the user has not chosen any
                    // picture.
                    if (mImgUpLoadList.size() == 0) {
                        ToastUtils.toast(mContext, "请上传图片");
                        return;
                    }
                }
                // Reaching this point means local files are pending. Without the token result
                // there is no target path for them.
                if (StringUtils.isStringEmpty(mFileUrl)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                showLoadingDialog("");
                // The upload runs on the io scheduler, and results are observed on the main
                // thread, where the toasts, dialogs and presenter calls happen.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, String.valueOf(e.getMessage()));
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试！！");
                            }

                            @Override
                            public void onNext(String onNext) {
                                Log.d(TAG, onNext);
                                // Any result containing "tiny" is treated as a failed upload.
                                if (onNext.contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                } else {
                                    // Each emitted string goes to the presenter. For a new
                                    // manuscript it is sent as it is. For an update it is appended
                                    // to the joined remote URLs, so "A," plus the result becomes
                                    // "A,<result>".
                                    if (mInfoApplyList == null) {
                                        getMvpPresenter().addMeasureHand(mOrderId, onNext, remarkStr);
                                    } else {
                                        String join = "";
                                        for (int i = 0; i < mImgList.size(); i++) {
                                            if (mImgList.get(i).contains("http")) {
                                                join = join + mImgList.get(i) + ",";
                                            }
                                        }
                                        getMvpPresenter().workerUpdateManuscript(mOrderId, join + onNext, remarkStr);
                                    }
                                }
                            }
                        });
            }
        });

        // On API 23 and later, the first missing permission triggers one request for all three
        // permissions, and the loop ends there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            for (String str : permissions) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }
    }


    /**
     * Shown when any permission is denied. The positive button opens this app's system settings
     * page, and the negative button closes the activity.
     */
    private void handlePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("应用需要添加读写存储权限，不授权将无法上传图片！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denial is enough to show the dialog; the break keeps it from showing once per denied
        // permission.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void goCamera() {
        // 文件路径;
        File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The timestamp in the name gives each capture its own file in the app-specific pictures
        // directory.
        cameraSavePath = new File(pictureDir, "abk" + System.currentTimeMillis() + ".jpg");
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本 7.0及以上用content provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI cannot be handed to another app, so a FileProvider content
            // URI is used. Its authority must match a provider declared under this package name
            // plus ".provider".
            uri = FileProvider.getUriForFile(MeasureHandAddActivity.this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentFromCapture, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera target so it survives recreation; onCreate reads back the same keys.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing to either list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PHOTO_SELECT) {
            // Gallery results arrive in a bundle. Image entries (type 1) go into both lists, video
            // entries (type 2) only show a toast, and any other type is skipped.
            Bundle bundle = data.getBundleExtra("udesk_send_bundle");
            if (bundle != null) {
                ArrayList<LocalMedia> sendPhotoList = bundle.getParcelableArrayList("udesk_send_photo");
                for (LocalMedia media : sendPhotoList) {
                    String path = media.getPath();
                    String type = media.getPictureType();
                    int isType = UdeskUtil.isPictureType(type);
                    if (isType == 1) {
                        mImgList.add(path);
                        mImgUpLoadList.add(path);
                    } else if (isType == 2) {
                        UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                    }
                }
                mImgagesAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both branches store the capture location as a path string: the file itself on
                // API 24 and later, and the encoded path of the file URI before that.
                mImgList.add(String.valueOf(cameraSavePath));
                mImgUpLoadList.add(String.valueOf(cameraSavePath));
            } else {
                mImgList.add(uri.getEncodedPath());
                mImgUpLoadList.add(uri.getEncodedPath());
            }
            mImgagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int flag) {
        // Hides whichever dialog was shown, the one from onCreate or the one from submit.
        hideLoadingDialog();
        // Flag 1241 follows a submit: show success and close. Flag 1234 carries the token result:
        // keep the path and bucket for submit, and build the storage client from the temporary
        // credentials.
        if (flag == 1241) {
            ToastUtils.toast(mContext, "上传成功！");
            finish();
        } else if (flag == 1234) {
            CommentBean bean = (CommentBean) object;
            mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
            bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
            String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
            String accessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
            String accessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
            String securityToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        }
    }

    @Override
    public void resultFailure(String retmsg, String retcode, int flag) {
        // Any failed call hides the loading dialog, shows the server message and passes the code
        // to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, retmsg);
        ErrorUtils.errorCode(this, retcode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as pressing back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
