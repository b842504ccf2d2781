/*
 * Lets the user assign an installation task for a product group to a worker, or edit an existing
 * task when started with type 2, along with a price, a remark and photos. onCreate fills the form
 * from the intent extras and asks the presenter for an OSS STS token. resultSuccess turns that
 * token into an OSSClient, which the submit path later uses to upload the photos before asking the
 * presenter to appoint or edit the task. Photos from the camera or a picker arrive in
 * onActivityResult and go into two parallel lists: one for the grid, with an add tile at index 0,
 * and one for upload. The camera file and URI are saved across recreation so that a capture still
 * lands after the activity is rebuilt.
 */
package com.synovo.fitter.module.product;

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
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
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
import com.synovo.publicmodel.utils.TimeUtils;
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
 * Serves as the MainView that OrderPresenter reports to and as the click handler for the worker
 * name and the submit button.
 */
@CreatePresenter(OrderPresenter.class)
public class ProductAssignActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {
    private static String TAG = LookWorkerListActivity.class.getSimpleName();

    @FieldView((R.id.tv_door_time))
    private TextView mTvDoorTime;

    @FieldView((R.id.tv_worker_name))
    private TextView mTvName;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    /**
     * Grid data: the add tile at index 0, then the same paths as mImgUpLoadList, so grid position
     * p matches upload index p - 1.
     */
    private ArrayList<String> mImgList;
    /**
     * Paths to upload, both local files and images already on an edited task; its size sets the
     * add limit and decides whether submitting uploads first.
     */
    private ArrayList<String> mImgUpLoadList;
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private ChangeListener mChangeListener;
    /**
     * Request codes that onActivityResult uses to tell the picker, camera and worker-selection
     * results apart.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;//选择图片
    private static final int REQUEST_CAMERA = 1006;
    public static final int RESULT_CODE_SELECT = 205;
    /**
     * File the camera writes to; on API 24 and above its path, not the URI, is what gets added
     * after a capture.
     */
    private File cameraSavePath;
    private Uri uri;

    @FieldView(R.id.et_price)
    private EditText mEdPrice;

    @FieldView(R.id.et_remark)
    private EditText mEdRemark;

    @FieldView(R.id.btn_commit)
    private Button mBtn;

