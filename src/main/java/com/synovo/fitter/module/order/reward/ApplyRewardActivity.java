/*
 * Lets a user apply for a reward on an order by attaching photos and an optional remark, then
 * submitting them through the order presenter. onCreate shows the amount and specification from
 * the intent and asks the presenter for object-storage credentials; resultSuccess with flag 1234
 * turns them into the OSSClient that the commit button needs. Photos come from the camera
 * (goCamera) or a picker, and onActivityResult appends each path to two parallel lists. mImgList
 * backs the grid and starts with an "add" placeholder at index 0, while mImgUpLoadList holds only
 * real paths. Commit uploads mImgUpLoadList, sends the returned string with the remark via
 * applyWanted, and resultSuccess then finishes or offers to reuse the photos as a comment.
 */
package com.synovo.fitter.module.order.reward;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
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
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(value = OrderPresenter.class)
public class ApplyRewardActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    public final String TAG = ApplyRewardActivity.class.getSimpleName();
    @FieldView(R.id.tv_price)
    private TextView mTvPrice;
    @FieldView(R.id.et_remark)
    private EditText mEdRemark;
    @FieldView(R.id.tv_remark)
    private TextView mTvRemark;
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    /**
     * Grid data, where index 0 is the add-button entry and later entries follow mImgUpLoadList in
     * the same order, so grid position p shows upload entry p-1.
     */
    private ArrayList<String> mImgList;
    /**
     * Local paths of chosen photos only, with no placeholder; this is what gets uploaded and what
     * the big-picture dialog pages through.
     */
    private ArrayList<String> mImgUpLoadList;
    private GridPictureUploadAdapter mImgagesAdapter;
    private ChangeListener mChangeListener;
    public static final int REQUEST_PHOTO_SELECT = 101;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private String mOrderId;
    /**
     * Read from the "data" extra, defaulting to 0, which displays as "￥0.00".
     */
    private float wantedMoney;
    private String specification;
    /**
     * Chooses the outcome of a 10033 result: 1 (also the default when no "type" extra is sent)
     * finishes at once, and any other value asks whether to reuse the photos as a comment.
     */
    private int type = 1;
    private Handler handler = new Handler();
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    /**
     * Image string returned by the last successful upload, kept so the later comment dialog can
     * send the same images.
     */
    private String upLoadPhotoNames;
    /**
     * Camera target file and the URI handed to the camera app; both are saved in
     * onSaveInstanceState because the activity can be recreated while the camera is in front, and
     * onActivityResult reads them.
     */
    private File cameraSavePath;
    private Uri uri;
    private static final int REQUEST_CAMERA = 1006;
    String remarkString;
    /**
     * Request parameters for applyWanted; the map lives across commit taps, so keys put on an
     * earlier tap remain.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target so a photo taken before recreation can still be added.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_apply_reward);
        ViewFind.bind(this);
        mTvTitle.setText("我要悬赏");
        mOrderId = getIntent().getStringExtra("id");
        wantedMoney = getIntent().getFloatExtra("data", 0);
        specification = getIntent().getStringExtra("data2");
        type = getIntent().getIntExtra("type", 1);
        mTvPrice.setText(String.format("￥%.2f", wantedMoney));
        mTvRemark.setText(specification);
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // first grid cell is the "add picture" button
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // Requested immediately so the credentials (flag 1234) are usually in place before the
        // user taps commit.
        getMvpPresenter().ossStsToken();
        // Removes the deleted path by value from both lists so they stay aligned; with a
        // duplicated path, remove(Object) drops only the first match in each list.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String t) {
                mImgUpLoadList.remove(t);
                mImgList.remove(t);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Adding is refused once the upload list holds nine photos (9 > 8).
                    if (mImgUpLoadList.size() > 8) {
                        ToastUtils.toast(mContext, "图片超过最大限制");
                        return;
                    }
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // The dialog reports "1" for camera and "2" for the gallery picker;
                            // any other string does nothing.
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
                    // Subtracts one for the placeholder, e.g. grid cell 3 opens upload entry 2.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkString = mEdRemark.getText().toString();
                map.put("orderDetailsId", mOrderId);
                if (!StringUtils.isStringEmpty(remarkString)) {
                    map.put("applyRemark", remarkString);
                }
                // At least one photo is required; the order id and remark are already in the map
                // when this check returns.
                if (mImgUpLoadList.size() == 0) {
                    ToastUtils.toast(mContext, "请上传悬赏标准照片");
                    return;
                }
                // Without a client the token is fetched again and the user must tap commit once
                // more; the loading dialog is hidden when that request succeeds or fails.
                if (oss == null) {
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    showLoadingDialog("");
                    getMvpPresenter().ossStsToken();
                    return;
                }
                showLoadingDialog("");
                // Uploads on an IO thread and delivers results on the main thread, so the
                // callbacks below may touch views.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
                    public void onNext(String imgs) {
                        Log.d(TAG, imgs);
                        hideLoadingDialog();
                        // A result containing the text "tiny" is treated as a failed upload, and
                        // nothing is submitted.
                        if (imgs.contains("tiny")) {
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                            return;
                        }
                        map.put("applyImgs", imgs);
                        upLoadPhotoNames = imgs;
                        // Sends orderDetailsId, the optional applyRemark, and applyImgs; the
                        // outcome arrives in resultSuccess or resultFailure.
                        getMvpPresenter().applyWanted(map);
                    }
                });
            }
        });
    }

    /**
     * Saves the photo as "abk" plus the current millis plus ".jpg" in the app's external pictures
     * directory, e.g. abk1700000000000.jpg.
     */
    private void goCamera() {
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider",
                    cameraSavePath);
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

    /**
     * Filled from the flag 1234 result; oss remains null until then, which the commit button
     * checks.
     */
    private String mFileUrl;
    private String bucketName;
    private OSSClient oss;

    @Override
    public void resultSuccess(Object o, int methodFlag) {
        hideLoadingDialog();
        // methodFlag identifies which presenter request finished: 1234 carries storage
        // credentials, while 1235 and 10033 are submission results.
        switch (methodFlag) {
            case 1235:
                ToastUtils.toast(mContext, "已提交，等待审核");
                finish();
                break;
            case 10033:
                if (type == 1) {
                    ToastUtils.toast(mContext, "已提交，等待审核");
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("已提交等待审核，是否需要把悬赏的照片上传到店铺好评图？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The comment is sent only when a remark was typed at commit
                                    // time, and it carries that remark, the uploaded image string
                                    // and the tag "applyWanted".
                                    if (StringUtils.isStringEmpty(remarkString)) {
                                        ToastUtils.toast(mContext, "请上传图片");
                                        return;
                                    }
                                    //评价
                                    getMvpPresenter().addComment(mOrderId, remarkString, upLoadPhotoNames, "applyWanted");
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).show();
                }
                break;
            case 1234:
                // Builds an STS credential provider from the temporary keys; the client takes the
                // application context rather than the activity.
                CommentBean<FileModel.FileBean> commentBean = (CommentBean<FileModel.FileBean>) o;
                mFileUrl = commentBean.getContext().getFileUrl();
                bucketName = commentBean.getContext().getBucket();
                String endpoint = commentBean.getContext().getEndpoint();
                String accessKeyId = commentBean.getContext().getAccessKeyId();
                String accessKeySecret = commentBean.getContext().getAccessKeySecret();
                String securityToken = commentBean.getContext().getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider =
                        new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
        }

    }

    @Override
    public void resultFailure(String msg, String code, int methodFlag) {
        // Every failure clears the loading dialog, shows the server message, and lets ErrorUtils
        // act on the error code.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or picker results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> list = bundle.getParcelableArrayList("udesk_send_photo");
                    // A batch of more than eight selected items is rejected as a whole.
                    if (list.size() > 8) {
                        ToastUtils.toast(mContext, "图片超过最大限制");
                        return;
                    }
                    for (LocalMedia media : list) {
                        // This local type shadows the field; 2 marks a video, which is refused, 1
                        // marks an image, which is added to both lists, and other values are
                        // skipped.
                        int type = UdeskUtil.isPictureType(media.getPictureType());
                        if (type == 2) {
                            UdeskUtils.showToast(ApplyRewardActivity.this.getApplicationContext(), "暂不支持视频");
                        } else if (type == 1) {
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // On API 24 and above the URI is a content URI, so the saved file path is used
                // instead; below that, the file URI's encoded path is the file path.
                if (Build.VERSION.SDK_INT >= 24) {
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
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
