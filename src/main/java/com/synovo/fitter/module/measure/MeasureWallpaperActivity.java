/*
 * Screen that records wall measurements for an order's wallpaper and wall-cloth goods, collects
 * sketch photos, uploads them to object storage and submits the result through the presenter.
 * onCreate splits each passed goods item's comma-separated spec ids and names into per-category
 * lists, picks default specs, and asks the presenter for an upload token and room-name tags, which
 * resultSuccess stores by request type. Quantity edits and spec picks recompute an area as the
 * quantity times the first number found in the spec name. On submit the form is validated, images
 * are uploaded off the main thread, and upMp4 packs the fields plus one or two product entries for
 * the presenter, whose success opens a dialog to finish or measure another room.
 */
package com.synovo.fitter.module.measure;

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

import cn.udesk.UdeskSDKManager;
import cn.udesk.UdeskUtil;
import cn.udesk.camera.UdeskCameraActivity;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureWallBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(MeasurePresenter.class)
public class MeasureWallpaperActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {
    private static final String TAG = MeasureWallpaperActivity.class.getSimpleName();
    /**
     * Request code for the spec picker; onActivityResult uses onClickType to tell whether the
     * wallpaper or the wall-cloth spec was picked.
     */
    public static final int RESULT_CODE_WALL = 4;
    @FieldView(R.id.tv_room_name)
    private TextView mTvRoomName;//房间名称

    @FieldView(R.id.rg_product)
    private RadioGroup mRgProduct;
    @FieldView(R.id.edit_num)
    private EditText mEdNum;
    @FieldView(R.id.edit_width)
    private EditText mEdWidth;
    @FieldView(R.id.btn_next)
    private Button mBtnCommit;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    @FieldView(R.id.layout_product)
    private LinearLayout mLayoutProduct;//产品
    @FieldView(R.id.layout_wallpaper)
    private LinearLayout mLayoutWallpaper;//墙纸
    @FieldView(R.id.layout_wall_copper)
    private LinearLayout mLayoutWallcopper;//墙布