    private ProductBean mProductBean;
    /**
     * Selected worker id; it stays empty until a worker is picked or loaded from the edited task,
     * and submitting is refused while it is empty.
     */
    private String mUserId = "";
    private TaskVO mTaskVO;
    /**
     * 1 assigns a new task and 2 edits the TaskVO passed as "data2"; in edit mode the price is
     * locked and the worker cannot be changed.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can cause this activity to be destroyed, so the capture target is
        // restored here; without it a capture result would add a null path.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_assign_product);
        ViewFind.bind(this);
        mTvTitle.setText("指派安装");
        // The product bean is required: its reservation fields fill the door time and its id is
        // sent as groupId.
        mProductBean = (ProductBean) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            mTvTitle.setText("编辑任务");
            mTaskVO = (TaskVO) getIntent().getSerializableExtra("data2");
            mEdPrice.setText(mTaskVO.getTaskAmount() + "");
            mTvName.setText(mTaskVO.getUserName());
            mEdRemark.setText(mTaskVO.getTaskRemark());
            mUserId = mTaskVO.getUserId();
            mEdPrice.setEnabled(false);

        }
        // Reservation status 0 shows a not-reserved label, 1 shows the formatted reservation time,
        // and any other value shows a failure label.
        if (mProductBean.getLastReservationStatus() == 0) {
            mTvDoorTime.setText("未预约");
        } else if (mProductBean.getLastReservationStatus() == 1) {
            mTvDoorTime.setText(TimeUtils.millisWeek(mProductBean.getOrderReservationTime()));
        } else {
            mTvDoorTime.setText("预约失败");
        }
        mEdPrice.addTextChangedListener(mTextWatcher);
        mTvName.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        mImgList.add("res:///" + R.mipmap.icon_add);
        // The answer comes back in resultSuccess, which sets oss, bucketName and mFileUrl;
        // submitting with images depends on these being set.
        getMvpPresenter().ossStsToken();
        // Removes the path from both lists so that they stay aligned; remove(Object) drops only
        // the first equal entry.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String path) {
                mImgUpLoadList.remove(path);
                mImgList.remove(path);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(ProductAssignActivity.this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//添加
                    // With 8 or more images the add is refused; at 7 the picker can still return
                    // several images at once.
                    if (mImgUpLoadList.size() > 7) {
                        ToastUtils.toast(mContext, "图片超过最大限制");
                        return;
                    }
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String path) {
                            // The dialog reports "1" for camera and "2" for album; any other value
                            // does nothing.
                            if (path.equals("1")) {//拍照
                                goCamera();
                            } else if (path.equals("2")) {//相册
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    // Subtracts one to skip the add tile, so tapping grid position 3 opens upload
                    // image index 2.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });
        // In edit mode the stored images are split on commas and empty pieces are skipped, so
        // "a.jpg,,b.jpg" adds two entries to both lists.
        if (mTaskVO != null) {
            if (!StringUtils.isStringEmpty(mTaskVO.getTaskImg())) {
                String[] img = mTaskVO.getTaskImg().split(",");
                for (int i = 0; i < img.length; i++) {
                    if (!StringUtils.isStringEmpty(img[i])) {
                        mImgList.add(img[i]);
                        mImgUpLoadList.add(img[i]);
                    }
                }
            }
            mImgagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Limits the price field to at most two decimals and a single dot.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();                                      //输入的内容
            int length = s.toString().length();                                 //输入的内容长度
            // A lone "." is cleared; str still holds "." afterwards, so posDot is 0 and the next
            // check returns.
            if (length == 1 && str.equals(".")) {                               //当只输入.时
                s.clear();
            }
            int posDot = str.indexOf(".");
            // Returns when there is no dot, or when the dot is at the start, so nothing below runs
            // on such text.
            if (posDot <= 0) return;
            // Keeps at most two decimals by deleting the character three places after the dot. For
            // example, typing "12.345" has posDot 2 and three decimals, so index 5 is removed,
            // giving "12.34". Editing s runs this watcher again on the new text.
            if (str.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
            // Typing a second dot right after the first, as in "12.." , deletes the last character
            // and leaves "12.".
            if (s.toString().contains("..")) {                              //当有多个小数点时,多余的小数点去掉
                s.delete(s.length() - 1, s.length());
            }
        }
    };
    /**
     * Both are set by the token result in resultSuccess and passed to the upload on submit.
     */
    private String bucketName;
    private OSSClient oss;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_worker_name:
                // In edit mode the worker name is fixed, so the tap is ignored.
                if (type == 2) {
                    return;
                }
                Intent intent = new Intent(mContext, SelectWorkerListActivity.class);
                intent.putExtra("id", mUserId);
                // Passes the current worker id along; the chosen id and name come back in
                // onActivityResult under RESULT_CODE_SELECT.
                startActivityForResult(intent, RESULT_CODE_SELECT);
                break;
            case R.id.btn_commit:
                if (StringUtils.isStringEmpty(mUserId)) {
                    ToastUtils.toast(mContext, "请选择安装师傅");
                    return;
                }
                String price = mEdPrice.getText().toString();
                String remark = mEdRemark.getText().toString();
                final Map<String, String> map = new HashMap<String, String>();
                map.put("groupId", mProductBean.getId());
                map.put("userId", mUserId);
                // taskAmount is sent only when a price was entered, while taskRemark is always
                // sent, even when empty.
                if (!StringUtils.isStringEmpty(price)) {
                    map.put("taskAmount", price);
                }
                map.put("taskRemark", remark);
                // Without images the request goes straight to the presenter, and no loading dialog
                // is opened here.
                if (mImgUpLoadList.size() == 0) {
                    if (type == 2) {
                        map.put("taskId", mTaskVO.getId());
                        getMvpPresenter().workerEditTask(map);
                    } else {
                        getMvpPresenter().workerAppointTask(map);
                    }
                } else {

                    // Closed by resultSuccess, resultFailure, onError or the failed-upload branch
                    // in onNext.
                    showLoadingDialog("");
                    // Uploads every path in mImgUpLoadList on the io scheduler and delivers the
                    // results on the main thread, where the emitted string becomes taskImg.
                    CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()) // 在io线程上传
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
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                }

                                @Override
                                public void onNext(String picStr) {
                                    Log.d(TAG, picStr);
                                    // A result containing "tiny" is treated as a failed upload;
                                    // the dialog closes and the task is not submitted.
                                    if (picStr.contains("tiny")) {
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                        return;
                                    }

                                    map.put("taskImg", picStr);
                                    // Edit mode adds the task id and edits; otherwise a new task
                                    // is appointed with the same map.
                                    if (type == 2) {
                                        map.put("taskId", mTaskVO.getId());
                                        getMvpPresenter().workerEditTask(map);
                                    } else {
                                        getMvpPresenter().workerAppointTask(map);
                                    }
                                }
                            });
                }

                break;
            default:
                break;
        }
    }

    private void goCamera() {
        // Saves to the app's external pictures directory, and the current-millis suffix gives each
        // capture its own file name.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intentToCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 设置Action属性
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);//传入7.0的拍照
            intentToCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intentToCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);//传入保存的文件
        startActivityForResult(intentToCamera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PHOTO_SELECT) {
            if (intent == null) {
                return;
            }
            // The picker returns its media list in a bundle under "udesk_send_bundle" and
            // "udesk_send_photo"; a null intent or bundle adds nothing.
            Bundle bundle = intent.getBundleExtra("udesk_send_bundle");
            if (bundle != null) {
                ArrayList<LocalMedia> photos = bundle.getParcelableArrayList("udesk_send_photo");

                for (LocalMedia image : photos) {
                    // This local type hides the field of the same name; 2 is rejected with a
                    // toast, 1 is added to both lists, and other values are skipped.
                    int type = UdeskUtil.isPictureType(image.getPictureType());
                    if (type == 2) {//视频
                        UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                    } else if (type == 1) {//图片
                        mImgList.add(image.getPath());
                        mImgUpLoadList.add(image.getPath());
                    }
                }
                mImgagesAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA) {//拍照
            // A cancelled capture returns early, so the path prepared by goCamera is not added.
            if (resultCode != RESULT_OK) {
                return;
            }
            // On API 24 and above the URI is a content URI, so the saved file's path is used;
            // below that, the file URI's encoded path is used.
            if (Build.VERSION.SDK_INT >= 24) {
                mImgList.add(String.valueOf(cameraSavePath));
                mImgUpLoadList.add(String.valueOf(cameraSavePath));
            } else {
                mImgList.add(uri.getEncodedPath());
                mImgUpLoadList.add(uri.getEncodedPath());
            }
            mImgagesAdapter.notifyDataSetChanged();
        } else if (requestCode == RESULT_CODE_SELECT) {
            if (intent == null) {
                return;
            }
            // Replaces the worker id and the shown name with the values returned by the selection
            // screen.
            mUserId = intent.getStringExtra("id");
            String data = intent.getStringExtra("data");
            mTvName.setText(data);
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    private String mFileUrl;

    /**
     * Closes the loading dialog for every code; 1234 carries the upload settings and 1248 ends the
     * screen after a success toast.
     */
    @Override
    public void resultSuccess(Object t, int code) {
        hideLoadingDialog();
        switch (code) {
            case 1234: {
                String endpoint;
                CommentBean object = (CommentBean) t;
                // The file bean inside the CommentBean context supplies the base file URL, bucket,
                // endpoint and temporary credentials for the OSS client.
                mFileUrl = ((FileModel.FileBean) (object.getContext())).getFileUrl();
                bucketName = ((FileModel.FileBean) (object.getContext())).getBucket();
                endpoint = ((FileModel.FileBean) (object.getContext())).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) (object.getContext())).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) (object.getContext())).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) (object.getContext())).getSecurityToken();
                // The access key id, secret and security token together form STS credentials for
                // the OSS SDK.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
            }
            break;
            case 1248:
                ToastUtils.show(mContext, "成功！");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int type) {
        // Closes the loading dialog opened for the request or upload, shows the server message,
        // and passes the code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, keeping the capture target alive while the camera
        // app is in front.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
