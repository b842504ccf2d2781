/*
 * Shows a form for appealing a failed sign-in on an order: the user picks one reason tag, may edit
 * a remark, attaches photos, and submits. onCreate reads the order and location extras, asks the
 * presenter for the reason tags and an OSS STS token, and wires up the tag flow, the photo grid
 * and the commit button. The presenter answers through resultSuccess, which fills the tag list,
 * builds the OSSClient, or closes the screen after a successful submit. Photos are kept in two
 * parallel lists: one for display, led by an add-image tile, and one holding only the files to
 * upload. Submitting with photos needs the token answer first, because that answer is the only
 * place mFileUrl, bucketName and oss are set.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * 签到异常上报
 */
@CreatePresenter(OrderPresenter.class)
public class SignSuggestActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    public static final String TAG = "SignSuggestActivity";
    @FieldView(R.id.id_tagFlowLayout)
    private TagFlowLayout tagFlowLayout;
    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;
    @FieldView(R.id.tv_top_remark)
    private TextView mTextTopRemark;
    @FieldView(R.id.tv_state)
    private TextView mTvState;
    @FieldView(R.id.tv_address_remark)
    private TextView mTvAddressRemark;
    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    @FieldView(R.id.img_state)
    private ImageView mImgState;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.grid_view)
    private GridView mGridImgs;
    @FieldView(R.id.et_remark)
    private EditText mEdRemark;
    private ChangeListener mChangeListener;
    /**
     * Request code for the gallery picker; onActivityResult matches on it.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;//相册选择
    /**
     * Display list for the grid. Index 0 is the add-image placeholder added in onCreate, so grid
     * position p shows mImgUpLoadList entry p - 1.
     */
    private ArrayList<String> mImgList;
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private Intent mIntent;

    private com.synovo.publicmodel.view.tag.TagAdapter tagAdapter;
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    private boolean isSelect = false;
    int signType = 1;
    /**
     * Id and name of the chosen reason tag. codeString stays null until a tag is tapped, and the
     * commit handler checks it before it reads codeNameString.
     */
    private String codeString;
    private String codeNameString;
    /**
     * Set only by the token result (request code 1234). While it is empty, photo uploads are
     * refused.
     */
    private String mFileUrl;
    /**
     * Camera target file and Uri. They are written to the saved state so the capture result can
     * still be found if the activity is recreated while the camera app is in front.
     */
    private File cameraSavePath;
    private Uri uri;
    private static final int REQUEST_CAMERA = 1006;//系统相机
    private String bucketName;
    private OSSClient oss;
    private String mAddressStr = "";
    private String mAddressOrder = "";
    /**
     * Read from the "data" and "data2" intent extras, with 0 as the default.
     */
    public double latitude;
    public double longitude;
    private String mOrderId;
    /**
     * Paths to upload, kept in the same order as mImgList without its placeholder.
     */
    private ArrayList<String> mImgUpLoadList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before anything else, so a capture that returns after
        // recreation still has its file.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_sign_suggest);
        // Must run before any of the @FieldView fields below are used.
        ViewFind.bind(this);
        mTvTitle.setText("我要申诉");
        latitude = getIntent().getDoubleExtra("data", 0);
        longitude = getIntent().getDoubleExtra("data2", 0);
        mAddressStr = getIntent().getStringExtra("data3");
        mAddressOrder = getIntent().getStringExtra("data5");
        mOrderId = getIntent().getStringExtra("id");

        mTvAddress.setText(mAddressOrder);
        // The tags arrive later in resultSuccess (case 1011). They are copied into mTagList, which
        // the adapter already holds, so only a refresh is needed there.
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.SIGN_FAIL.getValue());

        // The adapter is built over mTagList itself, so clearing and refilling that list shows up
        // after notifyDataSetChanged.
        tagAdapter = new com.synovo.publicmodel.view.tag.TagAdapter<TagsModel.TagsBean>(mTagList) {
            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean tagsBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv_item, parent, false);
                tv.setText(tagsBean.getName());
                // The selected tag gets a blue background with white text, and every other tag the
                // plain style. The look is recomputed from isSelect on every refresh.
                if (tagsBean.isSelect()) {
                    tv.setBackgroundResource(R.drawable.shape_btn_blue);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.icon_tag_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                }
                return tv;
            }
        };

        tagFlowLayout.setAdapter(this.tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup parent, View view, int position) {
                // Single choice: every tag is cleared before the tapped one is marked. For
                // example, tapping position 2 after position 0 leaves only item 2 selected.
                for (int j = 0; j < mTagList.size(); j++) {
                    mTagList.get(j).setSelect(false);
                }
                isSelect = true;
                mTagList.get(position).setSelect(true);
                codeString = mTagList.get(position).getId();
                codeNameString = mTagList.get(position).getName();
                // Reasons whose name contains "地址" show the address hint and prefill the remark
                // with the order address, which the user must then change. Any other reason clears
                // the remark.
                if (codeNameString.contains("地址")) {
                    mTvAddressRemark.setVisibility(View.VISIBLE);
                    mEdRemark.setText(mAddressOrder);
                } else {
                    mTvAddressRemark.setVisibility(View.GONE);
                    mEdRemark.setText("");
                }
                tagAdapter.notifyDataSetChanged();

            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without action when checkClick.isClickEvent() returns false.
                if (!checkClick.isClickEvent()) {
                    return;
                }
                String strRemark = mEdRemark.getText().toString();
                if (StringUtils.isStringEmpty(codeString)) {
                    ToastUtils.toast(mContext, "请选择申诉原因");
                    return;
                }
                // The reason named "其它" needs a non-empty remark.
                if(codeNameString.equals("其它")){
                    if(StringUtils.isStringEmpty(strRemark)){
                        ToastUtils.toast(mContext, "请输入详细原因");
                        return;
                    }
                }


                // For address reasons the remark is the corrected address. It must be non-empty
                // and differ from the prefilled order address; for example, submitting the prefill
                // unchanged is refused.
                if (codeNameString.contains("地址")) {
                    if (StringUtils.isStringEmpty(strRemark)) {
                        ToastUtils.toast(mContext, "请输入正确的服务地址");
                        return;
                    } else {
                        if (strRemark.equals(mAddressOrder)) {
                            ToastUtils.toast(mContext, "请输入正确的服务地址");
                            return;
                        }
                    }
                }

                // "img" starts empty and is overwritten with the uploaded path when photos are
                // attached.
                final Map params = new HashMap();
                params.put("orderDetailsId", mOrderId);
                params.put("tag", codeString);
                params.put("tagName", codeNameString);
                params.put("remark", strRemark);
                params.put("isSignIn", "true");
                params.put("img", "");

                // mImgUpLoadList is created later in onCreate, but the click can only happen after
                // onCreate returns.
                if (mImgUpLoadList.size() == 0) {//无图片，直接提交
                    getMvpPresenter().signInApplyHelp(params);
                } else {
                    // mFileUrl is empty until the token answer arrives, so tapping before then
                    // only shows the upload-failure toast.
                    if (StringUtils.isStringEmpty(mFileUrl)) {
                        ToastUtils.toast(mContext, R.string.upload_fail);
                    } else {
                        showLoadingDialog("");
                        // The upload runs on the io scheduler and reports on the main thread. Each
                        // emitted path that does not contain "tiny" is put into "img" and
                        // submitted; a path containing "tiny" is reported as a failed upload.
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
                                        // On success the dialog stays open through the submit
                                        // call, and resultSuccess or resultFailure hides it later.
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试！！");
                                    }

                                    @Override
                                    public void onNext(String path) {
                                        Log.d(TAG, path);
                                        if (path.contains("tiny")) {
                                            hideLoadingDialog();
                                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                                        } else {
                                            params.put("img", path);
                                            getMvpPresenter().signInApplyHelp(params);
                                        }
                                    }

                                });
                    }
                }

            }
        });

        // The lists are created after the commit listener is registered. This works because that
        // listener only runs once onCreate has returned.
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // The first grid entry is the add-image tile. It is never put into mImgUpLoadList, so it
        // is never uploaded.
        mImgList.add("res:///" + R.drawable.icon_add_images);
        // The token answer (case 1234) supplies the bucket, the file URL and the OSS credentials.
        getMvpPresenter().ossStsToken();
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String url) {
                // Removes the path from both lists so they stay aligned.
                mImgUpLoadList.remove(url);
                mImgList.remove(url);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(SignSuggestActivity.this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) { //第一项，为添加图片
                    // Refuses to open the picker once five or more photos are attached; with four
                    // attached, another pick is still allowed.
                    if (mImgUpLoadList.size() > 4) {
                        ToastUtils.toast(mContext, "图片超过最大限制");
                        return;
                    }
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            // SelectPhotoDialog reports "1" for the camera and "2" for the gallery
                            // through ChangeListener.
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
                } else {//查看图片
                    // The position is shifted by one to skip the placeholder; for example, grid
                    // position 3 opens upload image 2.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });


    }

    @Override
    public void requestLoading() {
        // Shows the dialog for a presenter request; resultSuccess and resultFailure hide it.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        hideLoadingDialog();
        // The request code tells which presenter call is answering: 1011 brings tags, 1234 the
        // upload token, 1235 the submit result.
        switch (requestCode) {
            case 1011:
                TagsModel tagsModel = (TagsModel) data;
                // A null tag list leaves the current tags unchanged.
                if (tagsModel.getContext() == null) {
                    return;
                }
                mTagList.clear();
                mTagList.addAll(tagsModel.getContext());
                tagAdapter.notifyDataSetChanged();
                break;
            case 1234:
                CommentBean commentBean = (CommentBean) data;
                // The endpoint and STS credentials from the same FileBean build the OSSClient that
                // upLoadOss uses on submit.
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();


                String endPoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKey = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String secretKey = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider mOssStsCreDentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey, securityToken);
                oss = new OSSClient(getApplicationContext(), endPoint, mOssStsCreDentialProvider);
                break;
            case 1235:
                // A successful submit closes the screen.
                ToastUtils.toast(mContext, "提交成功");
                finish();
                break;

        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int requestCode) {
        // Hides the loading dialog, shows the server message, then passes errorCode to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }

    private void goCamera() {
        // The file name gets the current time in milliseconds to make it unique, inside the app's
        // own pictures directory.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(SignSuggestActivity.this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                // The bundle and list keys are the ones PhotoSelectorActivity returns its
                // selection under.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> list = bundle
                            .getParcelableArrayList("udesk_send_photo");
                    // A batch of more than four items is dropped entirely.
                    if (list.size() > 4) {
                        ToastUtils.toast(mContext, "图片超过最大限制");
                        return;
                    }
                    for (LocalMedia media : list) {
                        int type = UdeskUtil.isPictureType(media
                                .getPictureType());
                        // Type 2 is refused with a "video not supported" toast; only type 1 is
                        // added to both lists, and other types are skipped.
                        if (type == 2) {
                            UdeskUtils.showToast(getApplicationContext(),
                                    "暂不支持视频");
                        } else if (type == 1) {
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // From API 24 the Uri is a content Uri whose path is not a file path, so the saved
                // File path is used. Below API 24 the file Uri's encoded path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
        // Pairs with the restore at the top of onCreate.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
