package com.synovo.fitter.module.measure;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import cn.udesk.photoselect.PhotoSelectorActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.CashierInputFilter1;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Request codes 4, 100, 101 and 1006 must stay distinct so each result can be told apart.
     */
    public static final int RESULT_CODE_PRODUCT = 4;
    public static final int REQUEST_CODE_SELECT = 100;
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    @FieldView(R.id.rg_action_type)
    private RadioGroup mRgActionType;
    @FieldView(R.id.rb_action_type1)
    private RadioButton mRbActionType1;
    @FieldView(R.id.rg_layer_type)
    private RadioGroup mRgLayer;
    @FieldView(R.id.rb_layer_type1)
    private RadioButton mRbLayerType1;
    @FieldView(R.id.rb_layer_type2)
    private RadioButton mRbLayerType2;
    @FieldView(R.id.rg_box_type)
    private RadioGroup mRgWindowBox;

    @FieldView(R.id.rg_power_line_type)
    private RadioGroup mRgPowerLineType;

    @FieldView(R.id.rg_power_motor)
    private RadioGroup mRgPowerMotor;

    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType;

    @FieldView(R.id.rg_lahe_type)
    private RadioGroup mRgLaHeType;
    @FieldView(R.id.rg_roller_gap_type)
    private RadioGroup mRgRollerGapType;

    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;

    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType;

    @FieldView(R.id.rb_install_type4)
    private RadioButton mRbInstallType;
    @FieldView(R.id.rb_install_type5)
    private RadioButton mRbInstallType5;
    @FieldView(R.id.rb_install_type3)
    private RadioButton mRbInstallType3;

    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;

    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;

    @FieldView(R.id.rg_curtain_type)
    private RadioGroup mRgCurtainType;

    @FieldView(R.id.rg_layer_weight)
    private RadioGroup mRgLayerWeight;

    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;

    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;



    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;

    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;


    @FieldView(R.id.rb_kaihe_type1)
    private RadioButton mRbKaiHeType1;
    @FieldView(R.id.rb_kaihe_type2)
    private RadioButton mRbKaiHeType2;

    @FieldView(R.id.layout_power_motor)
    private LinearLayout mLayoutPowerMotor;

    @FieldView(R.id.layout_power_line)
    private LinearLayout mLayoutPowerLine;

    @FieldView(R.id.tv_rings_nums)
    private TextView mTvRingsNums;

    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;

    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;

    @FieldView(R.id.layout_window_box_edit)
    private LinearLayout mLayoutWindowBoxEdit;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;


    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;

    @FieldView(R.id.layout_glass)
    private LinearLayout mLayoutGlass;

    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;

    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;

    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;


    @FieldView(R.id.layout_layer_weight)
    private LinearLayout mLayoutLayerWeight;

    @FieldView(R.id.layout_install_child)
    private LinearLayout mLayoutInstallChild;

    @FieldView(R.id.layout_kaihe_child)
    private LinearLayout mLayoutKaiHeChild;

    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;

    @FieldView(R.id.layout_lahe)
    private LinearLayout mLayoutLaHe;


    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;

    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;

    @FieldView(R.id.tv_rings_nums_remark)
    private TextView mTvRingsNumsRemark;

    private static final String TAG = MeasureBayInsideActivity.class.getSimpleName();
    /**
     * 照相Activity
     */
    private static final int REQUEST_CAMERA = 1006;

    /**
     * 图片选择Activity
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.layout_height_remark)
    private LinearLayout mLayoutHeightRemark;
    @FieldView(R.id.layout_product_bottom)
    private LinearLayout mLayoutProductBottom;
    @FieldView(R.id.layout_width_remark)
    private LinearLayout mLayoutWidthRemark;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;//宽度备注
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;

    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;//提醒

    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;//离地要求

    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;

    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;


    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;

    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;

    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;

    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.edit_box_height)
    private EditText mEdBoxHeight;
    @FieldView(R.id.edit_box_width)
    private EditText mEdBoxWidth;
    @FieldView(R.id.tv_window_line)
    private TextView mTvWindowLineRemark;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;


    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;


    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;


    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;

    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;

    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;


    @FieldView(R.id.btn_next)
    private Button mBtnCommit;
    @FieldView(R.id.layout_product)
    private LinearLayout mLayoutProduct;
    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    private String mOrderId;
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private Intent mIntent;

    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;

    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * 宽度列表
     */
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    /**
     * 高度列表
     */
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();


    private MeasureRemindDialog measureRemindDialog;


    private OSSClient oss;
    private String mFileUrl;

    private GridPictureUploadAdapter mImageAdapter;

    //存储上传的图片
    private ArrayList<String> mImgUpLoadList;

    private ArrayList<String> mImgList;
    private ChangeListener mChangeListener;

    private String bucketName;

    private String mMeasureImgUrl;

    private File cameraSavePath;//拍照照片路径

    private Uri uri;//照片路径的Uri

    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private MeasureModel.MeasureBean measurePiaoBean = new MeasureModel.MeasureBean();

    int windowTypeTag = 5;
    String tags = "";
    private List<String> mDialogList = new ArrayList<>();

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private static final int MAX_ORDER_IMAGE = 4; // 图片最多数目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_bay_inside);
        ViewFind.bind(this);
        measureRemindDialog = new MeasureRemindDialog(mContext);
        // Both extras are read unchecked. "data" must be present, because getOrderDetailsId is
        // called on it right away. This replaces the empty bean the field started with.
        measureBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        measurePiaoBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");

        mOrderId = measureBean.getOrderDetailsId();

        // A missing cached product list leaves mProductList empty and is not treated as an error.
        ProductModel productModel = SerializerUtils.read("common/product_list.abk", ProductModel.class);

        if (productModel != null) {
            mProductList.addAll(productModel.getContext());
        }

        // LVMI orders never offer the first action type.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            mRbActionType1.setVisibility(View.GONE);
        }

        mLayoutMeasure.setVisibility(View.VISIBLE);

        // The bay window type selects the diagram and which side buttons show. 0 shows all three,
        // 1 hides mBtn3, 3 hides mBtn1 and mBtn3, and every other value hides mBtn1.
        if (measureBean.getBayWindowType() == 0) {
            mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
        } else if (measureBean.getBayWindowType() == 1) {
            // getCategoryName must not be null here and at line 446.
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left);
            } else {
                mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
            }
            mBtn3.setVisibility(View.GONE);
        } else if (measureBean.getBayWindowType() == 3) {
            mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
        } else {
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
            } else {
                mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
            }
            mBtn1.setVisibility(View.GONE);

        }


        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mLayoutProduct.setOnClickListener(this);
        mLayoutWidthRemark.setOnClickListener(this);
        mLayoutHeightRemark.setOnClickListener(this);

        mEdCurtain.addTextChangedListener(mTextWatcher);
        mEditRollerGap.addTextChangedListener(mTextWatcher);
        mEditWaveWindowPadDistance.addTextChangedListener(mTextWatcher);

        mEdHeight.addTextChangedListener(mTextWatcher);
        mEdManWidth.addTextChangedListener(mTextWatcher);
        mEdWindowLine.addTextChangedListener(mTextWatcher);

        // setFilters replaces every filter on mEdCurtain, including any length limit set in the
        // layout.
        InputFilter[] filters = {new CashierInputFilter1()};

        mEdCurtain.setFilters(filters);

        // A checked curtain box empties the typed curtain value, so only one of them is ever set.
        mCheckCurtain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEdCurtain.setText("");
                }
            }
        });
        // Each radio choice writes a one-digit value, and setSelection(1) puts the cursor after
        // it. The text change also passes through mTextWatcher.
        mRgCurtainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_curtain_type1) {
                    mEdCurtain.setText("0");
                    mEdCurtain.setSelection(1);
                } else if (i == R.id.rb_curtain_type2) {
                    mEdCurtain.setText("1");
                    mEdCurtain.setSelection(1);
                } else if (i == R.id.rb_curtain_type3) {
                    mEdCurtain.setText("2");
                    mEdCurtain.setSelection(1);
                }
            }
        });

        // Together with the watcher, this keeps the checkbox and the typed pad distance exclusive.
        mCheckWaveWindowPadDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEditWaveWindowPadDistance.setText("");
                }
            }
        });
        mTvTitle.setText("飘窗测量");
        // The man layout appears only for categories whose name contains 直轨, 弯轨 or 蛇形帘.
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
            mLayoutMan.setVisibility(View.VISIBLE);
        } else {
            mLayoutMan.setVisibility(View.GONE);
        }

        if (measureBean.getCurtainBox() == 1) {
            mLayoutWindowBox.setVisibility(View.VISIBLE);
        }

        mImgUpLoadList = new ArrayList<>();

        // The grid list always starts with the add-picture cell, so grid position n maps to
        // mImgUpLoadList index n-1.
        mImgList = new ArrayList<>();
        // 第一格为添加图片按钮
        mImgList.add("res:///2131230983");


        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        getMvpPresenter().queryByKeys("add_order_measure_special_notes");
        // Removes the URL from both lists so the grid and the upload list stay in step. The add
        // cell is never in mImgUpLoadList.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String url) {
                mImgUpLoadList.remove(url);
                mImgList.remove(url);
                mImageAdapter.notifyDataSetChanged();
            }
        };
        mImageAdapter = new GridPictureUploadAdapter(MeasureBayInsideActivity.this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the add cell and opens the camera or gallery chooser. Any other
                // cell previews the uploads starting at position - 1.
                if (position == 0) {
                    //调用选择图片函数
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String result) {
                            // "1" means camera and "2" means gallery. Any other result does
                            // nothing.
                            if (result.equals("1")) {
                                goCamera();
                            } else if (result.equals("2")) {

                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    SelectPhotoDialog dialog = new SelectPhotoDialog(mContext, mChangeListener);
                    dialog.show();
                } else {
                    showBigPictureDialog dialog = new showBigPictureDialog(mContext, mImgUpLoadList, position - 1);
                    dialog.show();
                }

            }
        });


        // The RadioGroup listeners are attached after initData, so check states set during
        // initData never reach onCheckedChanged.
        initData();
        mRgMan.setOnCheckedChangeListener(this);
        mRgActionType.setOnCheckedChangeListener(this);
        mRgLayer.setOnCheckedChangeListener(this);
        mRgPowerLineType.setOnCheckedChangeListener(this);
        mRgPowerMotor.setOnCheckedChangeListener(this);
        mRgKaiHeType.setOnCheckedChangeListener(this);
        mRgLaHeType.setOnCheckedChangeListener(this);
        mRgInstallType.setOnCheckedChangeListener(this);
        mRgWindowBox.setOnCheckedChangeListener(this);
        mRgGlass.setOnCheckedChangeListener(this);
        mRgBoomLength.setOnCheckedChangeListener(this);
        mRgRollerGapType.setOnCheckedChangeListener(this);
        mRgLayerWeight.setOnCheckedChangeListener(this);
        mRgKaiHeChildType.setOnCheckedChangeListener(this);
        mRgInstallChildType.setOnCheckedChangeListener(this);
        mRgWindowInside.setOnCheckedChangeListener(this);
        mRgWindowBay.setOnCheckedChangeListener(this);
        mRgBaoType.setOnCheckedChangeListener(this);
        // While the remark box can scroll, the parent is asked not to take the gesture, so the
        // text scrolls instead of the page. The request is released on ACTION_UP. Returning false
        // lets the EditText still handle the event.
        mEdRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view == mEdRemark && CommonUtils.canVerticalScroll(mEdRemark)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 拍照
     */
    private void goCamera() {
        // 创建File对象，用于存储拍照后的图片
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) { // android 7.0及以上通过FileProvider提供Uri
            uri = FileProvider.getUriForFile(this,
                    mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            // The camera app needs this grant to use the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // With EXTRA_OUTPUT the camera writes the full image to uri. cameraSavePath and uri are
        // fields, so they outlive this call.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Shared by mEdCurtain, mEditRollerGap, mEditWaveWindowPadDistance, mEdHeight, mEdManWidth and
     * mEdWindowLine.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs for all six watched fields, so any edit anywhere unchecks the wave pad checkbox
        // once the pad distance field holds text. temp and length are taken before any edit below,
        // and each edit to s re-enters this method.
        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            int length = s.toString().length();
            // Leaving the box checked and typing a pad distance would otherwise keep both set.
            // Clearing the field to "" from the checkbox does not uncheck it, because the length
            // is then 0.
            if (mEditWaveWindowPadDistance.getText().toString().length() > 0) {
                mCheckWaveWindowPadDistance.setChecked(false);
            }
            // A lone "." is cleared. The later checks still see the old snapshot, where posDot is
            // 0, so the method returns.
            if (length == 1 && temp.equals(".")) {
                s.clear();
            }
            // No dot (-1) or a leading dot (0) needs no trimming.
            if (posDot <= 0) return;
            // Deletes one digit after the first decimal, and re-entry repeats this until one
            // decimal is left. For example, typing "12.34" gives posDot 2 and 5-2-1 = 2 > 1, so
            // index 4 is dropped and "12.3" remains.
            if (temp.length() - posDot - 1 > 1) {//只保留一位小数
                s.delete(posDot + 2, posDot + 3);
            }
            // A doubled dot removes the last character. For example, "1.." becomes "1.".
            if (temp.contains("..")) {
                s.delete(length - 1, length);
            }

        }
    };


}
