/*
 * Collects two sets of photos for one order, one per grid, plus a remark of up to 100 characters,
 * and submits them as a measurement record. On creation it asks the presenter for OSS credentials,
 * and resultSuccess turns the reply into the OSS client used for uploads. Adding a photo goes
 * through a dialog that opens the camera or a photo picker, and mType decides which grid the
 * returned image joins. Commit uploads the first list, then the second, then sends both results
 * with the order id and remark to the presenter; a later success reply offers to finish or add
 * another record.
 */
package com.synovo.fitter.module.measure.difficult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.MeasurePresenter;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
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
 * 添加测量数据
 *
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureFTSActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    private static String TAG = "MeasureFTSActivity";

    /**
     * 申请图片相应码
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    private static final int REQUEST_CAMERA = 1006;
    private GridPictureUploadAdapter mImageAdapter;
    private GridPictureUploadAdapter mImageAdapter2;

    @FieldView(R.id.btn_next)
    private Button mBtnCommit;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.grid_img_now)
    private GridView mGridImgs2;

    /**
     * Display lists for the two grids; index 0 holds the add-button placeholder, so each photo
     * sits one place later here than in its upload list.
     */
    private ArrayList<String> mImgList = null;
    private ArrayList<String> mImgList2 = null;
    // oss
    private ArrayList<String> mImgUpLoadList = null;
    /**
     * Upload lists hold only real photo paths, in the same order as the display lists minus the
     * placeholder; commit requires both to be non-empty.
     */
    private ArrayList<String> mImgUpLoadList2 = null;
    /**
     * Stays null until the credential reply arrives; commit checks it and re-requests credentials
     * instead of uploading.
     */
    private OSSClient oss;
    private String bucketName;
    private String mOrderId;
    private ChangeListener mChangeListener;
    private Intent mIntent;
    // oss静态域名
    private String mFileUrl;
    /**
     * Which grid the next picked or captured photo joins: 1 for the first, 2 for the second. It is
     * saved with the instance state, so a recreated activity still routes a returned photo to the
     * right grid.
     */
    private int mType = 1;
    /**
     * uri and cameraSavePath describe the pending camera capture and are kept across recreation
     * because onActivityResult reads one of them to find the captured file.
     */
    private Uri uri;
    private File cameraSavePath;

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener2;

    /**
     * Builds the launch intent with the order id under "id"; this static overload differs from
     * Activity.getIntent(), which onCreate uses to read the id back.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, MeasureFTSActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera state saved in onSaveInstanceState, so a result delivered to a
        // recreated activity still has its target.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type", 1);
            uri = savedInstanceState.getParcelable("uri");
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
        }
        setContentView(R.layout.activity_measure_ceiling);
        ViewFind.bind(this);
        mTvTitle.setText("上传测量数据");
        mOrderId = this.getIntent().getStringExtra("id");

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<String>();
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        mImgUpLoadList2 = new ArrayList<>();
        mImgList2 = new ArrayList<String>();
        mImgList2.add("res:///" + R.drawable.ic_upload_add);
        mEdRemark.addTextChangedListener(mTextWatcher);
        // The loading dialog stays until resultSuccess or resultFailure answers the credential
        // request.
        showLoadingDialog("");
        //oss 操作
        getMvpPresenter().ossStsToken();
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String position) {
                // The callback receives the path string, so remove(Object) deletes the matching
                // entry by value from both lists, keeping them aligned.
                mImgUpLoadList.remove(position);
                mImgList.remove(position);
                mImageAdapter.notifyDataSetChanged();
            }
        };
        mImageAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add cell; mType is set before the dialog opens so the later
                // result lands in this grid.
                if (position == 0) {
                    mType = 1;
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            // A reply of "1" opens the camera and "2" the photo picker; any other
                            // reply does nothing.
                            if (string.equals("1")) {
                                goCamera();
                            } else if (string.equals("2")) {
                                // 选择图片
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    // Photo cells start at position 1, so position-1 indexes the upload list;
                    // tapping position 2, for example, opens the preview at index 1, the second
                    // photo.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position-1).show();
                }
            }
        });
        onItemButtonDeleteListener2 = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String position) {
                mImgUpLoadList2.remove(position);
                mImgList2.remove(position);
                mImageAdapter2.notifyDataSetChanged();
            }
        };
        mImageAdapter2 = new GridPictureUploadAdapter(this, mImgList2, true);
        mImageAdapter2.setOnItemButtonClickLitener(onItemButtonDeleteListener2);
        mGridImgs2.setAdapter(mImageAdapter2);
        mGridImgs2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Same flow as the first grid, with mType 2 routing the result into the second
                    // pair of lists.
                    mType = 2;
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            if (string.equals("1")) {
                                //打开相机
                                goCamera();
                            } else if (string.equals("2")) {
                                // 选择图片
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    new showBigPictureDialog(mContext, mImgUpLoadList2, position-1).show();
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String remarkStr = mEdRemark.getText().toString();
                // Both grids need at least one photo; the first check returns early, so with both
                // empty only the first toast shows.
                if (mImgUpLoadList.size() == 0) {
                    ToastUtils.toast(mContext, "请上传手绘图");
                    return;
                }
                if (mImgUpLoadList2.size() == 0) {
                    ToastUtils.toast(mContext, "请上传实景图");
                    return;
                }
                // Without a client the tap only re-requests credentials; the user has to tap again
                // once resultSuccess has built the client.
                if (oss == null) {
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    showLoadingDialog("");
                    getMvpPresenter().ossStsToken();
                    return;
                }
                showLoadingDialog("");
                // Uploads the first list on an IO thread and handles results on the main thread;
                // the dialog shown above is hidden in onError, on a "tiny" reply, or later by the
                // callbacks of uploadPic and the presenter.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        hideLoadingDialog();
                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, s);
                        // A value containing "tiny" is handled as a failed upload and stops here,
                        // before the second upload starts.
                        if (s.contains("tiny")) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                            return;
                        }
                        // Each value emitted here starts the second upload and carries this value
                        // along as the first grid's result.
                        uploadPic(s, remarkStr);
                    }
                });
            }
        });
    }


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = s.toString().length();
            // Going past 100 characters cuts the remark back to its first 100 characters.
            if (mEdRemark.getText().toString().length() > 100) {
                s.delete(100, s.length());
            }
            // The counter is set after any trim, so it cannot pass 100; pasting 120 characters
            // leaves 100 and shows 100/100.
            mTvRemarkCount.setText(mEdRemark.getText().toString().length() + "/" + "100");
        }
    };

    private void goCamera() {
        // Each capture gets a new timestamped file in the app's external pictures directory, and
        // that File is kept for onActivityResult.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MeasureFTSActivity.this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // The camera app writes the full-size image to this Uri instead of returning it in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 上传图片
     *
     * @param picStrV 手绘图
     */
    private void uploadPic(final String picStrV, final String remarkStr) {
        // Runs once for each value from the first upload; each value it emits is sent as img, next
        // to picStrV as handPaintedImg.
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList2, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // On the success path, the dialog is hidden here when the second upload completes,
                // and again when the presenter replies.
                hideLoadingDialog();
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
                hideLoadingDialog();
                ToastUtils.toast(mContext, "图片上传失败!请重试");
            }

            @Override
            public void onNext(String s) {
                if (s.contains("tiny")) {
                    hideLoadingDialog();
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    return;
                }
                // Record payload: measureName is a fixed string and windowType comes from the
                // WINDOW_FTS enum value, so every record from this screen has the same window
                // type.
                Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);
                map.put("handPaintedImg", picStrV);
                map.put("img", s);
                map.put("remark", remarkStr);
                map.put("measureName", "房间1");
                map.put("windowType", AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue() + "");
                getMvpPresenter().addMeasure(map);
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int msgId) {
        hideLoadingDialog();
        // msgId selects the branch: 1234 carries the upload settings and temporary credentials
        // used to build the OSS client, and 1238 opens the dialog shown after a successful
        // submission.
        switch (msgId) {
            case 1234:
                CommentBean mComment = (CommentBean) object;
                // mFileUrl and bucketName are kept for later upLoadOss calls; the client is
                // rebuilt each time this reply arrives.
                mFileUrl = ((FileModel.FileBean) mComment.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) mComment.getContext()).getBucket();
                // oss  end point
                String endpoint = ((FileModel.FileBean) mComment.getContext()).getEndpoint();
                //Federation token  属性
                String accessKeyId = ((FileModel.FileBean) mComment.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) mComment.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) mComment.getContext()).getSecurityToken();
                // The STS provider joins the key id, secret and security token into the
                // credentials the OSS client uses to sign its requests.
                OSSStsTokenCredentialProvider mOSSStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, mOSSStsTokenCredentialProvider);
                break;
            case 1238:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        // An empty reply opens the order detail screen; any other reply relaunches
                        // this screen for the same order. Both paths add CLEAR_TOP and finish this
                        // instance.
                        if (StringUtils.isStringEmpty(string)) {
                            mIntent = new Intent(mContext, OrderDetailActivity.class);
                            mIntent.putExtra("id", mOrderId);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            // This is the static getIntent(Context, String), so the new instance
                            // gets the same order id.
                            mIntent = getIntent(mContext, mOrderId);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext, "数据提交成功！", "是否继续添加测量数据？", "完成", getString(R.string.btn_name_readd), mChangeListener);
                customDialog.show();
                break;
        }
    }

    @Override
    public void resultFailure(String erroMa, String erroCode, int msgId) {
        // Each failure hides the dialog, shows the message and passes the code to ErrorUtils;
        // after a failed credential request, oss stays null and commit re-requests it.
        hideLoadingDialog();
        ToastUtils.toast(mContext, erroMa);
        // 异常处理
        ErrorUtils.errorCode(this, erroCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled capture or pick adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                // The picker returns its selection inside a bundle; when the bundle is missing,
                // nothing is added.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> localMedias = bundle.getParcelableArrayList("udesk_send_photo");
                    for (LocalMedia media : localMedias) {
                        // 判断是否是图片或视频类型
                        int pictypeCode = UdeskUtil.isPictureType(media.getPictureType());
                        // Code 2 is rejected as video and code 1 is added as a picture; other
                        // codes are skipped. Each picture goes into both the display list and the
                        // upload list of the grid that mType names, keeping them aligned.
                        if (pictypeCode == 2) {
                            UdeskUtils.showToast(this.getApplicationContext(), "暂不支持视频");
                        } else if (pictypeCode == 1) {
                            if (mType == 1) {
                                mImgList.add(media.getPath());
                                mImgUpLoadList.add(media.getPath());
                                mImageAdapter.notifyDataSetChanged();
                            } else {
                                mImgList2.add(media.getPath());
                                mImgUpLoadList2.add(media.getPath());
                                mImageAdapter2.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_CAMERA) {
                if (Build.VERSION.SDK_INT >= 24) {
                    if (mType == 1) {
                        mImgList.add(String.valueOf(cameraSavePath));
                        mImgUpLoadList.add(String.valueOf(cameraSavePath));
                        mImageAdapter.notifyDataSetChanged();
                    } else {
                        mImgList2.add(String.valueOf(cameraSavePath));
                        mImgUpLoadList2.add(String.valueOf(cameraSavePath));
                        mImageAdapter2.notifyDataSetChanged();
                    }
                } else {
                    // 7.0以下系统
                    if (mType == 1) {
                        mImgList.add(uri.getEncodedPath());
                        mImgUpLoadList.add(uri.getEncodedPath());
                        mImageAdapter.notifyDataSetChanged();
                    } else {
                        mImgList2.add(uri.getEncodedPath());
                        mImgUpLoadList2.add(uri.getEncodedPath());
                        mImageAdapter2.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mType and the camera target, so a result delivered after recreation still finds
        // its file and its grid.
        outState.putInt("type", mType);
        outState.putParcelable("uri", uri);
        outState.putSerializable("cameraSavePath", cameraSavePath);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
