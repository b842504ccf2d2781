/*
 * Collects the measurements of one bay-window curtain item and sends them to the server through
 * MeasurePresenter, as a MeasureModel.MeasureBean passed in the launching intent. onCreate binds
 * the views, picks the side-length diagram by bayWindowType and requests the OSS upload token and
 * the special-notes config. For an edit or copy, initData fills the form from the bean before the
 * RadioGroup listeners are attached. Each radio change writes one bean field and may rerun
 * showPowerLine, initSelectItem and showBoomLength, which hide sections and reset their bean
 * values together. Submit runs isNull (validation plus the once-only reminders of isCommit),
 * uploads a snapshot of the diagram and any photos to OSS, then calls addMeasure or editMeasure;
 * replies come back in resultSuccess and resultFailure by request code.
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
import android.support.v4.content.ContextCompat;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.synovo.fitter.view.dialog.CustomDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import com.synovo.publicmodel.dialog.MeasureDataDialog;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.entity.LocalMedia;
import udesk.core.utils.UdeskUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.AbkValueUtils;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Names MeasurePresenter as the presenter for this activity; every getMvpPresenter() call below
 * goes to it, and its results come back through the MainView methods requestLoading, resultSuccess
 * and resultFailure implemented further down. The class is also its own click listener and the
 * shared listener for most RadioGroups, so onClick and onCheckedChanged dispatch on view ids
 * rather than on the source object.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the request code when SelectProductActivity is started from the product row;
     * onActivityResult matches it to read the returned product list, so the value only needs to
     * differ from the other request codes handled there (REQUEST_PHOTO_SELECT and REQUEST_CAMERA).
     */
    public static final int RESULT_CODE_PRODUCT = 4;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Diagram of the bay window. Its background is chosen from bayWindowType, and for curved
     * electric tracks from the category too, in onCreate, initData, onCheckedChanged and
     * onActivityResult; the drawn image is what the submit path snapshots through mLayoutMeasure.
     */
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

    /**
     * Box width and depth inputs. They are shown while curtainBox is 1, and in that case isNull
     * refuses to continue until both hold a value, which it stores times ten as boxWidth and
     * boxHeight.
     */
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

    /**
     * No-floor-distance box. Ticking it empties mEdCurtain, isNull stores -1 as groundHeight while
     * it is ticked, and initData ticks it again when it reads -1 back from the bean.
     */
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
    /**
     * Besides being required by isNull, its exact text is compared with "框内尺寸" (inside-frame size)
     * in isCommit and isDataWarn to decide whether the frame-width limits apply.
     */
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;//宽度备注
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;

    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;//提醒

    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;//离地要求

    /**
     * Floor-distance input. isNull requires text here and stores the value times ten as
     * groundHeight, e.g. "3.5" becomes 35; the curtain-type presets and the configured industry's
     * default write "0", "1" or "2" into it.
     */
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;

    /**
     * Pad-thickness box. Ticking it empties the thickness field, and the shared TextWatcher
     * unticks it as soon as that field has text, so isNull sees either a typed thickness or -1
     * from the box.
     */
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;


    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;

    /**
     * Container of the diagram and its side-length cells. It is made visible in onCreate and drawn
     * into a bitmap on submit, so the uploaded measureImg is a picture of this layout with the
     * entered side lengths on it.
     */
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;

    /**
     * Side-length cells over the diagram. mBtn1, mBtn2 and mBtn3 stand for the three sides; bay
     * type 1 hides mBtn3, type 3 keeps only mBtn2, and the final else branch (the right-hand type)
     * hides mBtn1. Their text comes from MeasureDataDialog and is copied into mStringBtn1..3 by
     * isNull.
     */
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


    /**
     * Ring or pulley count. Shown only for install type 4 with a track category or exactly "罗马杆";
     * isNull parses it with Integer.parseInt into pulleysOrRingsNums when that row applies.
     */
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
    /**
     * Taken from the bean's orderDetailsId in onCreate and sent as orderDetailsId with the height
     * check request built in the height-remark dialog callback.
     */
    private String mOrderId;
    /**
     * Snapshots of the three side-length texts, refreshed at the start of every isNull call.
     * isCommit and isDataWarn parse them with Double.parseDouble and read only the sides that
     * isNull has already required for the current bay type, so they are meaningful only after
     * isNull has run in the same submit.
     */
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private Intent mIntent;

    /**
     * Shows the special-note templates delivered by the config reply (request code 12431); tapping
     * a template toggles it and rewrites the remark field from every selected template.
     */
    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;

    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * 宽度列表
     */
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    /**
     * Full copy of the width tags. Opening the width dialog removes one drive-specific entry from
     * mTagWidthList, so both drive-type handlers rebuild mTagWidthList from this list with
     * CommonUtils.deepCopy, giving the next dialog the complete set again.
     */
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    /**
     * 高度列表
     */
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    /**
     * Products offered by SelectProductActivity. It starts from the serialized cache read in
     * onCreate and is replaced by the list that screen returns; in that returned list the first
     * entry whose isSelect() is true becomes the chosen product.
     */
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();


    /**
     * One reminder dialog reused for every warning on this screen; each use sets a new title and
     * mode before show(), so a later reminder replaces the text of an earlier one.
     */
    private MeasureRemindDialog measureRemindDialog;


    /**
     * Null until the token reply (request code 1234) arrives in resultSuccess. The submit upload
     * passes it together with bucketName and mFileUrl, so that reply has to come in before the
     * user presses submit.
     */
    private OSSClient oss;
    private String mFileUrl;

    private GridPictureUploadAdapter mImageAdapter;

    //存储上传的图片
    private ArrayList<String> mImgUpLoadList;

    /**
     * Grid contents. Index 0 holds the add-picture placeholder added in onCreate and later entries
     * mirror mImgUpLoadList in the same order, so grid position p shows upload entry p - 1; every
     * add and delete below changes both lists together to keep that offset.
     */
    private ArrayList<String> mImgList;
    /**
     * Shared callback slot. Each dialog opened below gets a fresh ChangeListener stored here,
     * replacing the one from the previous dialog; the dialogs receive the listener object itself,
     * so an earlier dialog still holds its own handler.
     */
    private ChangeListener mChangeListener;

    private String bucketName;

    private String mMeasureImgUrl;

    /**
     * Saved in onSaveInstanceState and restored at the top of onCreate, because the camera app can
     * run while this activity is destroyed; on API 24 and above onActivityResult adds this file's
     * path to the photo lists.
     */
    private File cameraSavePath;//拍照照片路径

    /**
     * Set by goCamera as the capture target. Below API 24 it is a file Uri and onActivityResult
     * adds its encoded path; from API 24 it is a FileProvider content Uri and only the file path
     * is used afterwards.
     */
    private Uri uri;//照片路径的Uri

    /**
     * The bean being edited. The initializer is replaced in onCreate by the intent's "data" extra;
     * every radio handler, the dialogs and isNull write into this object, and
     * CommonUtils.getMeasureMap turns it into the request parameters on submit.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * Second bean from the "data2" extra. Nothing on this screen edits it; gotoMeasureDetail
     * attaches it as measureSon of measureBean when an edit succeeds.
     */
    private MeasureModel.MeasureBean measurePiaoBean = new MeasureModel.MeasureBean();

    /**
     * Window-type argument for the local tag fallback in resultFailure: it becomes 12 after
     * install type 4 is chosen and 5 after any other install type, and starts at 5 before any
     * choice.
     */
    int windowTypeTag = 5;
    /**
     * Last tag query built with CommonUtils.getWidthTag and sent with
     * queryMeasureWidthAndHeightRemark; install type 4 builds it with 12 and every other path with
     * 3.
     */
    String tags = "";
    /**
     * Keys of reminders already shown. isCommit, initSelectItem, onActivityResult and
     * resultFailure add a key when they show a reminder and skip it while the key is present, so
     * each keyed reminder blocks submission once and pressing submit again goes past it.
     */
    private List<String> mDialogList = new ArrayList<>();

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private static final int MAX_ORDER_IMAGE = 4; // 图片最多数目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file and Uri saved in onSaveInstanceState, so a camera result that
        // arrives after the activity was recreated still finds the photo path.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_measure_bay_inside);
        ViewFind.bind(this);
        measureRemindDialog = new MeasureRemindDialog(mContext);
        // The launcher supplies the bean as "data" and the companion bean as "data2"; the lines
        // right after read from measureBean at once, so the "data" extra is required for this
        // screen.
        measureBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        measurePiaoBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");

        mOrderId = measureBean.getOrderDetailsId();

        // Reads the cached product list from local storage; a null result leaves mProductList
        // empty and the product screen then starts with no entries.
        ProductModel productModel = SerializerUtils.read("common/product_list.abk", ProductModel.class);

        if (productModel != null) {
            mProductList.addAll(productModel.getContext());
        }

        // For orders whose taobaoType equals the LVMI value the first drive-type button, which
        // onCheckedChanged maps to HAND, is hidden, so only the electric choice can be made.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            mRbActionType1.setVisibility(View.GONE);
        }

        mLayoutMeasure.setVisibility(View.VISIBLE);

        // Chooses the diagram and the visible side cells by bayWindowType: 0 keeps all three
        // cells, 1 hides mBtn3, 3 keeps only mBtn2, and any other value hides mBtn1. For type 1
        // and the final branch, an electric product whose category contains "弯轨" (curved track)
        // gets its own diagram.
        if (measureBean.getBayWindowType() == 0) {
            mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
        } else if (measureBean.getBayWindowType() == 1) {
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

        // One watcher serves six fields: it trims each to one decimal and, whichever field
        // changed, unticks the pad-thickness box once the pad-thickness field holds text.
        mEdCurtain.addTextChangedListener(mTextWatcher);
        mEditRollerGap.addTextChangedListener(mTextWatcher);
        mEditWaveWindowPadDistance.addTextChangedListener(mTextWatcher);

        mEdHeight.addTextChangedListener(mTextWatcher);
        mEdManWidth.addTextChangedListener(mTextWatcher);
        mEdWindowLine.addTextChangedListener(mTextWatcher);

        // Only the floor-distance field gets CashierInputFilter1 in addition to the shared
        // watcher; the other watched fields rely on the watcher alone.
        InputFilter[] filters = {new CashierInputFilter1()};

        mEdCurtain.setFilters(filters);

        // Ticking the no-floor-distance box empties the field; unticking does not restore the old
        // value.
        mCheckCurtain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEdCurtain.setText("");
                }
            }
        });
        // Preset buttons write 0, 1 or 2 into the floor-distance field and put the cursor after
        // that single character; the value then passes through the shared watcher like typed
        // input. This group has its own listener and is not part of onCheckedChanged.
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

        // Ticking the pad box empties the thickness field; the emptied text reaches the shared
        // watcher with length 0, so the box stays ticked.
        mCheckWaveWindowPadDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEditWaveWindowPadDistance.setText("");
                }
            }
        });
        // Only track categories (names containing "直轨", "弯轨" or "蛇形帘") show the valance section;
        // isNull requires a valance answer for the same three categories.
        mTvTitle.setText("飘窗测量");
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
            mLayoutMan.setVisibility(View.VISIBLE);
        } else {
            mLayoutMan.setVisibility(View.GONE);
        }

        // A bean that already has a curtain box shows the box section here; initData later checks
        // the matching radio button and shows the size inputs.
        if (measureBean.getCurtainBox() == 1) {
            mLayoutWindowBox.setVisibility(View.VISIBLE);
        }

        mImgUpLoadList = new ArrayList<>();

        mImgList = new ArrayList<>();
        // 第一格为添加图片按钮
        mImgList.add("res:///" + R.drawable.ic_upload_add);


        // Requests the OSS upload token and the special-notes config. Their replies, request codes
        // 1234 and 12431 in resultSuccess, create the OSS client and fill the remark tags; each
        // reply or failure hides the loading dialog shown here.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        getMvpPresenter().queryByKeys("add_order_measure_special_notes");
        // Deleting a photo removes the first entry equal to its url from both lists, which keeps
        // grid position p mapped to upload entry p - 1.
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
        // Position 0 is the placeholder and opens the source chooser: a result of "1" starts
        // goCamera and "2" opens PhotoSelectorActivity. Any other cell opens the full-size viewer
        // on mImgUpLoadList at position - 1, skipping the placeholder.
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    //调用选择图片函数
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String result) {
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


        initData();
        // All these groups share onCheckedChanged, which switches on the checked button id rather
        // than on the group, so button ids must be distinct across groups.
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
        // Lets the multi-line remark scroll inside the page: while it can scroll vertically the
        // parent is asked not to intercept the gesture until the finger lifts. Returning false
        // leaves normal EditText touch handling in place.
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
        // Each capture gets a new JPEG named from the current millisecond in the app's external
        // pictures folder; the camera app writes there through EXTRA_OUTPUT and onActivityResult
        // later adds the path to the photo lists.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri cannot be handed to another app, so a content Uri is built
        // through FileProvider with the authority "<package>.provider", which has to match the
        // provider declared for the app, and read permission is granted with the intent.
        if (Build.VERSION.SDK_INT >= 24) { // android 7.0及以上通过FileProvider提供Uri
            uri = FileProvider.getUriForFile(this,
                    mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Shared number filter for six EditTexts. afterTextChanged edits s in place: it empties a lone
     * ".", keeps at most one digit after the first dot and drops a doubled dot at the end; the
     * other two callbacks do nothing.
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
            // Runs whichever watched field changed, not only for the pad-thickness field: any text
            // there unticks its box.
            if (mEditWaveWindowPadDistance.getText().toString().length() > 0) {
                mCheckWaveWindowPadDistance.setChecked(false);
            }
            // A lone "." is emptied; posDot was 0 for it, so the method returns at the next check.
            if (length == 1 && temp.equals(".")) {
                s.clear();
            }
            // No dot (posDot -1) or a leading dot such as ".5" (posDot 0) skips the decimal
            // trimming.
            if (posDot <= 0) return;
            // Example: "12.34" has posDot 2 and two characters after it, so the character at index
            // 4 is deleted, leaving "12.3".
            if (temp.length() - posDot - 1 > 1) {//只保留一位小数
                s.delete(posDot + 2, posDot + 3);
            }
            // Example: typing a second dot after "1." gives "1..": posDot is 1 and one character
            // follows it, so the trim above does nothing and this removes the last character,
            // leaving "1.".
            if (s.toString().contains("..")) {
                s.delete(s.length() - 1, s.length());
            }

        }
    };


    /**
     * Fills the form from measureBean only for an edit or a copy; a new measurement keeps the
     * layout defaults set in onCreate. Most sections follow one pattern: show the layout, check
     * the radio button matching the stored value, and hide the layout when the value matches none
     * of them. The RadioGroups handled by onCheckedChanged have no listener yet, so these check()
     * calls fill the form without writing the bean.
     */
    private void initData() {
        if (measureBean.isEdit() || measureBean.isCopy()) {
            mLayoutProductBottom.setVisibility(View.VISIBLE);
            // For the industry equal to Config.industryId, install button 4 gives way to button 5
            // (stored as TYPE6 by onCheckedChanged) unless the category is "梦幻帘", categories other
            // than "梦幻帘" and "垂直帘" get a floor distance of "0", and the reminder text is replaced.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                mRbInstallType.setVisibility(View.GONE);
                mRbInstallType5.setVisibility(View.VISIBLE);
                mLayoutLayer.setVisibility(View.GONE);
                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                } else {
                    mEdCurtain.setText("0");
                }
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    mRbInstallType.setVisibility(View.VISIBLE);
                    mRbInstallType5.setVisibility(View.GONE);
                }
                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
            }

            if (!StringUtils.isStringEmpty(measureBean.getRemark())) {
                mEdRemark.setText(measureBean.getRemark());
            }
            // Only curtainBox 1 counts as having a box; it checks the first box button and opens
            // the width and depth inputs, and any other value checks the second button.
            if (measureBean.getCurtainBox() == 1) {
                mRgWindowBox.check(R.id.rb_box_type1);
                mLayoutWindowBoxEdit.setVisibility(View.VISIBLE);
            } else {
                mRgWindowBox.check(R.id.rb_box_type2);
            }
            if (measureBean.getBoxWidth() > 0) {
                mEdBoxWidth.setText(StringUtils.getFormatNum(measureBean.getBoxWidth()));
            }
            if (measureBean.getBoxHeight() > 0) {
                mEdBoxHeight.setText(StringUtils.getFormatNum(measureBean.getBoxHeight()));
            }

            // The boom-length section ends hidden on every path here; a stored choice of 1 or 2 is
            // still checked in its group.
            mLayoutBoomLength.setVisibility(View.GONE);
            if (measureBean.getBoomLength() == 1) {
                mRgBoomLength.check(R.id.rb_boom_length1);
            } else if (measureBean.getBoomLength() == 2) {
                mRgBoomLength.check(R.id.rb_boom_length2);
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);
            }

            mTvProductName.setText(measureBean.getCategoryName());
            // Category names containing "罗马杆" relabel the layer buttons for single and double
            // rods.
            if (measureBean.getCategoryName().contains("罗马杆")) {
                mRbLayerType1.setText("单杆");
                mRbLayerType2.setText("双杆");
            }
            // Straight tracks lose install type 3, and for bay types 0, 1 and 2 the second
            // open/close button is made INVISIBLE rather than GONE, which keeps its space in the
            // row.
            if (measureBean.getCategoryName().contains("直轨")) {
                mRbInstallType3.setVisibility(View.GONE);
                if (measureBean.getBayWindowType() == 0 || measureBean.getBayWindowType() == 1 || measureBean.getBayWindowType() == 2) {
                    mRbKaiHeType2.setVisibility(View.INVISIBLE);
                }
            }
            if (measureBean.getCategoryName().contains("弯轨")) {
                mRbInstallType3.setVisibility(View.GONE);
            }

            // Decides the layer section from getLayers(), after the hide done above for the
            // configured industry: FLOAT, DOUBLE and NOT check the three buttons and any other
            // value hides the section.
            mLayoutLayer.setVisibility(View.VISIBLE);
            if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                mRgLayer.check(R.id.rb_layer_type1);
            } else if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {
                mRgLayer.check(R.id.rb_layer_type2);
            } else if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue()) {
                mRgLayer.check(R.id.rb_layer_type3);
            } else {
                mLayoutLayer.setVisibility(View.GONE);
            }


            // Repeats the diagram choice of onCreate from the stored drive type and checks the
            // drive radio; a drive type that is neither HAND nor ELECTRIC leaves the onCreate
            // choice and an unchecked drive group.
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                mRgActionType.check(R.id.rb_action_type1);
                if (measureBean.getBayWindowType() == 0) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
                } else if (measureBean.getBayWindowType() == 1) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
                    mBtn3.setVisibility(View.GONE);
                } else if (measureBean.getBayWindowType() == 3) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
                    mBtn3.setVisibility(View.GONE);
                    mBtn1.setVisibility(View.GONE);
                } else {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                    mBtn1.setVisibility(View.GONE);
                }
            } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                mRgActionType.check(R.id.rb_action_type2);
                if (measureBean.getBayWindowType() == 0) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
                } else if (measureBean.getBayWindowType() == 1) {
                    if (measureBean.getCategoryName().contains("弯轨")) {
                        mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left);
                    } else {
                        mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
                    }
                    mBtn3.setVisibility(View.GONE);
                } else if (measureBean.getBayWindowType() == 3) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
                    mBtn3.setVisibility(View.GONE);
                    mBtn1.setVisibility(View.GONE);
                } else {//右侧
                    mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
                    mBtn1.setVisibility(View.GONE);
                    if (measureBean.getCategoryName().contains("弯轨")) {
                        mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
                    } else {
                        mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                    }
                }
            }

            // LEFT and RIGHT power line both check button 2, which isNull treats as having a power
            // line and therefore needing a motor position; NOT checks button 3 and any other value
            // hides the section.
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue() || measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
                mRgPowerLineType.check(R.id.rb_power_line_type2);
            } else if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                mRgPowerLineType.check(R.id.rb_power_line_type3);
            } else {
                mLayoutPowerLine.setVisibility(View.GONE);
            }

            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            // Motor position is compared with PowerLineTypeEnum values: LEFT checks the first
            // motor button, RIGHT the second, anything else hides the section.
            if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()) {
                mRgPowerMotor.check(R.id.rb_power_motor1);
            } else if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
                mRgPowerMotor.check(R.id.rb_power_motor2);
            } else {
                mLayoutPowerMotor.setVisibility(View.GONE);
            }


            // For the configured industry the open/close buttons read left-pull and right-pull,
            // while "梦幻帘" and "垂直帘" read single and double open and show pull-close only for
            // non-electric drive. The two blocks after this one set both sections again from the
            // stored kaiHe and pullCloseType.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                mRbKaiHeType1.setText("左拉");
                mRbKaiHeType2.setText("右拉");
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    mLayoutKaiHe.setVisibility(View.GONE);
                }
                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                    mRbKaiHeType1.setText("单开");
                    mRbKaiHeType2.setText("双开");
                    mLayoutKaiHe.setVisibility(View.VISIBLE);
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                        mLayoutLaHe.setVisibility(View.GONE);
                    } else {
                        mLayoutLaHe.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLayoutLaHe.setVisibility(View.GONE);
                }

            }

            // Open/close and pull-close are shown exactly when their stored value is KaiHeTypeEnum
            // FLOAT or DOUBLE; pull-close reuses the same enum.
            mLayoutKaiHe.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                mRgKaiHeType.check(R.id.rb_kaihe_type1);
            } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                mRgKaiHeType.check(R.id.rb_kaihe_type2);
            } else {
                mLayoutKaiHe.setVisibility(View.GONE);
            }

            mLayoutLaHe.setVisibility(View.VISIBLE);
            if (measureBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                mRgLaHeType.check(R.id.rb_lahe_type1);
            } else if (measureBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                mRgLaHeType.check(R.id.rb_lahe_type2);
            } else {
                mLayoutLaHe.setVisibility(View.GONE);
            }

            mLayoutGlass.setVisibility(View.VISIBLE);

            // The glass-wall answer is stored as text: an empty value hides the section, "是" (yes)
            // checks the first button and any other text checks the second.
            if (StringUtils.isStringEmpty(measureBean.getGlassAllMetope())) {
                mLayoutGlass.setVisibility(View.GONE);
            } else {
                if (measureBean.getGlassAllMetope().equals("是")) {
                    mRgGlass.check(R.id.rb_glass_type1);
                } else {
                    mRgGlass.check(R.id.rb_glass_type2);
                }
            }

            // The roller gap applies only to "蛇形帘", "梦幻帘" and "垂直帘" with install type 4; a stored
            // gap of 0 or less leaves the field empty, so isNull will ask for it.
            mLayoutRollerGap.setVisibility(View.GONE);
            if (measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘")) {
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    mLayoutRollerGap.setVisibility(View.VISIBLE);
                    if (measureBean.getCurtainRollerGap() > 0) {
                        mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
                    }
                }
            }

            // The ring count is shown for install type 4 with a track category or exactly "罗马杆".
            // Tracks label it as hook rings per layer and show the remark, the rod labels it as
            // hanging rings per layer and hides the remark, and the stored count is written even
            // when it is 0.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                    (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                mLayoutRingsNums.setVisibility(View.VISIBLE);
                mEditRingsNums.setText(measureBean.getPulleysOrRingsNums() + "");
                if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                    mTvRingsNums.setText("单层挂环数量");
                    mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                }
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    mTvRingsNums.setText("单层吊环数量");
                    mTvRingsNumsRemark.setVisibility(View.GONE);
                }
            } else {
                mLayoutRingsNums.setVisibility(View.GONE);
            }

            // Both child options store YesNotEnum values: NOT checks the first button, YES the
            // second, and any other value hides the row.
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type1);
            } else if (measureBean.getKaiHeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type2);
            } else {
                mLayoutKaiHeChild.setVisibility(View.GONE);
            }

            mLayoutInstallChild.setVisibility(View.VISIBLE);
            if (measureBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
                mRgInstallChildType.check(R.id.rb_install_child_type1);
            } else if (measureBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
                mRgInstallChildType.check(R.id.rb_install_child_type2);
            } else {
                mLayoutInstallChild.setVisibility(View.GONE);
            }


            // Electric curved-track location 1, 2 or 3 checks the matching button; 0, which
            // initSelectItem stores when the option does not apply, hides the section.
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
            if (measureBean.getElectricBendRailsLocation() == 1) {
                mRgLayerWeight.check(R.id.rb_layer_weight1);
            } else if (measureBean.getElectricBendRailsLocation() == 2) {
                mRgLayerWeight.check(R.id.rb_layer_weight2);
            } else if (measureBean.getElectricBendRailsLocation() == 3) {
                mRgLayerWeight.check(R.id.rb_layer_weight3);
            } else {
                mLayoutLayerWeight.setVisibility(View.GONE);
            }

            //安装方式
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                mRgInstallType.check(R.id.rb_install_type1);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                mRgInstallType.check(R.id.rb_install_type2);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
                mRgInstallType.check(R.id.rb_install_type3);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                mRgInstallType.check(R.id.rb_install_type4);
            }

            // Valance: 1 checks yes and opens its inputs, with the width field only for straight
            // tracks on bay type 3; 0 checks no; any other value, such as the -1 set for rods and
            // non-track products, leaves the group unchecked.
            if (measureBean.getWindowCurtain() == 1) {
                mRgMan.check(R.id.rb_man_type1);
                mLayoutManInput.setVisibility(View.VISIBLE);

                if (measureBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                    mLayoutManWidth.setVisibility(View.VISIBLE);
                    if (measureBean.getCmWidth() > 0) {
                        mEdManWidth.setText(StringUtils.getFormatNum(measureBean.getCmWidth()));
                    }
                } else {
                    mLayoutManWidth.setVisibility(View.GONE);
                }
            } else if (measureBean.getWindowCurtain() == 0) {
                mRgMan.check(R.id.rb_man_type2);
                mLayoutManInput.setVisibility(View.GONE);
            }


            //包边 两侧 左侧 右侧 无
            if (!StringUtils.isStringEmpty(measureBean.getBbqk())) {
                // Restores the edge-wrap choice from its stored text; text outside the four cases
                // leaves the group unchecked, and isNull then asks again if a valance is chosen.
                switch (measureBean.getBbqk()) {
                    case "两侧包边":
                        mRgBaoType.check(R.id.rb_bao_type1);
                        break;
                    case "左侧包边":
                        mRgBaoType.check(R.id.rb_bao_type2);
                        break;
                    case "右侧包边":
                        mRgBaoType.check(R.id.rb_bao_type3);
                        break;
                    case "无包边":
                        mRgBaoType.check(R.id.rb_bao_type4);
                        break;
                }
            }


            // detail holds the side lengths as JSON keyed "1", "2", "3", as isNull writes them.
            // Keys "1" and "3" are optional, but "2" is read unconditionally, so a detail without
            // it throws JSONException and the catch also skips cell 3; each filled cell turns
            // white.
            try {
                JSONObject object = new JSONObject(measureBean.getDetail());
                if (object.has("1")) {
                    mBtn1.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("1"))));
                    mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                }
                mBtn2.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("2"))));
                mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                if (object.has("3")) {
                    mBtn3.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("3"))));
                    mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Height and both tags are restored as stored; the tags are the texts later compared
            // in isCommit, so they have to match the dialog's tag names.
            mEdHeight.setText(StringUtils.getFormatNum(measureBean.getHeight()));

            mTvWidthRemark.setText(measureBean.getWidthTag());
            mTvHeightRemark.setText(measureBean.getHeightTag());

            // -1 means the checkbox is ticked instead of a distance being entered
            if (measureBean.getGroundHeight() == -1) {
                mCheckCurtain.setChecked(true);
            } else if (measureBean.getGroundHeight() > 0) {
                mEdCurtain.setText(StringUtils.getFormatNum(measureBean.getGroundHeight()));
            }

            // Inward-opening window: 1 checks yes and shows the distance row, and any other value
            // checks no and hides it; a positive stored distance is written either way.
            if (measureBean.getInOpenWindow() == 1) {
                mRgWindowInside.check(R.id.rb_window_inside_type1);
                mLayoutWindowLine.setVisibility(View.VISIBLE);
            } else {
                mRgWindowInside.check(R.id.rb_window_inside_type2);
                mLayoutWindowLine.setVisibility(View.GONE);
            }
            if (measureBean.getInwardOpenWindowsHeight() > 0) {
                mEdWindowLine.setText(StringUtils.getFormatNum(measureBean.getInwardOpenWindowsHeight()));
            }
            // The pad thickness uses the same -1 convention as groundHeight, so -1 ticks the box
            // and a positive value fills the field.
            if (measureBean.getBayWindowCushionThickness() == -1) {
                mCheckWaveWindowPadDistance.setChecked(true);
            } else if (measureBean.getBayWindowCushionThickness() > 0) {
                mEditWaveWindowPadDistance.setText(StringUtils.getFormatNum(measureBean.getBayWindowCushionThickness()));
            }

            // Pad: 1 checks yes and shows the thickness row, 0 checks no and hides it, and any
            // other value checks yes without changing the row's visibility.
            if (measureBean.getWaveWindowPad() == 1) {
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
            } else if (measureBean.getWaveWindowPad() == 0) {
                mRgWindowBay.check(R.id.rb_window_bay_type2);
                mLayoutWaveWindowPadDistance.setVisibility(View.GONE);
            } else {
                mRgWindowBay.check(R.id.rb_window_bay_type1);
            }


            // handPaintedImg is a comma-separated list of uploaded image urls, the form uploadPic
            // stores; blank pieces are skipped and each url goes into both lists so positions stay
            // aligned with the placeholder offset.
            if (!StringUtils.isStringEmpty(measureBean.getHandPaintedImg())) {
                String[] imgs = measureBean.getHandPaintedImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    if (!StringUtils.isStringEmpty(imgs[i])) {
                        mImgUpLoadList.add(imgs[i]);
                        mImgList.add(imgs[i]);
                    }
                }
            }

            mImageAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Shared handler for every RadioGroup registered with this; it switches on the checked id
     * only. clearCheck() also calls it with -1, which matches no case. Most cases write one bean
     * field; drive, layer, open/close, pull-close and install changes also rerun the visibility
     * helpers, which may clear other groups and reset their bean values.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            // Manual drive: showPowerLine hides and clears power, motor and glass, and the width
            // tags are rebuilt from the full copy so the next width dialog removes the
            // manual-specific entry from a complete list.
            case R.id.rb_action_type1:
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.HAND.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                if (measureBean.getBayWindowType() == 0) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
                } else if (measureBean.getBayWindowType() == 1) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
                    mBtn3.setVisibility(View.GONE);
                } else if (measureBean.getBayWindowType() == 3) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
                    mBtn3.setVisibility(View.GONE);
                    mBtn1.setVisibility(View.GONE);
                } else {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                    mBtn1.setVisibility(View.GONE);
                }
                break;
            // Electric drive: the power sections show again, and for curved tracks on bay type 1
            // or the right-hand type the electric diagram is used; the width tags are rebuilt from
            // the full copy as for manual drive.
            case R.id.rb_action_type2:
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.ELECTRIC.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                if (measureBean.getBayWindowType() == 0) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
                } else if (measureBean.getBayWindowType() == 1) {
                    if (measureBean.getCategoryName().contains("弯轨")) {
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
                    if (measureBean.getCategoryName().contains("弯轨")) {
                        mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
                    } else {
                        mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                    }
                    mBtn1.setVisibility(View.GONE);
                }
                break;
            //开合类型
            case R.id.rb_kaihe_type1:
                // Open/close and pull-close changes rerun initSelectItem, because the
                // slide-direction row depends on kaiHe being FLOAT.
                measureBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_kaihe_type2:
                measureBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            //拉合类型
            case R.id.rb_lahe_type1:
                measureBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_lahe_type2:
                measureBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            //包边情况
            case R.id.rb_bao_type1:
                measureBean.setBbqk("两侧包边");
                break;
            case R.id.rb_bao_type2:
                measureBean.setBbqk("左侧包边");
                break;
            case R.id.rb_bao_type3:
                measureBean.setBbqk("右侧包边");
                break;
            case R.id.rb_bao_type4:
                measureBean.setBbqk("无包边");
                break;
            //玻璃类型
            case R.id.rb_glass_type1:
                measureBean.setGlassAllMetope("是");
                break;
            case R.id.rb_glass_type2:
                measureBean.setGlassAllMetope("否");
                break;
            //是否幔帘
            case R.id.rb_man_type1:
                measureBean.setWindowCurtain(1);
                mLayoutManInput.setVisibility(View.VISIBLE);
                if (measureBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                    mLayoutManWidth.setVisibility(View.VISIBLE);
                } else {
                    mLayoutManWidth.setVisibility(View.GONE);
                }
                break;
            // Choosing no valance also clears the edge-wrap choice in the bean and the radios;
            // that clearCheck re-enters this handler with -1, which no case matches.
            case R.id.rb_man_type2:
                measureBean.setWindowCurtain(0);
                mLayoutManInput.setVisibility(View.GONE);
                measureBean.setBbqk("");
                mRgBaoType.clearCheck();
                break;
            //是否开窗
            case R.id.rb_window_inside_type1:
                measureBean.setInOpenWindow(1);
                mLayoutWindowLine.setVisibility(View.VISIBLE);
                break;
            // No inward-opening window: the stored distance goes back to 0 and the field is
            // emptied, and isNull reads the distance only while yes is checked.
            case R.id.rb_window_inside_type2:
                measureBean.setInOpenWindow(0);
                mLayoutWindowLine.setVisibility(View.GONE);
                measureBean.setInwardOpenWindowsHeight(0);
                mEdWindowLine.setText("");
                break;
            //飘窗垫
            case R.id.rb_window_bay_type1:
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                break;
            // No pad hides the thickness row; isNull reads the thickness only while yes is
            // checked, so text left in the hidden field is ignored there.
            case R.id.rb_window_bay_type2:
                measureBean.setWaveWindowPad(0);
                mLayoutWaveWindowPadDistance.setVisibility(View.GONE);
                break;
            //层
            case R.id.rb_layer_type1:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_type2:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_type3:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.NOT.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_weight1:
                measureBean.setElectricBendRailsLocation(1);
                break;
            case R.id.rb_layer_weight2:
                measureBean.setElectricBendRailsLocation(2);
                break;
            case R.id.rb_layer_weight3:
                measureBean.setElectricBendRailsLocation(3);
                break;
            case R.id.rb_power_line_type1:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.LEFT.getValue());
                showPowerLine();
                break;
            case R.id.rb_power_line_type2:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());
                showPowerLine();
                break;
            // No power line hides the motor section through showPowerLine and asks whether the
            // owner was told to reserve a power point; a non-empty dialog result stores
            // isInformContact 1, an empty one 2.
            case R.id.rb_power_line_type3:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.NOT.getValue());
                showPowerLine();
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String message) {
                        if (!StringUtils.isStringEmpty(message)) {
                            measureBean.setIsInformContact(1);
                        } else {
                            measureBean.setIsInformContact(2);
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext, "是否已告知业主需要提前预留电源位置", "", "未告知", "已告知", mChangeListener);
                customDialog.show();
                break;
            case R.id.rb_power_motor1:
                measureBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.LEFT.getValue());
                break;
            case R.id.rb_power_motor2:
                measureBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());
                break;
            // Roller-gap presets fill 6 or 8; isNull later stores the field times ten, giving 60
            // or 80.
            case R.id.rb_roller_gap_type1:
                mEditRollerGap.setText("6");
                break;
            case R.id.rb_roller_gap_type2:
                mEditRollerGap.setText("8");
                break;
            //安装方式
            case R.id.rb_install_type1:
                // Every install choice stores its type, re-queries the width and height tags (the
                // reply replaces the tag lists in resultSuccess), then reruns initSelectItem and
                // showBoomLength. Only install type 4 builds the query with 12 and sets
                // windowTypeTag to 12; the others use 3 and 5.
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE1.getValue());
                windowTypeTag = 5;
                tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                break;
            case R.id.rb_install_type2:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE2.getValue());
                windowTypeTag = 5;
                tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                break;
            case R.id.rb_install_type3:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE3.getValue());
                windowTypeTag = 5;
                tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                break;
            case R.id.rb_install_type4:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE4.getValue());
                windowTypeTag = 12;
                tags = CommonUtils.getWidthTag(12, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                break;
            case R.id.rb_install_type5:
                // Install button 5 stores InstallTypeEnum.TYPE6; install button 4 stores TYPE4.
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE6.getValue());
                windowTypeTag = 5;
                tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                break;
            case R.id.rb_install_child_type1:
                measureBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.NOT.getValue());
                break;
            case R.id.rb_install_child_type2:
                measureBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.YES.getValue());
                break;
            case R.id.rb_kaihe_child_type1:
                measureBean.setKaiHeChild(MeasureEnums.YesNotEnum.NOT.getValue());
                break;
            case R.id.rb_kaihe_child_type2:
                measureBean.setKaiHeChild(MeasureEnums.YesNotEnum.YES.getValue());
                break;
            //是否有窗帘盒
            case R.id.rb_box_type1:
                // Box yes opens the width and depth inputs that isNull then requires; box no hides
                // them without clearing their text or the stored sizes.
                measureBean.setCurtainBox(1);
                mLayoutWindowBoxEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_box_type2:
                measureBean.setCurtainBox(0);
                mLayoutWindowBoxEdit.setVisibility(View.GONE);
                break;
            // The boom-length choice is stored even though showBoomLength keeps this section
            // hidden.
            case R.id.rb_boom_length1:
                measureBean.setBoomLength(1);
                break;
            case R.id.rb_boom_length2:
                measureBean.setBoomLength(2);
                break;
        }
    }


    /**
     * 根据驱动类型显示或隐藏电源线、电机位置、玻璃及开合选项
     */
    private void showPowerLine() {
        // A drive type of 0 leaves every section as it is, so power, glass and open/close stay as
        // the layout or an earlier call left them.
        if (measureBean.getDriveType() == 0) {
            return;
        }
        // Electric: power line and motor rows show, but with a NOT power line the motor row is
        // hidden and motorPosition reset to 0; the glass question is shown for electric drive
        // only.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                mLayoutPowerMotor.setVisibility(View.GONE);
                mRgPowerMotor.clearCheck();
                measureBean.setMotorPosition(0);
            }

            mLayoutGlass.setVisibility(View.VISIBLE);
        } else {
            mLayoutPowerLine.setVisibility(View.GONE);
            mLayoutPowerMotor.setVisibility(View.GONE);
            mLayoutGlass.setVisibility(View.GONE);
            mRgPowerLineType.clearCheck();
            mRgPowerMotor.clearCheck();
            mRgKaiHeType.clearCheck();
            mRgGlass.clearCheck();
            measureBean.setPowerLine(0);
            measureBean.setMotorPosition(0);
            measureBean.setGlassAllMetope("");
        }
        //梦幻帘和垂直帘显示开合，手动时再显示拉合
        if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            // For "梦幻帘" and "垂直帘" open/close is shown, and pull-close is shown for non-electric
            // drive only; for electric drive it is hidden and pullCloseType reset to 0.
            mLayoutKaiHe.setVisibility(View.VISIBLE);
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                mLayoutLaHe.setVisibility(View.GONE);
                mRgLaHeType.clearCheck();
                measureBean.setPullCloseType(0);
            } else {
                mLayoutLaHe.setVisibility(View.VISIBLE);
            }
        } else {
            //电动且为配置中的行业时不显示开合
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && measureBean.getIndustryId().equals(Config.industryId)) {
                mLayoutKaiHe.setVisibility(View.GONE);
                mLayoutLaHe.setVisibility(View.GONE);
                mRgKaiHeType.clearCheck();
                mRgLaHeType.clearCheck();
                measureBean.setKaiHe(0);
                measureBean.setPullCloseType(0);
            } else {
                mLayoutKaiHe.setVisibility(View.VISIBLE);
                mLayoutLaHe.setVisibility(View.GONE);
                mRgLaHeType.clearCheck();
                measureBean.setPullCloseType(0);
            }
        }
    }

    /**
     * 隐藏吊杆长度选项，非电动成品尺寸免打孔安装时同时清空已选长度
     */
    private void showBoomLength() {
        // Every path ends with the boom-length row hidden. The only difference between paths: an
        // electric product with a width tag containing "成品尺寸", install type 4 and a track category
        // keeps its stored boomLength, while every other case resets it to 0.
        if (StringUtils.isStringEmpty(measureBean.getWidthTag()) || StringUtils.isStringEmpty(measureBean.getCategoryName())) {
            mLayoutBoomLength.setVisibility(View.GONE);
            measureBean.setBoomLength(0);
        } else {
            if (measureBean.getWidthTag().contains("成品尺寸") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))) {
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    mLayoutBoomLength.setVisibility(View.GONE);
                } else {
                    mLayoutBoomLength.setVisibility(View.GONE);
                    measureBean.setBoomLength(0);
                }
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);
                measureBean.setBoomLength(0);
            }
        }
    }



    /**
     * Recomputes the sub-options that depend on drive, category, layers, open/close and install
     * type, hiding each section whose condition fails and resetting its radio and bean value so
     * hidden answers are not submitted. It also shows manual-drive reminders once each under
     * mDialogList keys. It runs after any of those inputs changes and after a product is chosen.
     */
    private void initSelectItem() {

        //条件满足显示布局
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                measureBean.getCategoryName().contains("弯轨") && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {//电动弯轨
            // The location choice exists only for electric single-layer (FLOAT) curved tracks;
            // isNull requires it in exactly that case.
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
        } else {
            mLayoutLayerWeight.setVisibility(View.GONE);
            mRgLayerWeight.clearCheck();
            measureBean.setElectricBendRailsLocation(0);
        }
        //手动
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            // Manual rod: reminder "33" shows on the first pass, and "30" when the rod is
            // top-mounted (TYPE1); each appears once per screen because its key is recorded.
            if (measureBean.getCategoryName().equals("罗马杆")) {
                if (!mDialogList.contains("33")) {
                    measureRemindDialog.setTitle("一般飘窗内选择轨道，很少选罗马杆，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("33");
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                    if (!mDialogList.contains("30")) {
                        measureRemindDialog.setTitle("罗马杆顶装比较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("30");
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                    || measureBean.getCategoryName().contains("蛇形帘")) {
                // Manual tracks show reminder "32" only when side-mounted (TYPE2); the key is
                // recorded only then, so other install types leave it available for later.
                if (!mDialogList.contains("32")) {
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        measureRemindDialog.setTitle("轨道侧装较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("32");
                    }
                }

            }
        }
        //淘宝 LVMI 订单
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))) {
            // LVMI orders with a track category hide the no-floor-distance box.
            mCheckCurtain.setVisibility(View.GONE);
        }


        // The slide direction (kaiHeChild) is asked for single open (FLOAT) outside the configured
        // industry, and inside it only for "梦幻帘" and "垂直帘"; isNull applies the same two rules.
        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId)) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() &&
                (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘"))) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else {
            mLayoutKaiHeChild.setVisibility(View.GONE);
            mRgKaiHeChildType.clearCheck();
            measureBean.setKaiHeChild(0);
        }

        // The double-layer side-mount option applies only to electric single-layer tracks mounted
        // on the side (TYPE2); in every other case it is hidden and reset to 0.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) &&
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mLayoutInstallChild.setVisibility(View.VISIBLE);
        } else {
            mLayoutInstallChild.setVisibility(View.GONE);
            mRgInstallChildType.clearCheck();
            measureBean.setInstallationTypeChild(0);
        }
        // Same ring-count rule and labels as initData: install type 4 with a track category or
        // exactly "罗马杆".
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                ((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                || measureBean.getCategoryName().contains("蛇形帘")) || measureBean.getCategoryName().equals("罗马杆"))) {
            mLayoutRingsNums.setVisibility(View.VISIBLE);
            if((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                    || measureBean.getCategoryName().contains("蛇形帘"))){
                mTvRingsNums.setText("单层挂环数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
            }
            if(measureBean.getCategoryName().equals("罗马杆")){
                mTvRingsNums.setText("单层吊环数量");
                mTvRingsNumsRemark.setVisibility(View.GONE);
            }
            
        } else {
            mLayoutRingsNums.setVisibility(View.GONE);
        }
        //蛇形帘、梦幻帘、垂直帘显示滚轮间距
        mLayoutRollerGap.setVisibility(View.GONE);
        // Outside install type 4 or outside these three categories the gap field is emptied, so a
        // later switch to type 4 starts blank unless the bean holds a positive gap.
        if (measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘")) {
            if(measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
                mLayoutRollerGap.setVisibility(View.VISIBLE);
                if (measureBean.getCurtainRollerGap() > 0) mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
            } else {
                mEditRollerGap.setText("");
            }
        }else {
            mEditRollerGap.setText("");
        }

    }


    /**
     * Routes clicks for the product row, the two tag rows, the three side cells and submit; the
     * dialogs report back through a new ChangeListener stored in mChangeListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_product:
                // SelectProductActivity receives the product list and the current name and returns
                // the updated list, which onActivityResult reads under RESULT_CODE_PRODUCT.
                mIntent = new Intent(mContext, SelectProductActivity.class);
                mIntent.putExtra("data", (Serializable) mProductList);
                mIntent.putExtra("data2", mTvProductName.getText().toString());
                startActivityForResult(mIntent, RESULT_CODE_PRODUCT);
                break;

            case R.id.layout_height_remark:
                if (StringUtils.isStringEmpty(measureBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                // The height is read when the dialog opens; the callback uses this captured text
                // even if the field changes while the dialog is up.
                final String heightTemp = mEdHeight.getText().toString();
                if (StringUtils.isStringEmpty(heightTemp)) {
                    ToastUtils.toast(mContext, "请输入高度");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        if (!TextUtils.isEmpty(title)) {
                            mTvHeightRemark.setText(title);
                            measureBean.setHeightTag(title);
                            Map<String, String> param = new HashMap();
                            param.put("orderDetailsId", mOrderId);
                            param.put("heightTag", title);
                            // The check request sends the height as input times ten cut to an int,
                            // e.g. "250.5" becomes 2505, plus measureId when the bean already has
                            // one.
                            param.put("height", ((int) (Double.parseDouble(heightTemp) * 10)) + "");
                            if (!StringUtils.isStringEmpty(measureBean.getId())) param.put("measureId", measureBean.getId());
                            getMvpPresenter().checkMeasureData(param);
                            // Any height tag containing "成品尺寸" (finished size) means the floor
                            // distance is already deducted: the title changes and the no-floor box
                            // is unticked and hidden; other tags restore the plain title.
                            if (!measureBean.getHeightTag().contains("挂钩成品尺寸") && !measureBean.getHeightTag().contains("打孔成品尺寸") && !measureBean.getHeightTag().contains("成品尺寸")) {
                                mTvFloorDistanceTitle.setText("窗帘离地距离");
                            } else {
                                mTvFloorDistanceTitle.setText("已扣窗帘离地距离");
                                mCheckCurtain.setChecked(false);
                                mCheckCurtain.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                RoomEditDialog dialog = new RoomEditDialog(mContext, "高度说明", "请输入哪里到哪里的高度", mTvHeightRemark.getText().toString(), mTagHeightList, mChangeListener);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.layout_width_remark:

                if (StringUtils.isStringEmpty(measureBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        if (!TextUtils.isEmpty(title)) {
                            mTvWidthRemark.setText(title);
                            measureBean.setWidthTag(title);
                            showBoomLength();
                        }
                    }
                };
                // Before the width dialog opens, the first tag whose name contains "s" is removed
                // for electric drive, or the first containing "d" for manual. At most one tag goes
                // per opening, and the full set returns from mTagWidthListTemp when the drive type
                // changes.
                for (int i = 0; i < mTagWidthList.size(); i++) {
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()){
                        if(mTagWidthList.get(i).getName().contains("s")){
                            mTagWidthList.remove(i);
                            break;
                        }
                    } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()){
                        if(mTagWidthList.get(i).getName().contains("d")){
                            mTagWidthList.remove(i);
                            break;
                        }
                    }
                }
                RoomEditDialog dialog2 = new RoomEditDialog(mContext, "宽度说明", "请输入哪里到哪里的宽度", mTvWidthRemark.getText().toString(), mTagWidthList, mChangeListener);
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            // Each side cell opens MeasureDataDialog with its current text; the returned text is
            // shown as given and turns the cell white, and isNull and isCommit parse it as a
            // number.
            case R.id.tv1:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn1.setText(title);
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn1.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv2:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn2.setText(title);
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn2.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv3:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn3.setText(title);
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn3.getText().toString(), mChangeListener).show();
                break;

            case R.id.btn_next:
                // isNull returns true to stop, either after a toast or with a reminder showing; on
                // false the bean is complete and every reminder has been passed.
                if (isNull())
                    return;
                // The diagram layout is drawn to a bitmap and saved through BitmapUtils; the saved
                // path is uploaded first and its url becomes measureImg.
                Bitmap bitmap3 = BitmapUtils.createViewBitmap(mLayoutMeasure);
                String url2 = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap3);
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(url2);
                showLoadingDialog("");
                // The upload runs on the io scheduler and its callbacks on the main thread.
                // onCompleted and onError both close the loading dialog; in onNext the form is
                // sent at once when there are no photos, otherwise uploadPic uploads them and
                // sends the form itself.
                CommonUtils.upLoadOss(bucketName, imgUrls, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both completion and error close the loading dialog; on error nothing is
                        // submitted and the user is asked to retry.
                        hideLoadingDialog();
                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                        Log.i(TAG, String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, s);
                        measureBean.setMeasureImg(s);
                        if (mImgUpLoadList.size() == 0) {
                            try {
                                Map<String, String> param = CommonUtils.getMeasureMap(measureBean);
                                if (measureBean.isEdit()) {
                                    getMvpPresenter().editMeasure(param);
                                } else {
                                    getMvpPresenter().addMeasure(param);
                                }
                            } catch (Exception e) {
                                // Any exception while building the parameter map or sending it
                                // shows the shared failure message; the loading dialog is closed
                                // by onCompleted.
                                ToastUtils.toast(mContext, Config.FailMessage);
                                e.printStackTrace();
                            }
                        } else {
                            uploadPic();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Uploads the chosen photos with the same bucket, client and file url as the diagram upload.
     * On success the returned string becomes handPaintedImg and the form is sent as in the
     * no-photo path of onClick, with isEdit choosing editMeasure or addMeasure.
     */
    private void uploadPic() {
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingDialog();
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
                // A returned string containing "tiny" is handled as a failure: the dialog closes,
                // the retry toast shows and no measurement is sent.
                if (s.contains("tiny")) {
                    hideLoadingDialog();
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    return;
                }
                measureBean.setHandPaintedImg(s);

                try {
                    Map<String, String> param = CommonUtils.getMeasureMap(measureBean);
                    if (measureBean.isEdit()) {
                        getMvpPresenter().editMeasure(param);
                    } else {
                        getMvpPresenter().addMeasure(param);
                    }
                } catch (Exception e) {
                    ToastUtils.toast(mContext, Config.FailMessage);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled product screen, picker or camera leaves the
        // form and photo lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_PRODUCT:
                    // The returned list replaces mProductList. The first product flagged
                    // isSelect() wins: its ids and name go into the bean and the dependent form
                    // state is reset for the new category before the tag query restarts; with no
                    // flagged product nothing changes.
                    mProductList = (List<ProductModel.ProductBean>) data.getSerializableExtra("data");
                    for (int i = 0; i < mProductList.size(); i++) {
                        if (mProductList.get(i).isSelect()) {
                            mTvProductName.setText(mProductList.get(i).getSkillName());
                            measureBean.setCategoryId(mProductList.get(i).getId());
                            // Both categorySonId and industryId receive the product's industryId.
                            measureBean.setCategorySonId(mProductList.get(i).getIndustryId());
                            measureBean.setIndustryId(mProductList.get(i).getIndustryId());
                            measureBean.setCategoryName(mProductList.get(i).getSkillName());

                            // Reminder "333" shows once for track or rod products when the room
                            // name contains kitchen (厨房) or bathroom (卫生间).
                            if (!mDialogList.contains("333") && (measureBean.getCategoryName().contains("罗马杆") || measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && (measureBean.getMeasureName().contains("厨房") || measureBean.getMeasureName().contains("卫生间"))) {
                                measureRemindDialog.setTitle("厨房、卫生间通常是安装成品帘,请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("333");
                            }

                            // A new product clears the valance radios; rods and non-track
                            // categories also set windowCurtain to -1, which initData treats as no
                            // answer.
                            mRgMan.clearCheck();
                            mLayoutManInput.setVisibility(View.GONE);


                            // Only bay types 1 and 2 re-choose their diagram, since only those
                            // depend on the curved electric case; types 0 and 3 keep theirs.
                            if (measureBean.getBayWindowType() == 1) {
                                if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left);
                                } else {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
                                }
                            } else if (measureBean.getBayWindowType() == 2) {
                                if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                                    mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
                                } else {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                                }
                            }

                            if (measureBean.getCategoryName().equals("罗马杆")) {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measureBean.setWindowCurtain(-1);
                                mRbLayerType1.setText("单杆");
                                mRbLayerType2.setText("双杆");
                            } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                                mLayoutMan.setVisibility(View.VISIBLE);
                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            } else {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measureBean.setWindowCurtain(-1);
                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            }

                            // The bean still holds windowCurtain 1 only for a track product
                            // answered before the switch; it keeps the width row for straight
                            // tracks on type 3 and otherwise clears cmWidth and the field.
                            if (measureBean.getWindowCurtain() == 1) {
                                if (measureBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                                    mLayoutManWidth.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutManWidth.setVisibility(View.GONE);
                                    measureBean.setCmWidth(0);
                                    mEdManWidth.setText("");
                                }
                            }


                            // The configured industry hides the layer section and clears the layer
                            // and install radios, swaps install button 4 for 5 except for "梦幻帘",
                            // and relabels the open/close buttons; other industries show layers,
                            // install button 4 and single/double open.
                            if (measureBean.getIndustryId().equals(Config.industryId)) {
                                mLayoutLayer.setVisibility(View.GONE);
                                mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                } else {
                                    mEdCurtain.setText("0");
                                }
                                mRbInstallType.setVisibility(View.GONE);
                                mRbInstallType5.setVisibility(View.VISIBLE);
                                if (measureBean.getCategoryName().equals("梦幻帘")) {
                                    mRbInstallType.setVisibility(View.VISIBLE);
                                    mRbInstallType5.setVisibility(View.GONE);
                                }
                                mRgLayer.clearCheck();
                                mRgInstallType.clearCheck();
                                mRbKaiHeType1.setText("左拉");
                                mRbKaiHeType2.setText("右拉");
                                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                                    mRbKaiHeType1.setText("单开");
                                    mRbKaiHeType2.setText("双开");
                                }
                                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
                            } else {
                                mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                mRbInstallType.setVisibility(View.VISIBLE);
                                mRbInstallType5.setVisibility(View.GONE);
                                mLayoutLayer.setVisibility(View.VISIBLE);
                                mRbKaiHeType1.setText("单开");
                                mRbKaiHeType2.setText("双开");
                                mTvRemind.setText("请认真填写，避免数据出错！确认无误后，再进行提交！");
                            }

                            // The second open/close button is made visible first, then INVISIBLE
                            // again for straight tracks on bay types 0, 1 and 2, matching
                            // initData.
                            mRbKaiHeType2.setVisibility(View.VISIBLE);
                            if (mProductList.get(i).getSkillName().contains("直轨")) {
                                mRbInstallType3.setVisibility(View.GONE);
                                if (measureBean.getBayWindowType() == 0 || measureBean.getBayWindowType() == 1 || measureBean.getBayWindowType() == 2) {
                                    mRbKaiHeType2.setVisibility(View.INVISIBLE);
                                }
                            } else if (mProductList.get(i).getSkillName().contains("弯轨")) {
                                mRbInstallType3.setVisibility(View.GONE);
                            } else {
                                mRbInstallType3.setVisibility(View.VISIBLE);
                            }

                            // showPowerLine and initSelectItem run with the new category before
                            // the tag query; the old width and height tags and boom length are
                            // cleared because they belonged to the previous product.
                            showPowerLine();
                            initSelectItem();
                            mLayoutProductBottom.setVisibility(View.VISIBLE);
                            tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                            getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                            mTvWidthRemark.setText("");
                            mTvHeightRemark.setText("");
                            mLayoutBoomLength.setVisibility(View.GONE);
                            measureBean.setBoomLength(0);
                            break;
                        }
                    }
                    break;
                case REQUEST_PHOTO_SELECT:
                    // The picker returns its selection inside a bundle extra; a null bundle leaves
                    // the lists unchanged.
                    Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                    if (bundle != null) {
                        List<LocalMedia> list = bundle.getParcelableArrayList("udesk_send_photo");
                        for (LocalMedia localMedia : list) {
                            // Only type 1 entries are added, to both lists with the same path;
                            // type 2 shows a toast and any other type is dropped.
                            int type = UdeskUtil.isPictureType(localMedia.getPictureType());
                            if (type == 2) {
                                // 视频
                                UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                            } else if (type == 1) {
                                // 图片
                                mImgList.add(localMedia.getPath());
                                mImgUpLoadList.add(localMedia.getPath());
                            }
                        }
                        mImageAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CAMERA: {
                    // From API 24 the stored File path is used, because uri is then a content Uri;
                    // below that the file Uri's encoded path is the file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//当前系统的版本号是否符合要求
                        mImgList.add(String.valueOf(cameraSavePath));
                        mImgUpLoadList.add(String.valueOf(cameraSavePath));
                    } else {
                        mImgList.add(uri.getEncodedPath());
                        mImgUpLoadList.add(uri.getEncodedPath());
                    }
                    mImageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Validates the form in a fixed order and copies each value into measureBean, returning true
     * (stop) at the first problem with a toast. Typed lengths are stored as ints of the value
     * times ten. It ends with isCommit, so a true result can also mean a reminder is showing; only
     * when all passes does it set measureDataWarn from isDataWarn and return false.
     */
    private boolean isNull() {
        mStringBtn1 = mBtn1.getText().toString();
        mStringBtn2 = mBtn2.getText().toString();
        mStringBtn3 = mBtn3.getText().toString();
        if (TextUtils.isEmpty(mTvProductName.getText().toString())) {
            ToastUtils.toast(mContext, "请选择产品名称");
            return true;
        }
        if (mRgActionType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择驱动方式");
            return true;
        }
        // The layer count is required everywhere except the configured industry, where the layer
        // section is hidden.
        if (!measureBean.getIndustryId().equals(Config.industryId)) {
            if (mRgLayer.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择层数");
                return true;
            }
        }
        // Electric single-layer curved tracks need the location choice that initSelectItem shows
        // for exactly that case.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mRgLayerWeight.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(mContext, "请选择单层电动弯轨安装位置");
                        return true;
                    }
                }
            }
        }
        // Install type is always required; the side-mount child question below applies only to
        // electric single-layer tracks with TYPE2.
        if (mRgInstallType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择安装方式");
            return true;
        }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (mRgInstallChildType.getCheckedRadioButtonId() == -1) {
                            ToastUtils.toast(mContext, "请选择是否配双层侧装码");
                            return true;
                        }

                    }
                }

            }
        }
        // Electric drive needs a power-line answer; power line button 2 also needs a motor
        // position, and the glass-wall question is required too.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (mRgPowerLineType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无电源");
                return true;
            } else {
                if (mRgPowerLineType.getCheckedRadioButtonId() == R.id.rb_power_line_type2) {
                    if (mRgPowerMotor.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(mContext, "请选择电机位置");
                        return true;
                    }
                }
            }
            if (mRgGlass.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否玻璃满墙");
                return true;
            }
        }
        // "梦幻帘" and "垂直帘" always need open/close, and for manual drive also pull-close; electric
        // drive hides pull-close, so it is not asked.
        if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择开合方式");
                return true;
            } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                if (mRgLaHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择拉合方式");
                    return true;
                }

            }

        } else {
            // Other categories need open/close for manual drive, or for any drive outside the
            // configured industry; electric products of the configured industry skip it because
            // showPowerLine hides that section.
            if ((measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue())||(!measureBean.getIndustryId().equals(Config.industryId))) {
                if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择开合方式");
                    return true;
                }

            }
        }
        // The slide direction is required for single open outside the configured industry, and
        // separately for "梦幻帘" and "垂直帘" in any industry, matching where initSelectItem shows it.
        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            if(!measureBean.getIndustryId().equals(Config.industryId)){
                if (mRgKaiHeChildType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择布滑动方向");
                    return true;
                }
            }

        }
        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                if (mRgKaiHeChildType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择布滑动方向");
                    return true;
                }
            }

        }

        // Track categories need a valance answer; with a valance, straight tracks on bay type 3
        // also need its width, and every track needs the edge-wrap choice.
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
            if (mRgMan.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无窗幔");
                return true;
            } else {
                if (measureBean.getCategoryName().contains("直轨")) {
                    if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1 && measureBean.getBayWindowType() == 3) {
                        if (TextUtils.isEmpty(mEdManWidth.getText().toString())) {
                            ToastUtils.toast(mContext, "请输入窗幔宽度");
                            return true;
                        } else {
                            // The valance width is stored as input times ten, e.g. "150.5" becomes
                            // 1505.
                            measureBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));
                        }
                    }
                }
                if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1) {
                    if (mRgBaoType.getCheckedRadioButtonId() == -1) {
                        ToastUtils.toast(mContext, "请选择包边情况");
                        return true;
                    }
                }

            }


        }
        // Required side cells match the visible ones: type 0 needs all three, type 1 cells 1 and
        // 2, type 3 cell 2, and any other type cells 2 and 3. The parses below and in isCommit and
        // isDataWarn rely on these checks.
        if (measureBean.getBayWindowType() == 0) {
            if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                ToastUtils.toast(mContext, "请点击问号标注边长！");
                return true;
            }
        } else {
            if (measureBean.getBayWindowType() == 1) {
                if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2)) {
                    ToastUtils.toast(mContext, "请点击问号标注边长！");
                    return true;
                }
            } else {
                if (measureBean.getBayWindowType() == 3) {
                    if (TextUtils.isEmpty(mStringBtn2)) {
                        ToastUtils.toast(mContext, "请点击问号标注边长！");
                        return true;
                    }
                } else {
                    if (TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                        ToastUtils.toast(mContext, "请点击问号标注边长！");
                        return true;
                    }
                }
            }
        }
        // Builds detail from the side cells times ten under keys "1", "2", "3" for the sides of
        // the current bay type; e.g. cells "120" and "85.5" on type 1 store 1200 under "1" and 855
        // under "2". initData reads this JSON back.
        JSONObject object = new JSONObject();
        try {
            if (measureBean.getBayWindowType() == 0) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    object.put("1", Double.parseDouble(mStringBtn1) * 10.00);
                }
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10.00);
                }
                if (!TextUtils.isEmpty(mStringBtn3)) {
                    object.put("3", Double.parseDouble(mStringBtn3) * 10.00);
                }
            } else {
                if (measureBean.getBayWindowType() == 1) {
                    if (!TextUtils.isEmpty(mStringBtn1)) {
                        object.put("1", Double.parseDouble(mStringBtn1) * 10.00);
                    }
                    if (!TextUtils.isEmpty(mStringBtn2)) {
                        object.put("2", Double.parseDouble(mStringBtn2) * 10.00);
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (!TextUtils.isEmpty(mStringBtn2)) {
                        object.put("2", Double.parseDouble(mStringBtn2) * 10.00);
                    }
                } else {
                    if (!TextUtils.isEmpty(mStringBtn2)) {
                        object.put("2", Double.parseDouble(mStringBtn2) * 10.00);
                    }
                    if (!TextUtils.isEmpty(mStringBtn3)) {
                        object.put("3", Double.parseDouble(mStringBtn3) * 10.00);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        measureBean.setDetail(object.toString());
        // Electric curved tracks need the longer side as L1: on type 1 cell 1 may not exceed cell
        // 2, on type 2 cell 3 may not exceed cell 2. Example: type 1 with 150 and 120 is refused.
        if (measureBean.getCategoryName().contains("弯轨")) {
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) > Double.parseDouble(mStringBtn2)) {
                        ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn3) > Double.parseDouble(mStringBtn2)) {
                        ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                        return true;
                    }
                }
            }
        }
        // The tag texts are copied into the bean only here at submit; their dialogs also store
        // them, but only isNull guarantees both are non-empty.
        if (TextUtils.isEmpty(mTvWidthRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选哪里到哪里的宽度");
            return true;
        } else {
            measureBean.setWidthTag(mTvWidthRemark.getText().toString());
        }
        if (TextUtils.isEmpty(mEdHeight.getText().toString())) {
            ToastUtils.toast(mContext, "请输入高度");
            return true;
        } else {
            // Example: "250.5" becomes 2505; "0" or "0.0" gives 0 and is refused by the next
            // check.
            measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        }
        if (measureBean.getHeight() == 0) {
            ToastUtils.toast(mContext, "高度不能为0");
            return true;
        }
        if (TextUtils.isEmpty(mTvHeightRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选哪里到哪里的高度");
            return true;
        } else {
            measureBean.setHeightTag(mTvHeightRemark.getText().toString());
        }
        // Ring count applies to install type 4 with a track category or exactly "罗马杆"; the toast
        // names hanging rings for the rod and pulleys for tracks.
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            if (measureBean.getCategoryName().contains("直轨") ||
                    measureBean.getCategoryName().contains("弯轨") ||
                    measureBean.getCategoryName().contains("蛇形帘") ||
                    measureBean.getCategoryName().equals("罗马杆")
            ) {
                if (TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                    if (measureBean.getCategoryName().equals("罗马杆")) {
                        ToastUtils.toast(mContext, "请输入单层吊环数量");
                    } else {
                        ToastUtils.toast(mContext, "请输入单层滑轮数量");
                    }

                    return true;
                } else {
                    measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
                }
            }

        }
        // With a box, width and depth are both required and stored times ten, e.g. "13" becomes
        // 130, the unit that isCommit's box limits use.
        if (measureBean.getCurtainBox() == 1) {
            if (TextUtils.isEmpty(mEdBoxWidth.getText().toString())) {
                ToastUtils.toast(mContext, "请输入窗帘盒宽度");
                return true;
            } else {
                measureBean.setBoxWidth((int) (Double.parseDouble(mEdBoxWidth.getText().toString()) * 10));
            }
            if (TextUtils.isEmpty(mEdBoxHeight.getText().toString())) {
                ToastUtils.toast(mContext, "请输入窗帘盒深度");
                return true;
            } else {
                measureBean.setBoxHeight((int) (Double.parseDouble(mEdBoxHeight.getText().toString()) * 10));
            }
        }
        // The floor distance text is required before the box is considered; a ticked box then
        // replaces the parsed value with -1.
        if (TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            ToastUtils.toast(mContext, "请输入窗帘离地距离");
            return true;
        }
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
        }
        if (mCheckCurtain.isChecked()) {
            measureBean.setGroundHeight(-1);
        }
        // The roller gap is required only for "蛇形帘", "梦幻帘" and "垂直帘" with install type 4, the same
        // case in which initSelectItem shows it.
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘")
        )) {
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                if (TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入走珠之间的间隙");
                    return true;
                } else {
                    measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
                }
            }
        }
        // Inward-opening window needs an answer; yes needs the distance to the installation point,
        // stored times ten.
        if (mRgWindowInside.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否内开窗");
            return true;
        } else {
            if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
                if (TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入内开窗上沿到安装位置的距离");
                    return true;
                } else {
                    measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
                }
            }

        }
        // Pad yes needs either a thickness or the ticked box: a typed thickness of 0 is refused,
        // and a ticked box stores -1 after any parsed value.
        if (mRgWindowBay.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否需要做飘窗垫");
            return true;
        } else {
            if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                if (TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()) && !mCheckWaveWindowPadDistance.isChecked()) {
                    ToastUtils.toast(mContext, "请输入飘窗垫厚度");
                    return true;
                } else {
                        if(!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString())){
                            measureBean.setBayWindowCushionThickness((int)(Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                            if (measureBean.getBayWindowCushionThickness() == 0) {
                                ToastUtils.toast(mContext, "飘窗垫厚度不能为0");
                                return true;
                            }
                        }
                        if (mCheckWaveWindowPadDistance.isChecked()) {
                            measureBean.setBayWindowCushionThickness(-1);
                        }

                }

            }

        }
        // The remark is saved last, before the reminders; a reminder that stops the submit leaves
        // the bean already filled, and the next press refills it.
        measureBean.setRemark(mEdRemark.getText().toString());
        if (!isCommit()) {
            return true;
        }

        measureBean.setMeasureDataWarn(isDataWarn());
        return false;
    }
    //已弹出过的提醒编号，每个提醒只弹一次

    private boolean isCommit() {
        // Plausibility reminders run after validation. Side cells are read in centimetres as typed
        // (700 is the 7 m in a message), bean lengths times ten (boxWidth 130 is the 13 cm).
        // Returning false keeps the user on the form with measureRemindDialog showing; keyed
        // checks stop one submit only, unkeyed ones stop every submit until the data changes.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //安装在框内 安装宽度在 100-130 提醒一次, 低于100 无法安装
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // Inside-frame width from 100 to below 130 warns once under key "1"; below 100
                    // blocks every press.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130 && !mDialogList.contains("1")) {
                        measureRemindDialog.setTitle("安装面宽度在10-13厘米时会影响产品美观，是否已与业主确认并同意？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("1");
                        return false;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        measureRemindDialog.setTitle("安装面宽度需大于10厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //窗帘盒宽度需13厘米以上
                if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130) {
                    measureRemindDialog.setTitle("窗帘盒宽度不能小于13厘米，才能安装", 2);
                    measureRemindDialog.show();
                    return false;
                }
                // In this industry "卷帘" heights over 4000 (4 m) and "香格里拉帘" heights over 3500
                // block every press.
                if (measureBean.getCategoryName().equals("卷帘") && measureBean.getHeight() > 4000) {
                    measureRemindDialog.setTitle("绿米电动卷帘高度不得大于4米,才能制作", 2);
                    measureRemindDialog.show();
                    return false;
                }
                if (measureBean.getCategoryName().equals("香格里拉帘") && measureBean.getHeight() > 3500) {
                    measureRemindDialog.setTitle("绿米电动香格里拉帘高度不得大于3.5米，才能制作", 2);
                    measureRemindDialog.show();
                    return false;
                }
                // "梦幻帘" needs each visible side within 80 to 700 and every other category here
                // within 70 to 220; e.g. a type 1 window with sides 150 and 230 fails on the
                // second side. These checks block every press.
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                } else { //非梦幻帘
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        } else if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }
            // Still inside the LVMI block but for any industry: track heights under 200 (0.2 m)
            // block every press, and so do the straight and curved width limits below.
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getHeight() < 200) {
                    measureRemindDialog.setTitle("高度小于0.2米，无法制作窗帘", 2);
                    measureRemindDialog.show();
                    return false;
                }
            }
            // Straight tracks: any visible side over 800 blocks; curved tracks: the sum of the
            // visible sides over 700 blocks, e.g. type 0 with 300, 250 and 200 sums to 750.
            if (measureBean.getCategoryName().contains("直轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 800) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 700) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }

        // Curved-track short-side reminders share key "661": any visible side under 38 for
        // electric or under 20 for manual shows once. The key is added before show(), so after the
        // first hit neither branch runs again.
        if (measureBean.getCategoryName().contains("弯轨")) {
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && !mDialogList.contains("661")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 38 || Double.parseDouble(mStringBtn2) < 38 || Double.parseDouble(mStringBtn3) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 38 || Double.parseDouble(mStringBtn2) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 38 || Double.parseDouble(mStringBtn3) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 38) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 2);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() && !mDialogList.contains("661")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 2);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }
        // Electric curved tracks: any side under 36 blocks every press. Since the keyed 38 check
        // runs first, a side of 30 is stopped by that reminder on the first press and by this one
        // on later presses, while a side of 37 passes on the second press.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                // Electric curved-track widths depend on layers: single layer warns once below 150
                // for an inside-frame width (key "6") or a box width (key "7"), double layer below
                // 190 (keys "8", "9").
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //安装在框内 安装宽度小于150 提醒一次
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 150 && !mDialogList.contains("6")) {
                        measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("6");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("7")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("7");
                        return false;
                    }
                } else {  //双层需要宽度19厘米
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 190 && !mDialogList.contains("8")) {
                        measureRemindDialog.setTitle("安装面宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("8");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 190 && !mDialogList.contains("9")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("9");
                        return false;
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                // Electric straight tracks: single layer warns once below 80 (keys "2", "3"),
                // double layer below 150 (keys "4", "5"), for the inside-frame width or the box
                // width.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //安装在框内 安装宽度小于80 提醒一次
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 80 && !mDialogList.contains("2")) {
                        measureRemindDialog.setTitle("安装面宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("2");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 80 && !mDialogList.contains("3")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("3");
                        return false;
                    }
                } else {  //双层需要宽度15厘米
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸") && measureBean.getFrameInstallWidth() < 150 && !mDialogList.contains("4")) {
                        measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("4");
                        return false;
                    }
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("5")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("5");
                        return false;
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            //单开时宽度大于2米提醒一次
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                if (measureBean.getBayWindowType() == 0) {
                    if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if ((Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 200 && !mDialogList.contains("10")) {
                        measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("10");
                        return false;
                    }
                }
            }
            // Manual rods warn once for any side over 500 (key "12"), for side mounting with
            // windowToXHeight under 120 (key "19"), and for top mounting with a box narrower than
            // 130 for one layer or 180 for two (keys "191", "192").
            if (measureBean.getCategoryName().equals("罗马杆")) {
                if (measureBean.getBayWindowType() == 0) {
                    if ((Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if ((Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if ((Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) > 500 && !mDialogList.contains("12")) {
                        measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("12");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                    if (measureBean.getWindowToXHeight() < 120 && !mDialogList.contains("19")) {
                        measureRemindDialog.setTitle("窗户上沿高度小于12厘米，不太方便安装罗马杆，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("19");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130 && !mDialogList.contains("191")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装单层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("191");
                            return false;
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 180 && !mDialogList.contains("192")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于18厘米，一般无法安装双层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("192");
                            return false;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                // Manual straight tracks warn once for a box narrower than 70 on one layer or 130
                // on two; curved tracks use 90 and 150. The ground-height check after them applies
                // to all manual track and rod products.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 70 && !mDialogList.contains("15")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于7厘米，一般无法安装单层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("15");
                        return false;
                    }
                } else {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 130 && !mDialogList.contains("16")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装双层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("16");
                        return false;
                    }
                }
            } else if (measureBean.getCategoryName().contains("弯轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 90 && !mDialogList.contains("17")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于9厘米，一般无法安装单层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("17");
                        return false;
                    }
                } else {
                    if (measureBean.getCurtainBox() == 1 && measureBean.getBoxWidth() < 150 && !mDialogList.contains("18")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("18");
                        return false;
                    }
                }
            }
            // A floor distance over 50 (5 cm) warns once; the -1 of the ticked box never reaches
            // it.
            if (measureBean.getGroundHeight() > 50 && !mDialogList.contains("20")) {
                measureRemindDialog.setTitle("窗帘离地高度大于5厘米，是否与业主确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("20");
                return false;
            }
        }
        // The height tag is matched with String.contains against one slash-joined text, so any tag
        // that appears in it, even as part of an entry, counts; isNull has already ensured the tag
        // is not empty. Heights below 2400 or above 2700 warn once each.
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400 && !mDialogList.contains("13")) {
                    measureRemindDialog.setTitle("高度小于2.4米的情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("13");
                    return false;
                } else if (measureBean.getHeight() > 2700 && !mDialogList.contains("14")) {
                    measureRemindDialog.setTitle("高度大于2.7米的情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("14");
                    return false;
                }
            }
        }
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {  //到地高度小于2.5米提醒一次
            if (measureBean.getHeight() < 2500 && !mDialogList.contains("51")) {
                measureRemindDialog.setTitle("此房间到地高度小于2.5米,请确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("51");
                return false;
            }
        }

        // An inside-frame width below 60 warns once under key "21" for any product.
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measureBean.getFrameInstallWidth() < 60 && !mDialogList.contains("21")) {
                measureRemindDialog.setTitle("框内安装面小于6厘米，会影响美观，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("21");
                return false;
            }
        }
        // General width checks per bay type: a side sum over 800 (key "22"); any side under 260
        // with height over 2600 (key "23"); and a sum equal to height / 10 (key "24"), an int
        // division back to the typed unit. Example: sides 120, 150 and 80 sum to 350, and a height
        // of 3500 or 3505 gives 350.
        if (measureBean.getBayWindowType() == 0) {
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 1) {
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 2) {
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if ((Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        } else if (measureBean.getBayWindowType() == 3) {
            if (Double.parseDouble(mStringBtn2) > 800 && !mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) < 260 && measureBean.getHeight() > 2600 && !mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
            if (Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10 && !mDialogList.contains("24")) {
                measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("24");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether the measurement is flagged as unusual. It tests, without dialogs or
     * mDialogList, the same kinds of limits as isCommit, so a case the user confirmed there still
     * sets the flag; isNull stores the result in measureDataWarn just before it returns false. It
     * reads mStringBtn1..3, so it must run after isNull has refreshed them.
     */
    private boolean isDataWarn() {
        // The LVMI part mirrors the first block of isCommit: configured-industry frame, box,
        // height and width limits, then the track height and width limits for any industry.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内尺寸<130需要提醒
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130) {
                        return true;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        return true;
                    }
                }
                //有窗帘盒时，盒宽<130需要提醒
                if (measureBean.getCurtainBox() == 1) {
                    if (measureBean.getBoxWidth() < 130) {
                        return true;
                    }
                }
                //卷帘：高>4000需要提醒
                if (measureBean.getCategoryName().equals("卷帘")) {
                    if (measureBean.getHeight() > 4000) {
                        return true;
                    }
                }
                //香格里拉帘：高>3500需要提醒
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    if (measureBean.getHeight() > 3500) {
                        return true;
                    }
                }
                //梦幻帘：每段宽度需在80~700之间，其他品类需在70~220之间
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700
                                || Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700
                                || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    }
                } else {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220
                                || Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220
                                || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    }
                }
            }

            //直轨/弯轨/蛇形帘：高度<200需要提醒；直轨每段>800、弯轨各段之和>700需要提醒
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                if (measureBean.getHeight() < 200) {
                    return true;
                }
                if (measureBean.getCategoryName().contains("直轨")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 800) {
                            return true;
                        }
                    }
                }
                if (measureBean.getCategoryName().contains("弯轨")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    }
                }
            }
        }
        //电动窗帘
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            // Electric curved tracks flag any side under 36 and, by layer count, an inside-frame
            // or box width below 150 (single) or 190 (double); electric straight tracks use 80 and
            // 150.
            if (measureBean.getCategoryName().contains("弯轨")) {
                //弯轨：每段宽度<36需要提醒
                if (measureBean.getBayWindowType() == 0) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 1) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 3) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                }

                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 190) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 190) {
                            return true;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 80) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 80) {
                            return true;
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                }
            }
        } else {
            //普通窗帘
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // Manual track and rod products flag single open with a side over 200, rods with a
                // side over 500 or a low window top on side mounting, narrow boxes by layer, and a
                // floor distance over 50.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    }
                }
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    if (measureBean.getBayWindowType() == 0) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 1) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 2) {
                        if (Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (measureBean.getBayWindowType() == 3) {
                        if (Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    }
                    //安装方式为TYPE2时，windowToXHeight<120需要提醒
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        if (measureBean.getWindowToXHeight() < 120) {
                            return true;
                        }
                    }
                } else if (measureBean.getCategoryName().contains("直轨")) {
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 60) {
                                return true;
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 120) {
                                return true;
                            }
                        }
                    }
                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    //弯轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                return true;
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                return true;
                            }
                        }
                    }
                }
                //落地高度>50需要提醒
                if (measureBean.getGroundHeight() > 50) {
                    return true;
                }
            }
        }

        //直轨/弯轨/蛇形帘/罗马杆：以下测量类型的高度需在2400~2700之间
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // Same substring match on the height tag as in isCommit; here both the below-2400 and
            // the above-2700 cases return true.
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400) {
                    return true;
                }
                if (measureBean.getHeight() > 2700) {
                    return true;
                }
            }
        }

        //以下测量类型的高度<2500需要提醒
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
            if (measureBean.getHeight() < 2500) {
                return true;
            }
        }

        //框内尺寸<60需要提醒
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measureBean.getFrameInstallWidth() < 60) {
                return true;
            }
        }

        //各段宽度之和>800、有一段宽度<260且高度>2600、或宽度之和等于高度/10时需要提醒
        if (measureBean.getBayWindowType() == 0) {
            // Same three width tests as at the end of isCommit, without keys: e.g. type 1 with
            // sides 200 and 150 and a height of 3500 flags because 200 + 150 equals 3500 / 10.
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 1) {
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 2) {
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800)) {
                return true;
            }
            if (Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (measureBean.getBayWindowType() == 3) {
            if (Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            if (Double.parseDouble(mStringBtn2) < 260) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if (Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the pending capture file and Uri across recreation; onCreate reads them back under the
     * same keys before the camera result is handled.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    /**
     * Up navigation runs the same path as the Back button before the default handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * MainView hook that shows the loading dialog; both result callbacks below hide it first.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Handles presenter replies by request code, and the body's type depends on the code:
     * TagsModel for 12351, ConfigModel for 12431 and a CommentBean wrapping a FileModel.FileBean
     * for 1234. Codes 1238 and 12381 ignore the body and leave the screen.
     */
    @Override
    public void resultSuccess(Object body, int requestCode) {
        hideLoadingDialog();//隐藏加载框
        switch (requestCode) {
            //获取标签(选择宽度 或者 高度)
            case 12351:
                TagsModel tagsModel = (TagsModel) body;
                // An empty tag reply returns early and keeps the previous lists, so the dialogs
                // still offer the earlier tags.
                if (tagsModel.getContext() == null || tagsModel.getContext().size() == 0) return;
                this.mTagWidthList.clear();
                this.mTagWidthListTemp.clear();
                this.mTagHeightList.clear();

                for (int i = 0; i < tagsModel.getContext().size(); i++) {
                    // Names containing "w" are width tags and all others height tags; every name
                    // loses its first two characters, and the cut changes the model objects
                    // themselves.
                    if (tagsModel.getContext().get(i).getName().contains("w")) {
                        tagsModel.getContext().get(i).setName(tagsModel.getContext().get(i).getName().substring(2));

                        /**
                         * bayWindowType 为 3 时，宽度标签去掉 2边尺寸、3边尺寸
                         */
                        if (measureBean.getBayWindowType() == 3 && (tagsModel.getContext().get(i).getName().contains("2边尺寸")
                                || tagsModel.getContext().get(i).getName().contains("3边尺寸"))) {
                        } else {
                            // The same instances go into both width lists; the drive handlers
                            // later deep-copy from the temp list so that removals in the width
                            // dialog do not affect it.
                            mTagWidthList.add(tagsModel.getContext().get(i));
                            mTagWidthListTemp.add(tagsModel.getContext().get(i));
                        }
                    } else {
                        tagsModel.getContext().get(i).setName(tagsModel.getContext().get(i).getName().substring(2));
                        this.mTagHeightList.add(tagsModel.getContext().get(i));
                    }
                }

                break;
            // After an add, a dialog asks whether to add more: an empty result returns to
            // OrderDetailActivity for this item, any other result opens MeasureSimpleEditActivity
            // with the measure and taobao types. Both clear activities above the target and close
            // this one.
            case 1238:

                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (StringUtils.isStringEmpty(str)) {
                            mIntent = new Intent(mContext, OrderDetailActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.putExtra("type", measureBean.getMeasureType());
                            mIntent.putExtra("type2", measureBean.getTaobaoType());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext,
                        "数据提交成功！", "是否继续添加测量数据？", "完成", getString(R.string.btn_name_readd),
                        mChangeListener);
                customDialog.show();

                break;
            // After an edit the screen goes to the bay detail page through gotoMeasureDetail.
            case 12381:
                gotoMeasureDetail();
                break;
            case 12431:
                // The special-notes reply carries its templates as JSON in the first config
                // entry's value; an empty reply leaves the tag area empty.
                ConfigModel configMode = (ConfigModel) body;
                if (configMode.getContext() == null || configMode.getContext().size() == 0) {
                    return;
                }
                // Gson parses that value into a ConfigBean list; the adapter and the click
                // listener share this list and change its isSelect flags.
                Gson gson = new Gson();
                String content = configMode.getContext().get(0).getConfigValue();
                List<ConfigModel.ConfigBean> mSpaceTagEntityList = gson.fromJson(content,
                        new TypeToken<List<ConfigModel.ConfigBean>>() {
                        }.getType());
                this.tagAdapter = new TagAdapter<ConfigModel.ConfigBean>(mSpaceTagEntityList) {
                    @Override
                    protected View getView(ViewGroup parent, int position, ConfigModel.ConfigBean s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext)
                                .inflate(R.layout.tag_tv_item5, parent, false);
                        tv.setText(s.getTemplate());
                        if (s.isSelect()) {
                            tv.setBackgroundResource(R.drawable.shape_room_tag_select);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
                        } else {
                            tv.setBackgroundResource(R.drawable.icon_tag_bg);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                        }

                        return tv;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public void onTagClick(ViewGroup parent, View view, int position) {
                        // Each tap toggles one template and rebuilds the remark from every
                        // selected template's content in list order, each followed by a newline,
                        // replacing whatever was typed: selecting the second and then the first of
                        // three gives first + "\n" + second + "\n".
                        mSpaceTagEntityList.get(position).setSelect(!mSpaceTagEntityList.get(position).isSelect());

                        tagAdapter.notifyDataSetChanged();
                        String value = "";
                        for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                            if (mSpaceTagEntityList.get(i).isSelect()) {
                                value += mSpaceTagEntityList.get(i).getContent() + "\n";
                            }
                        }
                        mEdRemark.setText(value);

                    }
                });
                break;

            // Builds an OSSClient from the temporary STS credentials and endpoint in the reply,
            // and keeps the bucket and file url that onClick and uploadPic pass to
            // CommonUtils.upLoadOss.
            case 1234:
                CommentBean commentBean = (CommentBean) body;
                /*********注册阿里云OSS服务************/
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                        accessKeySecret, securityToken);
                //创建OSS变量
                oss = new OSSClient(getApplicationContext(), endpoint, ossCredentialProvider);

                break;
        }
    }

    /**
     * Failures are routed by request code; every case hides the loading dialog first and ends with
     * ErrorUtils.errorCode.
     */
    @Override
    public void resultFailure(String reason, String errorCode, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1238:
            case 12381:
                // For the error codes listed here the server's reason goes to the reminder dialog;
                // other codes show it as a toast.
                if (errorCode.contains("21407") || errorCode.contains("21406")
                        || errorCode.contains("21408")) {
                    measureRemindDialog.setTitle(reason, 1);
                    measureRemindDialog.show();
                } else
                    ToastUtils.toast(mContext, reason);
                ErrorUtils.errorCode(this, errorCode);
                break;
            // Code 1239 marks measureDataWarn true and shows the reason once under key "50";
            // isNull assigns measureDataWarn again from isDataWarn on every submit.
            case 1239:
                measureBean.setMeasureDataWarn(true);
                if (!mDialogList.contains("50")) {
                    measureRemindDialog.setTitle(reason, 1);
                    measureRemindDialog.show();
                    mDialogList.add("50");
                }
                ErrorUtils.errorCode(this, errorCode);
                break;
            case 12351:
                // When the tag request fails, both lists are rebuilt from local values using
                // windowTypeTag and the bean's category, curtain box and plaster line.
                // mTagWidthListTemp is refilled with the same width tags.
                this.mTagWidthList.clear();
                // 1 宽  2 高
                // 窗型
                this.mTagWidthList.addAll(AbkValueUtils.widthHeightTag(1, windowTypeTag, measureBean.getCategoryName(),
                        measureBean.getCurtainBox(), measureBean.getPlasterLine()));
                this.mTagWidthListTemp.clear();
                this.mTagWidthListTemp.addAll(this.mTagWidthList);

                this.mTagHeightList.clear();
                this.mTagHeightList.addAll(AbkValueUtils.widthHeightTag(2, windowTypeTag, measureBean.getCategoryName(),
                        measureBean.getCurtainBox(), measureBean.getPlasterLine()));
                ErrorUtils.errorCode(this, errorCode);
                break;
            default:
                ErrorUtils.errorCode(this, errorCode);
                break;
        }
    }

    /**
     * 返回到测量 详情 页面
     */
    private void gotoMeasureDetail() {
        // Passes the edited bean, with measurePiaoBean attached, to
        // MeasureBayDetailActivity.getIntent with its id, the literal 70 and the taobao type, then
        // clears activities above the target and closes this screen.
        ToastUtils.show(mContext, "修改成功!");
        measureBean.setMeasureSon(measurePiaoBean);//将子测量数据作为实体bean的一个字段
        Intent intent = MeasureBayDetailActivity.getIntent(mContext, measureBean.getId(), 70, measureBean.getTaobaoType(), measureBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