    @FieldView(R.id.layout_wallpaper_flower)
    private LinearLayout mLayoutWallpaperFlower;//墙纸
    @FieldView(R.id.layout_wallcopper_flower)
    private LinearLayout mLayoutWallcopperFlower;//墙布


    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.tv_wall_copper_square)
    private TextView mTvWallcopperSquare;//面积
    @FieldView(R.id.tv_wallpaper_square)
    private TextView mTvWallpaperSquare;
    @FieldView(R.id.tv_wallpaper_type)
    private TextView mTvWallpaperType;
    @FieldView(R.id.tv_wallpaper_flower)
    private TextView mTvWallpaperFlower;
    @FieldView(R.id.tv_wallcopper_type)
    private TextView mTvWallcopperType;
    @FieldView(R.id.tv_wallcopper_flower)
    private TextView mTvWallcopperFlower;

    /**
     * Backs the photo grid with mImgList, so position 0 is always the add tile.
     */
    private GridPictureUploadAdapter mImageAdapter;

    public static final int REQUEST_PHOTO_SELECT = 101;
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = REQUEST_PHOTO_SELECT;
    private final int CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE = 107;
    private Uri photoUri;
    private File cameraFile;

    /**
     * Target file for the camera shot; kept in the saved-state bundle so onActivityResult can
     * still find it if the activity is recreated while the camera is open.
     */
    private File cameraSavePath;//拍照照片路径
    /**
     * Uri handed to the camera: a content Uri on API 24+, a file Uri below; restored from saved
     * state together with cameraSavePath.
     */
    private Uri uri;

    /**
     * Grid contents: the add-tile resource string at index 0 followed by picked image paths, so
     * every path here sits one index after its place in mImgUpLoadList.
     */
    private ArrayList<String> mImgList;
    /**
     * Only the image paths to upload, in the same order as mImgList minus the add tile; submit is
     * blocked while it is empty.
     */
    private ArrayList<String> mImgUpLoadList;
    private ChangeListener mChangeListener;
    private Intent mIntent;
    /**
     * Room-name suggestions filled by the tag result and passed to the room-name dialog.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * Goods passed in by the caller; also passed back unchanged when the screen restarts for the
     * next room.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();
    private List<OrderGoodsModel.OrderGoodsBean> mListWallpaper = new ArrayList<>(); //墙纸
    private List<OrderGoodsModel.OrderGoodsBean> mListWallCopper = new ArrayList<>();//墙布

    /***测量类型**/
    private int mMeasureType;
    /**
     * Measure type sent on submit; starts equal to mMeasureType and changes only when the product
     * radio selection changes.
     */
    private int mMeasureTypeUpload;
    private String mOrderId;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    /**
     * Upload path and bucket from the token result; both stay null until that result arrives.
     */
    private String mFileUrl;
    private OSSClient oss;
    private String bucketName;
    private String uploadMp4Key = "";
    String roomName;
    /**
     * num and width are captured from the inputs on submit and later read by upMp4.
     */
    String num;//墙纸数量
    String width; //墙布数量
    String heightOrPm1;//高度
    String heightOrPm2;
    /**
     * Index 1 values belong to wallpaper and index 2 values to wall cloth, seeded from the goods
     * in onCreate and replaced by the spec picker.
     */
    String wallSpecs1, wallSpecs2;//选择的规格id
    String wallSpecsName1, wallSpecsName2;//选择的名称
    String remark;//备注
    String flowerDistance1, flowerDistance2;//花距


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target so a photo taken before recreation can still be added.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_measure_wallpaper);
        ViewFind.bind(this);
        mTvTitle.setText("上传测量数据");
        mOrderId = getIntent().getStringExtra("id");//订单id
        // The loop below calls size() on this list, so the launching intent must carry it under
        // "data".
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data");//商品
        // Falls back to 5 when no type extra is given; any value other than the wallpaper and
        // wall-cloth types shows both sections.
        mMeasureType = getIntent().getIntExtra("type", 5);
        mMeasureTypeUpload = mMeasureType;
        //根据产品分类区分 墙纸 和 墙布
        for (int i = 0; i < mListShop.size(); i++) {
            // Ids and names are split in parallel, so index j of each array must describe the same
            // spec; "3,7" with "A,B" gives two beans, 3/A and 7/B.
            String[] wallspecs = mListShop.get(i).getWallSpecs().split(",");//id分割
            String[] wallspecsname = mListShop.get(i).getWallSpecsName().split(",");//name分割
            for (int j = 0; j < wallspecs.length; j++) {
                OrderGoodsModel.OrderGoodsBean bean = new OrderGoodsModel.OrderGoodsBean();
                bean.setWallSpecs(wallspecs[j]);
                bean.setHeightOrPm(mListShop.get(i).getHeightOrPm());
                bean.setWallSpecsName(wallspecsname[j]);
                // Only the category name "墙纸" counts as wallpaper; every other category goes to
                // the wall-cloth list.
                if (mListShop.get(i).getCategoryName().equals("墙纸")) { //墙纸
                    mListWallpaper.add(bean);

                    // The default is always the item's first spec, whatever j is, and when several
                    // items share a category the last one processed sets the default, height and
                    // flower distance.
                    wallSpecs1 = wallspecs[0];//选择的规格id
                    wallSpecsName1 = wallspecsname[0];//选择的名称
                    heightOrPm1 = mListShop.get(i).getHeightOrPm();//高度
                    flowerDistance1 = mListShop.get(i).getFlowerDistance();//花距
                    mTvWallpaperType.setText(wallSpecsName1);//选择的规格名称

                } else {//墙布
                    wallSpecs2 = wallspecs[0];//选择的规格id
                    wallSpecsName2 = wallspecsname[0];//选择的名称
                    heightOrPm2 = mListShop.get(i).getHeightOrPm();
                    flowerDistance2 = mListShop.get(i).getFlowerDistance();//花距

                    mListWallCopper.add(bean);
                    mTvWallcopperType.setText(wallSpecsName2);//选择的规格名称
                }

            }
        }

        // The flower-distance row stays hidden unless the chosen item supplied a non-empty value.
        if (!StringUtils.isStringEmpty(flowerDistance1)) {
            mTvWallpaperFlower.setText(flowerDistance1);
            mLayoutWallpaperFlower.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isStringEmpty(flowerDistance2)) {
            mTvWallcopperFlower.setText(flowerDistance2);
            mLayoutWallcopperFlower.setVisibility(View.VISIBLE);
        }

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // Add tile kept at grid position 0 as a resource URI string.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        showLoadingDialog("");
        // Fetches the storage token; resultSuccess case 1234 builds the client needed before
        // images can be uploaded.
        getMvpPresenter().ossStsToken();

        // Deleting removes the path from both lists by value, so the grid and the upload list stay
        // aligned; if a path was added twice, only its first copy is removed from each.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String text) {
                mImgUpLoadList.remove(text);
                mImgList.remove(text);
                mImageAdapter.notifyDataSetChanged();
            }
        };
        mImageAdapter = new GridPictureUploadAdapter(MeasureWallpaperActivity.this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the add tile and opens the source chooser.
                if (i == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // The chooser reports "1" for camera and "2" for the photo picker;
                            // other values do nothing.
                            if (str.equals("1")) {
                                goCamera();
                            } else if (str.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                MeasureWallpaperActivity.this.startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    SelectPhotoDialog dialog = new SelectPhotoDialog(mContext, mChangeListener);
                    dialog.show();
                } else { // 点击预览
                    // Preview starts at i - 1 because the upload list has no add tile; tapping
                    // grid position 3 opens the third uploaded image, index 2.
                    new showBigPictureDialog(mContext, mImgUpLoadList, i - 1).show();
                }
            }
        });

        mBtnCommit.setOnClickListener(this);
        mTvRoomName.setOnClickListener(this);
        mTvWallcopperType.setOnClickListener(this);
        mTvWallpaperType.setOnClickListener(this);

        // Each watcher recomputes its own section's area and limits its field to three decimals.
        mEdNum.addTextChangedListener(mTextWatcher1);
        mEdWidth.addTextChangedListener(mTextWatcher2);


        //判断产品类型 显示哪个
        if (mMeasureType == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()) {
            mLayoutProduct.setVisibility(View.GONE);
            mLayoutWallcopper.setVisibility(View.GONE);
            mRgProduct.check(R.id.rb_product1);
        } else if (mMeasureType == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()) {
            mLayoutProduct.setVisibility(View.GONE);
            mLayoutWallpaper.setVisibility(View.GONE);
            mRgProduct.check(R.id.rb_product2);
        } else {
            mLayoutWallcopper.setVisibility(View.VISIBLE);
            mLayoutWallpaper.setVisibility(View.VISIBLE);
            mRgProduct.check(R.id.rb_product3);
        }

        //选择产品
        mRgProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Besides toggling sections, each choice sets the type sent on submit and decides
                // in upMp4 which product entries are sent.
                switch (checkedId) {
                    case R.id.rb_product1:
                        mLayoutWallpaper.setVisibility(View.VISIBLE);
                        mLayoutWallcopper.setVisibility(View.GONE);
                        mMeasureTypeUpload = AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue();
                        break;
                    case R.id.rb_product2:
                        mLayoutWallpaper.setVisibility(View.GONE);
                        mLayoutWallcopper.setVisibility(View.VISIBLE);
                        mMeasureTypeUpload = AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue();
                        break;
                    case R.id.rb_product3:
                        mLayoutWallpaper.setVisibility(View.VISIBLE);
                        mLayoutWallcopper.setVisibility(View.VISIBLE);
                        mMeasureTypeUpload = AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue();
                        break;
                }
            }
        });

        showLoadingDialog("");
        // Second request in onCreate; its result fills mTagList for the room-name dialog.
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.ROOM_NAME.getValue());
    }


    //图片选择-相机
    private void goCamera() {
        // A timestamp in the file name gives each shot its own file inside the app's external
        // pictures folder.
        cameraSavePath = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri passed to another app throws, so a FileProvider content Uri is
        // used; its authority, package name plus ".provider", must match a provider declared in
        // the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            //添加权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo is written to uri; onActivityResult reads the path back from cameraSavePath or
        // uri.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static final int REQUEST_CAMERA = 1006;

    //数量
    TextWatcher mTextWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strNum = editable.toString();
            // A lone "." is cleared so the parse below never sees it.
            if (editable.toString().length() == 1 && strNum.equals(".")) {
                editable.clear();
                return;
            }
            // Area is quantity times the first number in the wallpaper spec name; quantity "10"
            // with spec "0.53" shows "5.30㎡".
            if (strNum.length() > 0) {
                float num = Float.parseFloat(strNum);
                float width = Float.parseFloat(getNumber(mTvWallpaperType.getText().toString()));
                mTvWallpaperSquare.setText(String.format("%.2f㎡", num * width));

            }

            int posDot = strNum.indexOf(".");
            // Returns when there is no dot; also when the dot is the first character, so ".1234"
            // keeps all its decimals.
            if (posDot <= 0) {
                return;
            }
            // Keeps at most three decimals: "12.3456" has the dot at 2 and four decimals, so the
            // character at index 6 is deleted, giving "12.345"; the edit calls this watcher again
            // with the shorter text.
            if (strNum.length() - posDot - 1 > 3) {
                editable.delete(posDot + 4, posDot + 5);
            }

        }
    };
    TextWatcher mTextWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strNum = editable.toString();
            if (editable.toString().length() == 1 && strNum.equals(".")) {
                editable.clear();
                return;
            }
            // Same rules as the quantity watcher, but for the wall-cloth width and spec name.
            if (strNum.length() > 0) {
                float num = Float.parseFloat(strNum);
                float width = Float.parseFloat(getNumber(mTvWallcopperType.getText().toString()));
                mTvWallcopperSquare.setText(String.format("%.2f㎡", num * width));

            }

            int posDot = strNum.indexOf(".");
            if (posDot <= 0) {
                return;
            }
            if (strNum.length() - posDot - 1 > 3) {
                editable.delete(posDot + 4, posDot + 5);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://下一步
                // Captured into fields here because upMp4 runs later, after the upload, and reads
                // them from there.
                num = mEdNum.getText().toString();
                width = mEdWidth.getText().toString();
                remark = mEdRemark.getText().toString();
                roomName = mTvRoomName.getText().toString();

                // Checks run in order and the first failure shows a toast and stops the submit.
                if (StringUtils.isStringEmpty(roomName)) {
                    ToastUtils.toast(mContext, "请输入房间名称");
                    return;
                }
                if (mRgProduct.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择产品");
                    return;
                }
                // Wallpaper quantity is needed for the wallpaper or both-products choice,
                // wall-cloth width for the wall-cloth or both-products choice.
                if ((mRgProduct.getCheckedRadioButtonId() == R.id.rb_product1 ||
                        mRgProduct.getCheckedRadioButtonId() == R.id.rb_product3) && StringUtils.isStringEmpty(num)) {
                    ToastUtils.toast(mContext, "请输入墙纸数量");
                    return;
                }
                if ((mRgProduct.getCheckedRadioButtonId() == R.id.rb_product2 ||
                        mRgProduct.getCheckedRadioButtonId() == R.id.rb_product3) && StringUtils.isStringEmpty(width)) {
                    ToastUtils.toast(mContext, "请输入墙布数量");
                    return;
                }
                if (mImgUpLoadList.size() == 0) {
                    ToastUtils.toast(mContext, "请上传测量手稿");
                    return;
                }
                if (StringUtils.isStringEmpty(remark)) {
                    ToastUtils.toast(mContext, "请输入备注信息");
                    return;
                }
                showLoadingDialog("");
                //上传oss图片
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(String s) {
                                Log.d(TAG, s);
                                // A result containing "tiny" counts as a failed upload; any other
                                // string is sent as the image value of the submission.
                                if (s.contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                } else {
                                    upMp4(s);

                                }
                            }
                        });
                break;
            case R.id.tv_room_name: // 房间名称
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        // An empty result leaves the current room name unchanged.
                        if (!TextUtils.isEmpty(str)) {
                            mTvRoomName.setText(str);
                        }
                    }
                };
                // Opens prefilled with the current name and offers the tags loaded in onCreate; it
                // cannot be dismissed by cancelling.
                SpaceEditDialog dialog = new SpaceEditDialog(mContext, "房间名称", "请输入房间名称", mTvRoomName.getText().toString(), mTagList, mChangeListener);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.tv_wallcopper_type: // 墙布
                // Records which section launched the picker so its result updates the right spec.
                onClickType = 2;
                mIntent = new Intent(mContext, SelectWallTypeActivity.class);
                // Sends this category's spec beans and the current name, the ones the picker
                // receives as "data" and "data2".
                mIntent.putExtra("data", (Serializable) mListWallCopper);
                mIntent.putExtra("data2", wallSpecsName2);
                startActivityForResult(mIntent, RESULT_CODE_WALL);
                break;
            case R.id.tv_wallpaper_type: // 墙纸
                onClickType = 1;
                mIntent = new Intent(mContext, SelectWallTypeActivity.class);
                mIntent.putExtra("data", (Serializable) mListWallpaper);
                mIntent.putExtra("data2", wallSpecsName1);
                startActivityForResult(mIntent, RESULT_CODE_WALL);
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int requestType) {
        // Hides the loading dialog on every result, including any type not handled below.
        hideLoadingDialog();
        switch (requestType) {
            // Builds the storage client from the temporary credentials in the token result and
            // keeps the bucket and path for the upload in onClick.
            case 1234://oss
                CommentBean commentBean = (CommentBean) model;
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                //oss-->初始化OSSClient
                String ossTokenAccessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String ossTokenAccessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String ossTokenSecurityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider mOssCredentialProvider = new OSSStsTokenCredentialProvider(ossTokenAccessKeyId, ossTokenAccessKeySecret, ossTokenSecurityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, mOssCredentialProvider);
                break;
            case 1235: // 房间名称标签
                TagsModel tagListModel = (TagsModel) model;
                // A result with no tags leaves the previous list as is and writes nothing to the
                // cache.
                if (tagListModel.getContext() == null) {
                    return;
                }
                mTagList.clear();
                mTagList.addAll(tagListModel.getContext());
                // Caches the whole tag model under this path.
                SerializerUtils.write("common/room_name_list.abk", tagListModel);
                break;
            case 1238: // 提交
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        // An empty answer opens the order detail for this order; anything else
                        // restarts this screen with the original order id, type and goods so
                        // another room can be measured.
                        if (StringUtils.isStringEmpty(str)) {
                            mIntent = new Intent(mContext, OrderDetailActivity.class);
                            mIntent.putExtra("id", mOrderId);
                            // CLEAR_TOP finishes activities above an existing instance of the
                            // target, and finish() closes this one as well.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();

                        } else {
                            mIntent = new Intent(mContext, MeasureWallpaperActivity.class);
                            mIntent.putExtra("id", mOrderId);//订单id
                            mIntent.putExtra("type", mMeasureType);//退出页面前的测量类型
                            mIntent.putExtra("data", (Serializable) mListShop); //商品列表
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }

                    }
                };
                new CustomDialog(mContext, "数据提交成功！", "是否继续添加测量数据？", "完成", "添加下一个", mChangeListener).show();
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int requestType) {
        // Every failure hides the loading dialog, shows the message and passes the code to
        // ErrorUtils, whatever the request type.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {  // 图片选择
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    // Type 1 media are added as images, type 2 shows a toast, and any other type
                    // is skipped; the grid refreshes once after the loop.
                    List<LocalMedia> picList = bundle.getParcelableArrayList("udesk_send_photo");
                    for (LocalMedia media : picList) {
                        int type = UdeskUtil.isPictureType(media.getPictureType());
                        if (type == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (type == 1) {
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // On API 24+ uri is a content Uri, so the saved file path is used; below that the
                // file Uri's encoded path is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                mImageAdapter.notifyDataSetChanged();
            } else if (requestCode == RESULT_CODE_WALL) {// 选择规格
                // Picker result extras are "data" for the spec id, "data2" for its name and
                // "data3" for the height; flower distance is not changed by the picker.
                if (onClickType == 1) {
                    wallSpecs1 = data.getStringExtra("data");
                    wallSpecsName1 = data.getStringExtra("data2");
                    heightOrPm1 = data.getStringExtra("data3");
                    mTvWallpaperType.setText(wallSpecsName1);
                    // Recomputes the area at once so it matches the new spec without retyping the
                    // quantity.
                    String num = mEdNum.getText().toString();
                    if (!StringUtils.isStringEmpty(num)) {
                        float numF = Float.parseFloat(num);
                        float width = Float.parseFloat(getNumber(mTvWallpaperType.getText().toString()));
                        mTvWallpaperSquare.setText(String.format("%.2f㎡", numF * width));
                    }
                } else {
                    wallSpecs2 = data.getStringExtra("data");
                    wallSpecsName2 = data.getStringExtra("data2");
                    heightOrPm2 = data.getStringExtra("data3");
                    mTvWallcopperType.setText(wallSpecsName2);

                    // Same recalculation for wall cloth, using the width field and the wall-cloth
                    // spec name.
                    String width = mEdWidth.getText().toString();
                    if (!StringUtils.isStringEmpty(width)) {
                        float numF = Float.parseFloat(width);
                        float width2 = Float.parseFloat(getNumber(mTvWallcopperType.getText().toString()));
                        mTvWallcopperSquare.setText(String.format("%.2f㎡", numF * width2));

                    }
                }
            }
        }
    }

    /**
     * 1 means the wallpaper picker was opened, any other value the wall-cloth one; set before each
     * picker launch in onClick.
     */
    int onClickType = 1;


    /**
     * 上传图片-提交
     */
    private void upMp4(String imgs) {
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", mOrderId);//订单id
        map.put("measureName", roomName);//房间名
        map.put("measureType", "" + mMeasureTypeUpload);//测量类型,
        map.put("remark", remark);//备注
        map.put("img", imgs);//图片
        List<MeasureWallBean> listSubmit = new ArrayList<>();
        MeasureWallBean measureWallBean = new MeasureWallBean();
        measureWallBean.setProductType(10);//产品类型(10:墙纸,11:墙布)
        measureWallBean.setProductName("墙纸");
        measureWallBean.setWallSpecs(wallSpecs1);
        measureWallBean.setHeightOrPm(heightOrPm1);
        measureWallBean.setFlowerDistance(flowerDistance1);
        measureWallBean.setNumber(num);

        MeasureWallBean measureWallBean1 = new MeasureWallBean();
        measureWallBean1.setProductType(11);//产品类型(10:墙纸,11:墙布)
        measureWallBean1.setProductName("墙布");
        measureWallBean1.setWallSpecs(wallSpecs2);
        measureWallBean1.setFlowerDistance(flowerDistance2);
        measureWallBean1.setHeightOrPm(heightOrPm2);
        measureWallBean1.setNumber(width);
        // Wallpaper alone sends only the type-10 entry, wall cloth alone only the type-11 entry,
        // and any other selection sends both.
        if (mRgProduct.getCheckedRadioButtonId() == R.id.rb_product1) {
            listSubmit.add(measureWallBean);
        } else if (mRgProduct.getCheckedRadioButtonId() == R.id.rb_product2) {
            listSubmit.add(measureWallBean1);
        } else {
            listSubmit.add(measureWallBean);
            listSubmit.add(measureWallBean1);
        }
        Gson gson = new Gson();
        // The product list goes as a JSON string produced by Gson, not as separate fields.
        map.put("product", gson.toJson(listSubmit));//产品列表
        getMvpPresenter().measureAddWall(map);
    }

    private void takePhoto() {
        try {
            if (Build.VERSION.SDK_INT >= 21
                    && UdeskSDKManager.getInstance().getUdeskConfig().isUseSmallVideo) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UdeskCameraActivity.class);
                startActivityForResult(intent, CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE);
            } else {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = UdeskUtil.cameraFile(this);
                photoUri = UdeskUtil.getOutputMediaFileUri(this, cameraFile);
                if (Build.VERSION.SDK_INT >= 24) {
                    captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                if (photoUri == null) {
                    return;
                }
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(captureIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * 截取数字
     *
     * @param content 内容
     */
    public static String getNumber(String content) {
        String str = "";
        Pattern pattern = Pattern.compile("(\\d+\\.\\d+)");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            if (matcher.group(1) != null) {
                str = matcher.group(1);
            }
        } else {
            pattern = Pattern.compile("(\\d+)");
            matcher = pattern.matcher(content);
            if (matcher.find()) {
                if (matcher.group(1) != null) {
                    str = matcher.group(1);
                }
            } else {
                str = "1";
            }
        }
        return str;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the camera target survives recreation.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
