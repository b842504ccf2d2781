/*
 * Collects one measurement record for an order detail and submits it: room name, product,
 * installation surface, ground height, optional curtain box size, install type, window size,
 * remark and photos. onCreate starts four presenter requests whose answers come back through
 * resultSuccess, keyed by type: 1234 upload token, 1235 room tags, 1236 surfaces, 1237 products.
 * Product and surface pickers return through onActivityResult and set the category, industry and
 * surface fields that submit later reads. On submit the photos go to object storage first, and the
 * string that comes back is posted with the form through addMeasure, whose answer arrives as type
 * 1238.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.MeasurePresenter;
import com.synovo.fitter.module.measure.MeasureWindowsSelectActivity;
import com.synovo.fitter.module.measure.SelectProductActivity;
import com.synovo.fitter.module.measure.SelectSubfaceActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * 异性
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureDifficultCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {

    /**
     * Log tag for the upload subscriber's callbacks.
     */
    public static final String TAG = "MeasureDifficultCommitActivity";
    /**
     * Request code for the gallery picker; its result carries a bundle of picked media.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    /**
     * Despite the name, this is passed as the request code when opening SelectProductActivity and
     * is matched against requestCode in onActivityResult.
     */
    public static final int RESULT_CODE_PRODUCT = 4;
    /**
     * Used in the same way as the product code, but for SelectSubfaceActivity.
     */
    public static final int RESULT_CODE_SUBFACE = 5;

    /**
     * Room name suggestions, filled by response type 1235 and handed to SpaceEditDialog.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * Installation surfaces from type 1236; the picker's result list, carrying isSelect flags,
     * later replaces this list.
     */
    private List<TagsModel.TagsBean> mSubFaceList = new ArrayList<>();
    /**
     * Products from type 1237, minus two excluded names; the picker's result list replaces it in
     * the same way.
     */
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();
    private ChangeListener mChangeListener;
    /**
     * One field reused for every intent this screen launches.
     */
    private Intent mIntent;
    private String mTaskId;

    @FieldView(R.id.grid_view)
    private GridView mGridImgs;
    @FieldView(R.id.btn_submit)
    private Button btnSubmit;
    @FieldView(R.id.text_other_remark)
    private TextView mTvWindowOtherRemark;

    @FieldView(R.id.et_space_name)
    private TextView etSpaceName;
    @FieldView(R.id.et_remark_msg)
    private EditText etRemark;
    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;


    //产品
    @FieldView(R.id.btn_product_select)
    private TextView btnProductSelect;
    //窗帘 盒
    @FieldView(R.id.ll_curtain_box)
    private LinearLayout llCurtainBox;
    @FieldView(R.id.ll_curtain_box_height)
    private LinearLayout llCurtainBoxHeight;
    @FieldView(R.id.et_curtain_box_width)
    private EditText etCurtainBoxWidth;
    @FieldView(R.id.et_curtain_box_height)
    private EditText etCurtainBoxHeight;
    //地高
    @FieldView(R.id.et_distance_floor)
    private EditText etGroundHeight;
    //安装面
    @FieldView(R.id.btn_install_surface_select)
    private TextView btnSurfaceSelect;

    //窗头尺寸 / 窗宽尺寸
    @FieldView(R.id.layout_window_size)
    private LinearLayout mLayoutWindowSize;
    @FieldView(R.id.rg_window_size)
    private RadioGroup rgWindowType;
    @FieldView(R.id.rg_window_install_type)
    private RadioGroup rgInstallType;


    /**
     * Holds only real image paths, in the same order as mImgList after its first entry, so grid
     * position p maps to index p-1 here.
     */
    private ArrayList<String> mImgUpLoadList;
    /**
     * Index 0 is the add-picture tile; the remaining entries mirror mImgUpLoadList and feed the
     * grid adapter.
     */
    private ArrayList<String> mImgList;

    private GridPictureUploadAdapter mImageAdapter;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    /**
     * Measurement image URL from the caller, sent unchanged as measureImg.
     */
    private String mMeasureImgUrl;

    //项目分类
    private String surfaceId;
    private String surfaceName;
    /**
     * Set from the selected product and sent as categoryId together with categoryName.
     */
    private Long categoryId;
    private String categoryName;
    private String mJson;
    //行业id
    private Long industryId;

    /**
     * Bucket from the token response (type 1234); submit refuses to upload while it is empty.
     */
    private String bucketName;
    private boolean isHaveBox; // 是够有窗帘盒
    private boolean isLimeLine; //窗是否有抹灰线
    private int mWindowType;  //窗类型
    private int mBayType;  //飘窗窗类型
    /**
     * Passed back to MeasureWindowsSelectActivity when the user chooses to add another record.
     */
    private int mMeasureType;

    //用于保存拍照图片的uri
    private Uri uri;
    //用于保存拍照图片的路径
    private File cameraSavePath;
    /**
     * Request code for the camera intent; the photo is read from cameraSavePath or uri, not from
     * the result data.
     */
    private static final int REQUEST_CAMERA = 1006;
    /**
     * File URL from the token response, passed to upLoadOss with the bucket and client.
     */
    private String mFileUrl;
    /**
     * Built in the type 1234 branch from temporary credentials; it is null until that response
     * arrives.
     */
    private OSSClient oss;
    /**
     * Builds the launch intent; onCreate reads each key back, with defaults of 1 for window type,
     * 0 for son type and 1 for measure type.
     */
    public static Intent getIntent(Context context, String taskId, String imgUrl, boolean isHaveBox,
                                   boolean isLimeLine, int windowType, int windowSonType,
                                   String json, int measureType) {
        Intent intent = new Intent(context, MeasureDifficultCommitActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("key_measure_img_url", imgUrl);
        intent.putExtra("key_measure_is_have_box", isHaveBox);
        intent.putExtra("key_measure_is_lime_line", isLimeLine);
        intent.putExtra("windows_type", windowType);
        intent.putExtra("key_window_son_type", windowSonType);
        intent.putExtra("key_measure_json", json);
        intent.putExtra("key_measure_type", measureType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target, so a photo taken while the activity was recreated is
        // still found in onActivityResult.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_measure_difficult_commit);
        ViewFind.bind(this);
        mTvTitle.setText("上传测量数据");
        mTaskId = getIntent().getStringExtra("id");
        mMeasureImgUrl = getIntent().getStringExtra("key_measure_img_url");
        isHaveBox = getIntent().getBooleanExtra("key_measure_is_have_box", false);
        isLimeLine = getIntent().getBooleanExtra("key_measure_is_lime_line", false);
        mWindowType = getIntent().getIntExtra("windows_type", 1);
        mBayType = getIntent().getIntExtra("key_window_son_type", 0);
        mJson = getIntent().getStringExtra("key_measure_json");
        mMeasureType = getIntent().getIntExtra("key_measure_type", 1);

        // The box rows are shown only when the caller says a curtain box exists; submit checks and
        // sends box sizes under the same flag.
        if (isHaveBox) {
            llCurtainBox.setVisibility(View.VISIBLE);
            llCurtainBoxHeight.setVisibility(View.VISIBLE);
        }

        // The extra remark text is shown only for the "other" window type.
        if(mWindowType == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
            mTvWindowOtherRemark.setVisibility(View.VISIBLE);
        }

        etSpaceName.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnProductSelect.setOnClickListener(this);
        btnSurfaceSelect.setOnClickListener(this);
        etGroundHeight.addTextChangedListener(mTextWatcher);
        etRemark.addTextChangedListener(mTextWatcherRemark);

        // Both lists start empty here; the add tile is then put at index 0 of mImgList only.
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();

        // 第一项为添加图片按钮
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        // Each response hides the loading dialog in resultSuccess or resultFailure, so the first
        // of the four replies hides it.
        showLoadingDialog("");
        // Room name tags, answered as type 1235.
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.ROOM_NAME.getValue());
        // Upload token, answered as type 1234; without it bucketName stays empty and submit stops.
        getMvpPresenter().ossStsToken();
        // Products, answered as type 1237.
        getMvpPresenter().queryMeasureProduct();
        // Installation surfaces, answered as type 1236.
        getMvpPresenter().getSubface(AbkEnums.TagTypeEnum.SURFACE.getValue());

        // Deletes by value from both lists, so they stay aligned. If two entries hold the same
        // path, only the first one is removed from each list.
        onItemButtonDeleteListener=new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String imgUrl) {
                mImgUpLoadList.remove(imgUrl);
                mImgList.remove(imgUrl);
                mImageAdapter.notifyDataSetChanged();
            }
        };
        mImageAdapter = new GridPictureUploadAdapter(this, mImgList,true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add tile; the dialog reports "1" for camera and "2" for
                // gallery.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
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
                    // Subtracts one for the add tile; for example, tapping position 3 opens the
                    // viewer at upload index 2.
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });
    }

    private void goCamera() {
        // A new timestamped file in the app's external pictures folder; it is kept in a field
        // because the camera writes to it and onActivityResult reads it back.
        cameraSavePath=new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"abk"+System.currentTimeMillis()+".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            uri = Uri.fromFile(cameraSavePath);
        }
        // The camera saves the full image to this URI; the result intent's data is not used.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(intent,REQUEST_CAMERA);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the room name dialog prefilled with the current text and the loaded tags; an
            // empty answer keeps the old name.
            case R.id.et_space_name:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            etSpaceName.setText(str);
                        }
                    }
                };
                SpaceEditDialog dialog = new SpaceEditDialog(mContext,"房间名称",
                        "请输入房间名称",etSpaceName.getText().toString(),mTagList,mChangeListener);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.btn_install_surface_select:
                // An empty list means the surface request has not answered or returned nothing, so
                // the picker is not opened.
                if (mSubFaceList.size() == 0) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                mIntent = new Intent(mContext, SelectSubfaceActivity.class);
                // The picker receives the whole list and returns it with the chosen entry flagged
                // by isSelect.
                mIntent.putExtra("data", (Serializable) mSubFaceList);
                startActivityForResult(mIntent, RESULT_CODE_SUBFACE);
                break;
            case R.id.btn_product_select:
                // The same guard for products, which are filled by type 1237.
                if (mProductList.size() == 0) {
                    ToastUtils.toast(mContext, "安装产品获取失败,请退出页面重试");
                    return;
                }
                mIntent = new Intent(mContext, SelectProductActivity.class);
                mIntent.putExtra("data", (Serializable) mProductList);
                startActivityForResult(mIntent, RESULT_CODE_PRODUCT);
                break;
            case R.id.btn_submit:
                // The fields are checked in order; the first failure shows a toast and ends the
                // click with nothing sent.
                String name = etSpaceName.getText().toString();
                String productName = btnProductSelect.getText().toString();
                String installSurface = btnSurfaceSelect.getText().toString();
                String distance = etGroundHeight.getText().toString();
                String curtainW = etCurtainBoxWidth.getText().toString();
                String curtainH = etCurtainBoxHeight.getText().toString();
                String remark = etRemark.getText().toString();

                if (StringUtils.isStringEmpty(name)) {
                    ToastUtils.toast(this, "请选择房间名称");
                    return;
                }
                if (StringUtils.isStringEmpty(productName)) {
                    ToastUtils.toast(this, "请选择产品名称");
                    return;
                }
                // The window size choice is required only when the selected product's industry
                // differs from Config.industryId.
                if(!industryId.equals(Config.industryId)) {
                    if (rgWindowType.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(this, "请选择窗帘大小");
                        return;
                    }
                }

                // An install type must be chosen, so the installationType mapping later always
                // reflects a real choice.
                if(rgInstallType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(this, R.string.toast_install_type_need);
                    return;
                }
                if (StringUtils.isStringEmpty(installSurface)) {
                    ToastUtils.toast(this, R.string.hint_install_surface_material);
                    return;
                }

                if (StringUtils.isStringEmpty(distance)) {
                    ToastUtils.toast(this, R.string.toast_ground_height_need);
                    return;
                }
                // The ground height is sent in tenths, truncated to an int; for example "123.4"
                // becomes 1234. The text watcher keeps input to one decimal place.
                int intHeight = (int) (Double.parseDouble(distance)*10);
                // The box width and depth are required only when a box exists; they are parsed
                // later, inside the upload callback.
                if (isHaveBox) {
                    if (StringUtils.isStringEmpty(curtainW)) {
                        ToastUtils.toast(this, R.string.toast_curtain_box_width_need);
                        return;
                    }
                    if (StringUtils.isStringEmpty(curtainH)) {
                        ToastUtils.toast(this, "请输入窗帘盒深度!");
                        return;
                    }
                }

                // At least one photo is required; the add tile is not counted because it is never
                // put in mImgUpLoadList.
                if (mImgUpLoadList.size() == 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                }
                if(StringUtils.isStringEmpty(bucketName)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }

                showLoadingDialog("");
                // The form values are captured as finals at click time so the asynchronous
                // callback uses them even if the fields are edited during upload.
                final String mRemarkString = remark;
                final String mRoomName = name;
                final int finalIntHeight = intHeight;
                final String mBoxWidth = curtainW;
                final String mBoxHeight = curtainH;
                // Uploads every path on an IO thread and delivers results on the main thread. Each
                // onNext string is either treated as a failure when it contains "tiny" or sent as
                // the img field.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList,oss,mFileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG,"onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Upload errors only log, hide the dialog and toast; the form
                                // stays filled so the user can retry.
                                Log.i(TAG,String.valueOf(e.getMessage()));
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                            }

                            @Override
                            public void onNext(String s) {
                                Log.d(TAG,s);
                                if (s.contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("orderDetailsId", mTaskId);
                                map.put("measureName", mRoomName);
                                // windowCurtain is always sent as "-1" from this screen.
                                map.put("windowCurtain", "-1");
                                map.put("windowType", ""+mWindowType);
                                map.put("bayWindowType", ""+mBayType);
                                // windowSize is sent only when a size radio is checked:
                                // rb_size_top gives "满墙" and any other choice gives "窗宽". It is
                                // omitted when the row was hidden for the matching industry.
                                if(rgWindowType.getCheckedRadioButtonId() != -1) {
                                    map.put("windowSize", rgWindowType.getCheckedRadioButtonId() == R.id.rb_size_top?"满墙":"窗宽");
                                }
                                map.put("categoryId", ""+ categoryId);
                                map.put("categoryName", categoryName);

                                // Both booleans from the caller are sent as "1" or "0".
                                map.put("curtainBox", isHaveBox ?"1" : "0");
                                map.put("plasterLine", isLimeLine ? "1" : "0");
                                if (isHaveBox) {
                                    // The box sizes are scaled to tenths and truncated, like the
                                    // ground height; for example "45.5" gives 455.
                                    int intWidth = (int) (Double.parseDouble(mBoxWidth)*10);
                                    int intboxHeight = (int) (Double.parseDouble(mBoxHeight)*10);
                                    map.put("boxWidth", ""+intWidth);
                                    map.put("boxHeight", ""+intboxHeight);
                                }

                                map.put("groundHeight", ""+finalIntHeight);
                                // rb_install_top maps to "1" and any other checked button to "2".
                                map.put("installationType", rgInstallType.getCheckedRadioButtonId() == R.id.rb_install_top ?   "1" :  "2");
                                map.put("installationSurface", surfaceId);
                                map.put("installationSurfaceName", surfaceName);
                                map.put("remark", mRemarkString);
                                map.put("measureImg", mMeasureImgUrl);
                                map.put("detail", mJson);
                                map.put("img", s);
                                // The presenter answers with type 1238 on success, or through
                                // resultFailure.
                                getMvpPresenter().addMeasure(map);
                            }
                        });
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object t, int type) {
        // Any response closes the loading dialog before it is handled.
        hideLoadingDialog();
        switch (type) {
            case 1238:
                // After a successful submit, an empty answer from the dialog opens the order
                // detail and a non-empty one reopens window selection with the task id and measure
                // type. Both use CLEAR_TOP and finish this screen.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                     if (StringUtils.isStringEmpty(str)) {

                         mIntent = new Intent(mContext, OrderDetailActivity.class);
                         mIntent.putExtra("id",mTaskId);
                         mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         startActivity(mIntent);
                         finish();
                     } else {

                         mIntent = MeasureWindowsSelectActivity.getIntent(mContext,mTaskId,mMeasureType);
                         mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         startActivity(mIntent);
                         finish();
                     }
                    }
                };

                CustomDialog cd = new CustomDialog(mContext,"数据提交成功！","是否继续添加测量数据？","完成",getString(R.string.btn_name_readd),mChangeListener);
                cd.show();
                break;
            case 1235:
                TagsModel tagsModel = (TagsModel)t;
                // A null list leaves the previous tags unchanged.
                if (tagsModel.getContext() == null) return;
                mTagList.clear();
                mTagList.addAll(tagsModel.getContext());
                break;
            case 1236:
                tagsModel = (TagsModel) t;
                if (tagsModel.getContext() == null) return;
                mSubFaceList.clear();
                mSubFaceList.addAll(tagsModel.getContext());
                break;
            case 1237:
                ProductModel productModel = (ProductModel) t;
                if (productModel.getContext() == null) return;
                // Removes products named "纯挂帘" or "窗帘盒轨道". The i-- keeps the index on the element
                // that shifted into the removed slot; for example, after removing index 2, the old
                // index 3 is checked next as index 2.
                for(int i=0;i<productModel.getContext().size();i++){
                    if (productModel.getContext().get(i).getSkillName().equals("纯挂帘")||productModel.getContext().get(i).getSkillName().equals("窗帘盒轨道")) {
                        productModel.getContext().remove(i);
                        i--;
                    }
                }
                mProductList.clear();
                mProductList.addAll(productModel.getContext());
                break;

            case 1234:
                CommentBean bean = (CommentBean) t;
                // The token response holds the upload file URL, the bucket, the endpoint and
                // temporary credentials. The client built here is what submit uses for upload.
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();

                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, provider);
                break;
        }
    }


    @Override
    public void resultFailure(String msg, String erroCode, int type) {
        // Any failed request hides the dialog, shows the server message and passes the error code
        // to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext,msg);
        ErrorUtils.errorCode(this,erroCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or picker adds nothing and changes no
        // selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                // The media come in the picker's bundle. Type 2 (video) is rejected with a toast,
                // type 1 images are added to both lists, and other types are skipped.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    List<LocalMedia> pictures = bundle.getParcelableArrayList("udesk_send_photo");
                    for (LocalMedia localMedia : pictures) {
                        int type = UdeskUtil.isPictureType(localMedia.getPictureType());
                        if (type == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if(type ==1){
                            mImgList.add(localMedia.getPath());
                            mImgUpLoadList.add(localMedia.getPath());
                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA){
                // From API 24 the URI is a content URI, so the saved file path is stored instead.
                // Older versions store the encoded path of the file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                mImageAdapter.notifyDataSetChanged();
            }else if (requestCode == RESULT_CODE_PRODUCT) {
                //处理选择的产品结果
                mProductList = (List<ProductModel.ProductBean>) data.getSerializableExtra("data");
                // The returned list replaces the stored one, and the first flagged product sets
                // the category and industry and toggles the window size row. If nothing is
                // flagged, the earlier choice stays.
                for (int i = 0; i < mProductList.size(); i++) {
                    if (mProductList.get(i).isSelect()) {
                        categoryId = mProductList.get(i).getId();
                        industryId = mProductList.get(i).getIndustryId();
                        categoryName = mProductList.get(i).getSkillName();
                        btnProductSelect.setText(categoryName);
                        if (industryId.equals(Config.industryId)) {
                            mLayoutWindowSize.setVisibility(View.GONE);
                        } else {
                            mLayoutWindowSize.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            } else if (requestCode == RESULT_CODE_SUBFACE) {
                //处理安装面的选择结果
                mSubFaceList = (List<TagsModel.TagsBean>) data.getSerializableExtra("data");
                // The returned surfaces replace the stored list, and the first flagged one sets
                // the id and name that submit sends.
                for (int i = 0; i < mSubFaceList.size(); i++) {
                    if (mSubFaceList.get(i).isSelect()) {
                        surfaceId = mSubFaceList.get(i).getId();
                        surfaceName = mSubFaceList.get(i).getName();
                        btnSurfaceSelect.setText(surfaceName);
                        return;
                    }
                }
            }
        }
    }


    /**
     * Limits ground height input to one decimal place. A lone "." is cleared, and text with no dot
     * or a leading dot is left alone. For "12.34" the dot is at 2 and two digits follow, so the
     * character at index 4 is deleted, giving "12.3". Each edit here runs the watcher again, which
     * trims any further excess.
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
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            int length = s.toString().length();

            if(length == 1 && temp.equals(".")) {
                s.clear();
            }
            if (posDot <= 0)
                return;
            if (temp.length() - posDot - 1 > 1) {//如果“.”后面超过1位，则删除多余的位数
                s.delete(posDot + 2, posDot + 3);//删除“.”后面的第2位
            }
            // A doubled dot such as "12.." loses its last character.
            if(s.toString().contains("..")) {
                s.delete(s.length() - 1, s.length());
            }
        }
    };

    /**
     * Shows the remark length out of 100; this watcher does not cap the length.
     */
    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().length();
            mTvRemarkCount.setText(length + "/100");
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file and URI across recreation; onCreate reads them back under the same
        // keys.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up action behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
