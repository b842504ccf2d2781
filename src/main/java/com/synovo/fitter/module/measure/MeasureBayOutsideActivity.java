/*
 * Runs the screen where the outside of a bay window is measured. It reads a parent measurement
 * (measureBean) and a child measurement (measurePiaoBean) from the starting Intent, fills the form
 * from the child when editing or copying, and writes each choice back into the child as it is
 * made. Radio-group changes go through onCheckedChanged, which calls showPowerLine,
 * initSelectItem, showBoomLength and showLeftAdd to show, hide and clear the rows that depend on
 * that choice. Submitting runs isNull and then isCommit, and the presenter then sends the parent's
 * map with the child embedded as JSON. resultSuccess and resultFailure handle the replies: they
 * load tags, fall back to local tags, or move on to the order or detail screens.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.AbkValueUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own MainView, click listener and radio-group listener. Every group
 * registered in onCreate therefore reports to onCheckedChanged, and every clickable row reports to
 * onClick. All network work goes through getMvpPresenter(), and its answers come back through
 * requestLoading, resultSuccess and resultFailure, which are switched on the request type.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayOutsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static String TAG = MeasureBayOutsideActivity.class.getSimpleName();
    @FieldView(R.id.btn_next)
    private Button mBtnCommit;

    /**
     * Only onCreate's path hides this option. initData hides it when the product name contains
     * "直轨", and onActivityResult shows or hides it again whenever a product is picked.
     */
    @FieldView(R.id.rb_install_type3)
    private RadioButton mRbInstallType3;
    /**
     * This field is bound to rb_install_type4. For the industry equal to Config.industryId it is
     * made INVISIBLE rather than GONE, so its place in the row is kept while it cannot be tapped.
     */
    @FieldView(R.id.rb_install_type4)
    private RadioButton mRbInstallType;
    /**
     * This is the manual-drive button. onCreate hides it for LVMI orders, which leaves only the
     * electric choice.
     */
    @FieldView(R.id.rb_action_type1)
    private RadioButton mRbActionType1;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    /**
     * The checkbox and mEdCurtain exclude each other. Ticking the box clears the text, and typing
     * any text unticks the box through mTextWatcher. isNull stores a ticked box as groundHeight
     * -1.
     */
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    // 盒子宽高
    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;
    /**
     * This row holds the distance from the window top to the plaster line. It is visible only for
     * install types 2 and 3 without a curtain box. Hiding it also sets windowToXHeight to -1 and
     * clears mEdWindowLine, so an old value cannot be submitted.
     */
    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;
    // 窗上沿到石膏线距离
    @FieldView(R.id.tv_window_line)
    private TextView mTvWindowLineRemark;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;

    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.layout_install_child)
    private LinearLayout mLayoutInstallChild;
    /**
     * This row is shown only for install type 4 with a rail or "罗马杆" product. isNull then requires
     * an integer here and stores it with setPulleysOrRingsNums.
     */
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums; // 单层 挂环和 挂轮数
    @FieldView(R.id.tv_rings_nums)
    private TextView mTvRingsNums; // 单层 挂环和 挂轮数
    @FieldView(R.id.tv_rings_nums_remark)
    private TextView mTvRingsNumsRemark; // 单层 挂环和 挂轮数

    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;

    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;

    @FieldView(R.id.rg_layer_type)
    private RadioGroup mRgLayer;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;

    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;
    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;

    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;
    @FieldView(R.id.rg_height_type)
    private RadioGroup mRgHeight;
    @FieldView(R.id.rg_height_type2)
    private RadioGroup mRgHeight2;

    /**
     * When "no valance" (rb_man_type2) is chosen, this group is cleared and bbqk is set to an
     * empty string, so the edging is asked for again when a valance is chosen.
     */
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType; // 包边方式
    @FieldView(R.id.rb_kaihe_type1)
    private RadioButton mRbKaiHeType1;
    @FieldView(R.id.rb_kaihe_type2)
    private RadioButton mRbKaiHeType2;

    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;
    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType;
    /**
     * This row is shown only for electric drive, a product containing "弯轨" and a single layer.
     * Otherwise initSelectItem hides it and resets layerChild to 0.
     */
    @FieldView(R.id.layout_layer_weight)
    private LinearLayout mLayoutLayerWeight;

    @FieldView(R.id.rg_layer_weight)
    private RadioGroup mRgLayerWeight;

    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;

    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;

    @FieldView(R.id.rg_action_type)
    private RadioGroup mRgActionType;
    @FieldView(R.id.layout_kaihe_child)
    private LinearLayout mLayoutKaiHeChild;
    /**
     * This input is visible only when rb_convex_table1 is checked. isNull then requires it and
     * stores its value times ten as convexLength.
     */
    @FieldView(R.id.layout_edit_convex_table)
    private LinearLayout mLayoutConvexTableEdit;
    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;

    @FieldView(R.id.rg_power_line_type)
    private RadioGroup mRgPowerLineType;

    @FieldView(R.id.rg_power_motor)
    private RadioGroup mRgPowerMotor;

    @FieldView(R.id.layout_width_remark)
    private LinearLayout mLayoutWidthRemark;

    @FieldView(R.id.layout_height_remark)
    private LinearLayout mLayoutHeightRemark;

    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType; // 开合方式

    @FieldView(R.id.rg_lahe_type)
    private RadioGroup mRgLaHeType; // 拉合类型

    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;

    @FieldView(R.id.edit_width)
    private EditText mEdWidth;

    @FieldView(R.id.edit_height)
    private EditText mEdHeight;

    /**
     * This row is shown only while the width tag is "框内尺寸". isNull then requires a value and
     * isCommit compares it with the frame-width thresholds.
     */
    @FieldView(R.id.layout_width_frame)
    private LinearLayout mLayoutWidthFrame;

    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;

    @FieldView(R.id.layout_lahe)
    private LinearLayout mLayoutLaHe;
    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;

    @FieldView(R.id.layout_glass)
    private LinearLayout mLayoutGlass;

    @FieldView(R.id.layout_power_motor)
    private LinearLayout mLayoutPowerMotor;
    @FieldView(R.id.layout_power_line)
    private LinearLayout mLayoutPowerLine;



    // 台面凸出
    @FieldView(R.id.layout_convex_table)
    private LinearLayout mLayoutConvexTable;
    @FieldView(R.id.rg_convex_table)
    private RadioGroup mRgConvexTable;
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;


    // 左右上下加大尺寸
    @FieldView(R.id.layout_width_left)
    private LinearLayout mLayoutWidthLeft;
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;
    @FieldView(R.id.tv_width_left_title)
    private TextView mTvWidthLeftTitle;
    @FieldView(R.id.tv_width_right_title)
    private TextView mTvWidthRightTitle;
    @FieldView(R.id.layout_height_left)
    private LinearLayout mLayoutHeightLeft;
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;
    @FieldView(R.id.tv_height_left_title)
    private TextView mTvHeightLeftTitle;
    @FieldView(R.id.tv_height_right_title)
    private TextView mTvHeightRightTitle;

    /**
     * mTextWatcher shows this row when the typed height exceeds 350. That is the same limit as
     * isNull's stored 3500, where the climbing-equipment and owner-notice choices become required.
     */
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;

    @FieldView(R.id.tv_product)
    private TextView mTvProductName;

    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;

    @FieldView(R.id.layout_product)
    private LinearLayout mLayoutProduct;

    @FieldView(R.id.rb_layer_type1)
    private RadioButton mRbLayerType1;
    @FieldView(R.id.rb_layer_type2)
    private RadioButton mRbLayerType2;

    /**
     * The lower half of the form is revealed once a product is known, either in initData for edit
     * or copy, or after a product is picked.
     */
    @FieldView(R.id.layout_product_bottom)
    private LinearLayout mLayoutProductBottom;

    /**
     * One Intent field is reused for every screen this activity starts, so each use overwrites the
     * previous one.
     */
    private Intent mIntent;

    // 宽高的标签
    private ChangeListener mChangeListener;
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * This is the width tag list passed to the width dialog. Opening that dialog removes at most
     * one tag from it, depending on drive type, and the list is rebuilt from mTagWidthListTemp
     * when the drive type changes.
     */
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    /**
     * This list keeps the unfiltered width tags as loaded, either from the server reply or from
     * the local fallback. A change of drive type deep-copies it back into mTagWidthList so earlier
     * removals are undone.
     */
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    /**
     * These are the height tags for the height dialog. Choosing the width tag "框内尺寸" removes
     * "顶到台面" and "顶到地面" from this list, at most once each.
     */
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    /**
     * The product list is read from the serialized cache in onCreate. It is replaced by the list
     * the picker returns, in which one entry carries isSelect().
     */
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();

    /**
     * The parent measurement comes from the "data" extra. Its order detail id, image, type flags
     * and cache flag drive saving and navigation, and its map is the one actually submitted.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * The child measurement for the outside of the bay window comes from the "data2" extra. Every
     * form choice is written here, and on submit it is serialized into the parent's
     * "fullWallMeasure" entry.
     */
    private MeasureModel.MeasureBean measurePiaoBean = new MeasureModel.MeasureBean();
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_PHOTO_SELECT = 101;
    /**
     * This is the request code goCamera uses for the capture Intent.
     */
    private static final int REQUEST_CAMERA = 1006;
    /**
     * This is the request code for SelectProductActivity. onActivityResult matches it to read the
     * returned product list.
     */
    public static final int RESULT_CODE_PRODUCT = 4;

    private static final int MAX_ORDER_IMAGE = 4;
    /**
     * The order detail id is copied from measureBean in onCreate. It names the cache file and goes
     * into the height check request.
     */
    private String mOrderId;
    /**
     * This is the window-type value passed to AbkValueUtils.widthHeightTag when the tag request
     * fails. The install-type handlers and product selection set it to 6, or to 12 for install
     * type 4.
     */
    int windowTypeTag = 5;
    /**
     * This holds the last tag query string built by CommonUtils.getWidthTag and sent with
     * queryMeasureWidthAndHeightRemark.
     */
    String tags = "";
    // 已弹过的提醒
    private List<String> mDialogList = new ArrayList<>();

    /**
     * Both extras must be present. measureBean and measurePiaoBean are dereferenced at once, so a
     * missing extra fails here. The visibility of the window-line and curtain-box rows is set
     * before initData, so anything initData restores from the beans can still change those rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_bay_outside);
        ViewFind.bind(this);
        measureRemindDialog = new MeasureRemindDialog(mContext);
        measureBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        measurePiaoBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");
        mOrderId = measureBean.getOrderDetailsId();
        // The product list comes from a local serialized file rather than the network. The next
        // line calls getContext() on the result without a check, so this code expects that file to
        // be readable.
        ProductModel productModel = SerializerUtils.read("common/product_list.abk", ProductModel.class);
        mProductList.addAll(productModel.getContext());
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            mRbActionType1.setVisibility(View.GONE);
        }

        mBtnCommit.setOnClickListener(this);
        mLayoutProduct.setOnClickListener(this);
        mLayoutWidthRemark.setOnClickListener(this);
        mLayoutHeightRemark.setOnClickListener(this);

        // One shared watcher serves every numeric field. Whichever field changes, it also rechecks
        // mEdCurtain and mEdHeight, so the curtain checkbox and the height-type row stay current.
        mEdCurtain.addTextChangedListener(mTextWatcher);
        mEdWidth.addTextChangedListener(mTextWatcher);
        mEdWindowLine.addTextChangedListener(mTextWatcher);
        mEdWindowBoxHeight.addTextChangedListener(mTextWatcher);
        mEdHeight.addTextChangedListener(mTextWatcher);
        mEdManWidth.addTextChangedListener(mTextWatcher);
        mEdWindowBoxWidth.addTextChangedListener(mTextWatcher);

        mEditWidthLeft.addTextChangedListener(mTextWatcher);
        mEditWidthRight.addTextChangedListener(mTextWatcher);
        mEditHeightLeft.addTextChangedListener(mTextWatcher);
        mEditHeightRight.addTextChangedListener(mTextWatcher);
        mEdRemark.addTextChangedListener(mTextWatcherRemark);
        mCheckCurtain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEdCurtain.setText("");
                }
            }
        });

        mTvTitle.setText("飘窗外测量");
        // A plaster line value of 1 shows the window-line row with its label. That label text is
        // also what isNull shows as the toast when the field is left empty.
        if (measurePiaoBean.getPlasterLine() == 1) {
            mTvWindowLineRemark.setText("窗户上沿到石膏线底部的高度");
            mLayoutWindowLine.setVisibility(View.VISIBLE);
        }

        // Install types 1 and 4 have no window-line measurement, so the row is hidden and
        // windowToXHeight is set to -1. Any other positive type shows the row.
        if (measurePiaoBean.getInstallationType() > 0) {
            if (measurePiaoBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                    measurePiaoBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                mLayoutWindowLine.setVisibility(View.VISIBLE);
            } else {
                mLayoutWindowLine.setVisibility(View.GONE);
                measurePiaoBean.setWindowToXHeight(-1);
                mEdWindowLine.setText("");
            }
        }

        // A curtain box overrides the steps above. It hides the window-line row even if the
        // plaster line or install type showed it, and shows the box width and depth inputs
        // instead.
        if (measurePiaoBean.getCurtainBox() == 1) {
            mLayoutWindowBox.setVisibility(View.VISIBLE);
            mLayoutWindowLine.setVisibility(View.GONE);
            measurePiaoBean.setWindowToXHeight(-1);
            mEdWindowLine.setText("");
        } else {
            mLayoutWindowBox.setVisibility(View.GONE);
        }
        mRgLayer.setOnCheckedChangeListener(this);
        mRgMan.setOnCheckedChangeListener(this);
        mRgBaoType.setOnCheckedChangeListener(this);
        mRgActionType.setOnCheckedChangeListener(this);
        mRgKaiHeType.setOnCheckedChangeListener(this);
        mRgLaHeType.setOnCheckedChangeListener(this);
        mRgInstallType.setOnCheckedChangeListener(this);
        mRgGlass.setOnCheckedChangeListener(this);
        mRgBoomLength.setOnCheckedChangeListener(this);
        mRgHeight.setOnCheckedChangeListener(this);
        mRgLayerWeight.setOnCheckedChangeListener(this);
        mRgKaiHeChildType.setOnCheckedChangeListener(this);
        mRgInstallChildType.setOnCheckedChangeListener(this);
        mRgConvexTable.setOnCheckedChangeListener(this);
        // initData runs after most group listeners are attached, so its check() calls fire
        // onCheckedChanged and re-run the dependent show and hide logic. The power-line and motor
        // listeners are attached only after it, so restoring "no power" does not reopen the
        // owner-notice dialog.
        initData();
        mRgPowerLineType.setOnCheckedChangeListener(this);
        mRgPowerMotor.setOnCheckedChangeListener(this);

    }

    /**
     * This is where the camera writes its picture. goCamera sets it before starting capture.
     */
    private File cameraSavePath;
    /**
     * This is the Uri given to the camera as EXTRA_OUTPUT. On API 24 and above it is a content
     * Uri, otherwise a file Uri.
     */
    private Uri uri;

    /**
     * The photo is written to a timestamped file, for example "abk1700000000000.jpg", in the app's
     * external pictures directory. On API 24 and above the camera gets a content Uri from
     * FileProvider under authority "<package>.provider" together with a read grant. On older
     * versions it gets a plain file Uri.
     */
    private void goCamera() {//跳转相机
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk"
                + System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * A single reminder dialog is created in onCreate and reused. Each caller sets its title and
     * mode (1 or 2) before show(), so only the latest message is visible.
     */
    private MeasureRemindDialog measureRemindDialog;

    // 跟新数据
    private void initData() {

        // The form is filled only for edit or copy; a new measurement starts blank. The check()
        // calls below fire onCheckedChanged, so the order matters. The drive type is restored
        // before the opening type and glass choice, because showPowerLine clears those for manual
        // drive. The valance is restored before the edging, because "no valance" clears the
        // edging.
        if (measureBean.isEdit() || measureBean.isCopy()) {
            mLayoutProductBottom.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                mRbInstallType.setVisibility(View.INVISIBLE);
                mLayoutFloorDistance.setVisibility(View.GONE);
                if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) {
                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                }
                mLayoutMan.setVisibility(View.GONE);
                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
            }
            if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) {
                mLayoutMan.setVisibility(View.VISIBLE);
            } else {
                mLayoutMan.setVisibility(View.GONE);
            }
            mTvProductName.setText(measurePiaoBean.getCategoryName());
            if(measurePiaoBean.getCategoryName().contains("罗马杆")){
                mRbLayerType1.setText("单杆");
                mRbLayerType2.setText("双杆");
            }

            if (measurePiaoBean.getCategoryName().contains("直轨")) {
                mRbInstallType3.setVisibility(View.GONE);
            }
            // The boom-length row stays hidden even when a stored value is re-checked, so the
            // value is kept without being shown.
            mLayoutBoomLength.setVisibility(View.GONE);
            if (measurePiaoBean.getBoomLength() == 1) {
                mRgBoomLength.check(R.id.rb_boom_length1);
            } else if (measurePiaoBean.getBoomLength() == 2) {
                mRgBoomLength.check(R.id.rb_boom_length2);
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);
            }
            if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()
                    && (measurePiaoBean.getCategoryName().contains("直轨")
                    || measurePiaoBean.getCategoryName().contains("弯轨")
                    || measurePiaoBean.getCategoryName().equals("罗马杆")
            )) {
                mLayoutRingsNums.setVisibility(View.VISIBLE);
                // The count is written as a string by string concatenation, so a stored 0 appears
                // as "0" rather than as an empty field.
                mEditRingsNums.setText(measurePiaoBean.getPulleysOrRingsNums() + "");
                mTvRingsNums.setText("单层挂环数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                    mTvRingsNums.setText("单层吊环数量");
                    mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutRingsNums.setVisibility(View.GONE);
            }
            // The height-type row is visible only if a climbing-equipment answer (1 or 2) was
            // stored. mTextWatcher recomputes it from the height text as soon as mEdHeight is
            // filled further down.
            mLayoutHeightType.setVisibility(View.GONE);
            if (measurePiaoBean.getClimbEquipment() == 1) {
                mRgHeight.check(R.id.rb_height_type1);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            } else if (measurePiaoBean.getClimbEquipment() == 2) {
                mRgHeight.check(R.id.rb_height_type2);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            }
            if (measurePiaoBean.getInformOwnerFlag() == 1) {
                mRgHeight2.check(R.id.rb_height_type3);
            } else if (measurePiaoBean.getInformOwnerFlag() == 2) {
                mRgHeight2.check(R.id.rb_height_type4);
            }
            // Any drive type other than HAND is shown as electric, including an unset 0. Checking
            // rb_action_type2 then stores ELECTRIC in the bean through onCheckedChanged.
            if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                mRgActionType.check(R.id.rb_action_type1);
            } else {
                mRgActionType.check(R.id.rb_action_type2);
            }

            mLayoutLayer.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                mRgLayer.check(R.id.rb_layer_type1);
            } else if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {// 双层
                mRgLayer.check(R.id.rb_layer_type2);
            } else if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue()) {// 不加
                mRgLayer.check(R.id.rb_layer_type3);
            } else {
                mLayoutLayer.setVisibility(View.GONE);
            }
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            // Both LEFT and RIGHT power lines map to the single "has power" button
            // rb_power_line_type2. This works because the power-line listener is not attached yet,
            // so the bean's stored side is not overwritten.
            if (measurePiaoBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()
                    || measurePiaoBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()
            ) { // 有电源
                mRgPowerLineType.check(R.id.rb_power_line_type2);
            } else if (measurePiaoBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {// 没有电源
                mRgPowerLineType.check(R.id.rb_power_line_type3);
            } else {
                mLayoutPowerLine.setVisibility(View.GONE);
            }

            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()) { //   电机左边
                mRgPowerMotor.check(R.id.rb_power_motor1);
            } else if (measurePiaoBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {// 电机右边
                mRgPowerMotor.check(R.id.rb_power_motor2);
            } else {
                mLayoutPowerMotor.setVisibility(View.GONE);
            }

            if (measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                mRbKaiHeType1.setText("左拉");
                mRbKaiHeType2.setText("右拉");
                if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    mLayoutKaiHe.setVisibility(View.GONE);
                }
                if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) {
                    // 电动的不选择拉合方式
                    mRbKaiHeType1.setText("单开");
                    mRbKaiHeType2.setText("双开");
                    mLayoutKaiHe.setVisibility(View.VISIBLE);
                    if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                        mLayoutLaHe.setVisibility(View.GONE);
                    } else {
                        mLayoutLaHe.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLayoutLaHe.setVisibility(View.GONE);
                }
            }
            // The convex-table row's visibility is worked out twice. The block at 532 resets it
            // and shows it only for "梦幻帘" or "垂直帘" with electric drive and a curtain box, so the
            // answer restored here is kept in the radio group even when the row stays hidden.
            mLayoutConvexTable.setVisibility(View.GONE);
            if (measurePiaoBean.getIsConvexTable() == 1) {
                mRgConvexTable.check(R.id.rb_convex_table1);
                mLayoutConvexTable.setVisibility(View.VISIBLE);
                mLayoutConvexTableEdit.setVisibility(View.VISIBLE);
                if (measurePiaoBean.getConvexLength() > 0) {
                    mEditConvexTable.setText(StringUtils.getFormatNum(measurePiaoBean.getConvexLength()));
                }
            } else if (measurePiaoBean.getIsConvexTable() == 2) {
                mRgConvexTable.check(R.id.rb_convex_table2);
                mLayoutConvexTable.setVisibility(View.VISIBLE);
                mLayoutConvexTableEdit.setVisibility(View.GONE);
            }
            mLayoutConvexTable.setVisibility(View.GONE);
            if ((measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘"))
                    && measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                    && measurePiaoBean.getCurtainBox() == 1
            ) {
                mLayoutConvexTable.setVisibility(View.VISIBLE);
            }

            mLayoutWidthLeft.setVisibility(View.GONE);

            mLayoutHeightLeft.setVisibility(View.GONE);
            // The left, right, top and bottom add-on inputs apply only to install type 2 for the
            // matching industry, and not to "梦幻帘" or "垂直帘". A tag containing "成品" labels them as
            // already added; any other tag labels them as still needed.
            if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() &&
                    measurePiaoBean.getIndustryId().equals(Config.industryId) &&
                    (!measurePiaoBean.getCategoryName().equals("梦幻帘") &&
                            !measurePiaoBean.getCategoryName().equals("垂直帘"))) {

                // 左右加大

                if (measurePiaoBean.getFinishedLeftAdd() > 0) {
                    mEditWidthLeft.setText(StringUtils.getFormatNum(measurePiaoBean.getFinishedLeftAdd()));
                }
                if (measurePiaoBean.getFinishedRightAdd() > 0) {
                    mEditWidthRight.setText(StringUtils.getFormatNum(measurePiaoBean.getFinishedRightAdd()));
                }
                if (measurePiaoBean.getFinishedUpAdd() > 0) {
                    mEditHeightLeft.setText(StringUtils.getFormatNum(measurePiaoBean.getFinishedUpAdd()));
                }
                if (measurePiaoBean.getFinishedDownAdd() > 0) {
                    mEditHeightRight.setText(StringUtils.getFormatNum(measurePiaoBean.getFinishedDownAdd()));

                }
                mLayoutWidthLeft.setVisibility(View.VISIBLE);
                mLayoutHeightLeft.setVisibility(View.VISIBLE);
                if(measurePiaoBean.getWidthTag().contains("成品")){
                    mTvWidthLeftTitle.setText("左边已加");
                    mTvWidthRightTitle.setText("右边已加");
                    mEditWidthLeft.setHint("请输入左边已加尺寸");
                    mEditWidthRight.setHint("请输入右边已加尺寸");
                }else{
                    mTvWidthLeftTitle.setText("左边需加");
                    mTvWidthRightTitle.setText("右边需加");
                    mEditWidthLeft.setHint("请输入左边需加尺寸");
                    mEditWidthRight.setHint("请输入右边需加尺寸");
                }
                if(measurePiaoBean.getHeightTag().contains("成品")){
                    mTvHeightLeftTitle.setText("上边已加");
                    mTvHeightRightTitle.setText("下边已加");
                    mEditHeightLeft.setHint("请输入上边已加尺寸");
                    mEditHeightRight.setHint("请输入下边已加尺寸");
                }else{
                    mTvHeightLeftTitle.setText("上边需加");
                    mTvHeightRightTitle.setText("下边需加");
                    mEditHeightLeft.setHint("请输入上边需加尺寸");
                    mEditHeightRight.setHint("请输入下边需加尺寸");
                }
            }

            mLayoutKaiHe.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                mRgKaiHeType.check(R.id.rb_kaihe_type1);
            } else if (measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                mRgKaiHeType.check(R.id.rb_kaihe_type2);
            } else {
                mLayoutKaiHe.setVisibility(View.GONE);
            }
            mLayoutLaHe.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                mRgLaHeType.check(R.id.rb_lahe_type1);
            } else if (measurePiaoBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                mRgLaHeType.check(R.id.rb_lahe_type2);
            } else {
                mLayoutLaHe.setVisibility(View.GONE);
            }
            // 是否玻璃满墙
            mLayoutGlass.setVisibility(View.VISIBLE);
            // An empty or missing glass answer hides the row. Any stored value other than "是" is
            // shown as "否".
            if (StringUtils.isStringEmpty(measurePiaoBean.getGlassAllMetope())) {
                mLayoutGlass.setVisibility(View.GONE);
            } else {
                if (measurePiaoBean.getGlassAllMetope().equals("是")) {
                    mRgGlass.check(R.id.rb_glass_type1);
                } else {
                    mRgGlass.check(R.id.rb_glass_type2);
                }
            }

            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getKaiHeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type1);
            } else if (measurePiaoBean.getKaiHeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type2);
            } else {
                mLayoutKaiHeChild.setVisibility(View.GONE);
            }
            mLayoutInstallChild.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
                mRgInstallChildType.check(R.id.rb_install_child_type1);
            } else if (measurePiaoBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
                mRgInstallChildType.check(R.id.rb_install_child_type2);
            } else {
                mLayoutInstallChild.setVisibility(View.GONE);
            }
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getLayerChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
                mRgLayerWeight.check(R.id.rb_layer_weight1);
            } else if (measurePiaoBean.getLayerChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
                mRgLayerWeight.check(R.id.rb_layer_weight2);
            } else {
                mLayoutLayerWeight.setVisibility(View.GONE);
            }

            // Checking the install type fires the handler. It re-queries width and height tags and
            // recomputes the dependent rows. For types 1 and 4 it also sets windowToXHeight to -1,
            // so the restore at 706 then leaves the window-line field empty.
            if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                mRgInstallType.check(R.id.rb_install_type1);
            } else if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                mRgInstallType.check(R.id.rb_install_type2);
            } else if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
                mRgInstallType.check(R.id.rb_install_type3);
            } else if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                mRgInstallType.check(R.id.rb_install_type4);
            }
            if (measurePiaoBean.getWindowCurtain() == 1) { // 有窗幔
                mRgMan.check(R.id.rb_man_type1);
                mLayoutManInput.setVisibility(View.VISIBLE);
                // The valance width row is used only for "直轨" products when the parent's
                // bayWindowType is 3. isNull requires it under that same condition.
                if (measurePiaoBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                    mLayoutManWidth.setVisibility(View.VISIBLE);
                    if (measurePiaoBean.getCmWidth() > 0) {
                        mEdManWidth.setText(StringUtils.getFormatNum(measurePiaoBean.getCmWidth()));
                    }
                } else {
                    mLayoutManWidth.setVisibility(View.GONE);
                }
            } else if (measurePiaoBean.getWindowCurtain() == 0) {
                mRgMan.check(R.id.rb_man_type2);
                mLayoutManInput.setVisibility(View.GONE);
            }

            if (!StringUtils.isStringEmpty(measurePiaoBean.getBbqk())) {
                // The stored edging text picks the button. Text that matches none of the four
                // labels leaves the group unchecked, and isNull then asks for it again if there is
                // a valance.
                switch (measurePiaoBean.getBbqk()) {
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


            if (measurePiaoBean.getFrameInstallWidth() > 0) {
                mLayoutWidthFrame.setVisibility(View.VISIBLE);
                mEdWidthFrame.setText(StringUtils.getFormatNum(measurePiaoBean.getFrameInstallWidth()));
            }
            // Widths and heights are stored as tenths of the typed value and are formatted back
            // with StringUtils.getFormatNum. For example, a stored 1825 is expected to read back
            // as 182.5.
            mEdWidth.setText(StringUtils.getFormatNum(measurePiaoBean.getWidth()));
            mEdHeight.setText(StringUtils.getFormatNum(measurePiaoBean.getHeight()));


            mTvWidthRemark.setText(measurePiaoBean.getWidthTag());
            mTvHeightRemark.setText(measurePiaoBean.getHeightTag());
            // A ground height of -1 means the "to the floor" box was ticked. Only positive values
            // are written back as text, so 0 and -2 leave the field empty.
            if (measurePiaoBean.getGroundHeight() == -1) {
                mCheckCurtain.setChecked(true);
            } else if (measurePiaoBean.getGroundHeight() > 0) {
                mEdCurtain.setText(StringUtils.getFormatNum(measurePiaoBean.getGroundHeight()));
            }
            if (measurePiaoBean.getBoxWidth() > 0) {
                mEdWindowBoxWidth.setText(StringUtils.getFormatNum(measurePiaoBean.getBoxWidth()));
            }
            if (measurePiaoBean.getBoxHeight() > 0) {
                mEdWindowBoxHeight.setText(StringUtils.getFormatNum(measurePiaoBean.getBoxHeight()));
            }
            if (measurePiaoBean.getWindowToXHeight() > 0) {
                mEdWindowLine.setText(StringUtils.getFormatNum(measurePiaoBean.getWindowToXHeight()));
            }
            mEdRemark.setText(StringUtils.formatString(measurePiaoBean.getRemark()));

        }
    }

    /**
     * Clicks are ignored while checkClick.isClickEvent() returns false. The two tag rows need a
     * product first, because their dialogs and the tags depend on the category. The height row
     * also needs a typed height, because that height is sent to be checked.
     */
    @Override
    public void onClick(View v) {
        if (!checkClick.isClickEvent()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.layout_product:
                // The current list and the displayed name go to the picker, which returns the
                // whole list with one entry marked by isSelect(). onActivityResult reads that list
                // under RESULT_CODE_PRODUCT.
                mIntent = new Intent(mContext, SelectProductActivity.class);
                mIntent.putExtra("data", (Serializable) mProductList);
                mIntent.putExtra("data2", mTvProductName.getText().toString());
                startActivityForResult(mIntent, RESULT_CODE_PRODUCT);
                break;

            case R.id.layout_width_remark: // 宽
                if (StringUtils.isStringEmpty(measurePiaoBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                // The callback runs when the dialog confirms a non-empty tag. "框内尺寸" shows the
                // frame-width input and drops the floor and tabletop height tags. Any other tag
                // clears the frame width back to 0. Both paths then recompute the boom-length and
                // add-on rows.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            mTvWidthRemark.setText(str);
                            measurePiaoBean.setWidthTag(str);
                            if (str.equals("框内尺寸")) {
                                mLayoutWidthFrame.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到台面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到地面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                mLayoutWidthFrame.setVisibility(View.GONE);
                                mEdWidthFrame.setText("");
                                measurePiaoBean.setFrameInstallWidth(0);
                            }
                            showBoomLength();
                            showLeftAdd();
                        }
                    }
                };
                // Before the dialog opens, one tag is removed from the live list: the first whose
                // name contains "s" for electric drive, or "d" for manual drive. Opening the
                // dialog again removes the next such tag, until a drive change restores the list
                // from mTagWidthListTemp.
                for (int i = 0; i < mTagWidthList.size(); i++) {
                    if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("s")) {
                            mTagWidthList.remove(i);
                            break;
                        }
                    } else if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("d")) {
                            mTagWidthList.remove(i);
                            break;
                        }
                    }
                }
                SpaceEditDialog spaceEditDialog = new SpaceEditDialog(mContext, "宽度说明", "请输入哪里到哪里的宽度", mTvWidthRemark.getText().toString(),
                        mTagWidthList, mChangeListener);
                spaceEditDialog.setCancelable(false);
                spaceEditDialog.show();
                break;
            case R.id.layout_height_remark:
                if (StringUtils.isStringEmpty(measurePiaoBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                // The height is read once, when the row is clicked. The callback sends this
                // captured text, so a height typed while the dialog is open is not the one
                // checked.
                String heightTemp = mEdHeight.getText().toString();
                if (StringUtils.isStringEmpty(heightTemp)) {
                    ToastUtils.toast(mContext, "请输入高度");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            mTvHeightRemark.setText(str);
                            measurePiaoBean.setHeightTag(str);
                            Map<String, String> map = new HashMap<>();
                            map.put("orderDetailsId", mOrderId);
                            map.put("heightTag", str);
                            // The height sent is tenths as an integer, for example "182.5" becomes
                            // 1825. The map also carries the order detail id, the chosen tag and,
                            // if the parent already has an id, the measure id.
                            map.put("height", (int) (Double.parseDouble(heightTemp) * 10) + "");
                            if (!StringUtils.isStringEmpty(measureBean.getId())) {
                                map.put("measureId", measureBean.getId());
                            }
                            getMvpPresenter().checkMeasureData(map);
                            showLeftAdd();
                        }
                    }
                };
                SpaceEditDialog spaceEditDialogHeight = new SpaceEditDialog(mContext, "高度说明", "请输入哪里到哪里的高度",
                        mTvHeightRemark.getText().toString(), mTagHeightList, mChangeListener);
                spaceEditDialogHeight.setCancelable(false);
                spaceEditDialogHeight.show();
                break;
            case R.id.btn_next:
                // isNull returns true both for a missing field and when isCommit has just shown a
                // reminder. The user then taps again, and reminders already keyed in mDialogList
                // do not stop the next attempt.
                if (isNull()) {
                    return;
                }
                showLoadingDialog("");
                // The child takes the parent's images before both beans are turned into maps. The
                // child's map is embedded as a JSON string under "fullWallMeasure", so only one
                // request carries both measurements.
                measurePiaoBean.setImg(measureBean.getImg());
                try {
                    Map<String, String> map2 = CommonUtils.getMeasureMap(measureBean);
                    Map<String, String> map3 = CommonUtils.getMeasureMap(measurePiaoBean);
                    String map3Json = new Gson().toJson(map3);
                    map2.put("fullWallMeasure", map3Json);
                    // An edit of a locally cached entry skips the network and saves straight to
                    // the cache through gotoMeasureDetail. Other edits call editMeasure, and new
                    // entries call addMeasure.
                    if (measureBean.isEdit()) {
                        if (measureBean.isCache()) {
                            gotoMeasureDetail();
                        } else {
                            getMvpPresenter().editMeasure(map2);
                        }
                    } else {
                        getMvpPresenter().addMeasure(map2);
                    }
                } catch (Exception e) {
                    ToastUtils.toast(mContext, Config.FailMessage);
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * The watcher limits input to one decimal place and rejects a lone or doubled dot. It also
     * keeps the curtain checkbox and the tall-height row in step with the current text of
     * mEdCurtain and mEdHeight.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Each edit of the Editable below fires this method again, and the second pass finds
        // nothing left to trim. Example: "12.34" has its dot at 2 and two digits after it, so
        // delete(4,5) leaves "12.3". "12.." becomes "12." through the ".." rule.
        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            int posDot = temp.indexOf(".");
            int length = editable.toString().length();
            if (mEdCurtain.getText().toString().length() > 0) {
                mCheckCurtain.setChecked(false);
            }
            String heightText = mEdHeight.getText().toString();
            // The height text is parsed only when it is non-empty and not a lone dot. A height
            // above 350 shows the height-type row, matching isNull's check of the stored value
            // against 3500.
            if (heightText.length() > 0 && !heightText.equals(".")) {
                if (Float.parseFloat(heightText) > 350) {
                    mLayoutHeightType.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHeightType.setVisibility(View.GONE);
                }
            }
            if (length == 1 && temp.equals(".")) {
                editable.clear();
            }
            // A text without a dot (-1) or starting with one (0) skips the decimal trimming.
            if (posDot <= 0) return;
            if (temp.length() - posDot - 1 > 1) {
                editable.delete(posDot + 2, posDot + 3);
            }
            if (editable.toString().contains("..")) {
                editable.delete(editable.length() - 1, editable.length());

            }
        }
    };


    /**
     * The counter shows the remark length out of 100, for example "37/100". It only reports the
     * length; it does not cut the text.
     */
    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mTvRemarkCount.setText(mEdRemark.getText().toString().length() + "/100");
        }
    };


    /**
     * Every registered radio group lands here, and the checked button's id selects what is written
     * to measurePiaoBean. clearCheck() reports -1, which matches no case, so clearing a group
     * leaves the bean value as it was.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Choosing a valance shows its inputs. The width input appears only for "直轨" with the
            // parent's bayWindowType equal to 3, the same condition isNull uses to require it.
            case R.id.rb_man_type1: // 幔
                measurePiaoBean.setWindowCurtain(1);
                mLayoutManInput.setVisibility(View.VISIBLE);
                if (measurePiaoBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                    mLayoutManWidth.setVisibility(View.VISIBLE);
                } else {
                    mLayoutManWidth.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_man_type2: // 不幔
                measurePiaoBean.setWindowCurtain(0);
                mLayoutManInput.setVisibility(View.GONE);
                measurePiaoBean.setBbqk("");
                mRgBaoType.clearCheck();
                break;
            // 包边
            case R.id.rb_bao_type1: // 两边包边
                measurePiaoBean.setBbqk("两侧包边");
                break;
            case R.id.rb_bao_type2: // 左边包边
                measurePiaoBean.setBbqk("左侧包边");
                break;
            case R.id.rb_bao_type3: // 右侧包边
                measurePiaoBean.setBbqk("右侧包边");
                break;
            case R.id.rb_bao_type4: // 不包边
                measurePiaoBean.setBbqk("无包边");
                break;
            case R.id.rb_convex_table1: // 有凸出
                measurePiaoBean.setIsConvexTable(1);
                mLayoutConvexTableEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_convex_table2: // 无凸出
                measurePiaoBean.setIsConvexTable(2);
                mLayoutConvexTableEdit.setVisibility(View.GONE);
                break;
            case R.id.rb_layer_type1: // 单层
                measurePiaoBean.setLayers(MeasureEnums.LayerTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_type2: // 双层
                measurePiaoBean.setLayers(MeasureEnums.LayerTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_type3: // 不加
                measurePiaoBean.setLayers(MeasureEnums.LayerTypeEnum.NOT.getValue());
                initSelectItem();
                break;
            case R.id.rb_layer_weight1:
                measurePiaoBean.setLayerChild(MeasureEnums.YesNotEnum.NOT.getValue());
                break;
            case R.id.rb_layer_weight2:
                measurePiaoBean.setLayerChild(MeasureEnums.YesNotEnum.YES.getValue());
                break;

            // Top mounting (type 1) and type 4 have no window-line distance, so it is set to -1
            // and cleared. Types 2 and 3 show the row unless there is a curtain box. All four
            // types reload the tags and recompute the dependent rows. Type 4 sets windowTypeTag to
            // 12 for the fallback tags; the others set 6.
            case R.id.rb_install_type1:
                measurePiaoBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE1.getValue());
                mLayoutWindowLine.setVisibility(View.GONE);
                measurePiaoBean.setWindowToXHeight(-1);
                mEdWindowLine.setText("");
                windowTypeTag = 6;
                tags = CommonUtils.getWidthTag(3, 2, measurePiaoBean.getCategoryId(), measurePiaoBean.getCurtainBox(), measurePiaoBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                showLeftAdd();
                break;
            case R.id.rb_install_type2:
                measurePiaoBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE2.getValue());
                if (measurePiaoBean.getCurtainBox() != 1) {
                    mLayoutWindowLine.setVisibility(View.VISIBLE);
                }
                windowTypeTag = 6;
                tags = CommonUtils.getWidthTag(3, 2, measurePiaoBean.getCategoryId(), measurePiaoBean.getCurtainBox(), measurePiaoBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                showLeftAdd();
                break;
            case R.id.rb_install_type3:
                measurePiaoBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE3.getValue());
                if (measurePiaoBean.getCurtainBox() != 1) {
                    mLayoutWindowLine.setVisibility(View.VISIBLE);
                }
                windowTypeTag = 6;
                tags = CommonUtils.getWidthTag(3, 2, measurePiaoBean.getCategoryId(), measurePiaoBean.getCurtainBox(), measurePiaoBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                showLeftAdd();
                break;
            case R.id.rb_install_type4:
                measurePiaoBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE4.getValue());
                mLayoutWindowLine.setVisibility(View.GONE);
                measurePiaoBean.setWindowToXHeight(-1);
                mEdWindowLine.setText("");
                windowTypeTag = 12;
                tags = CommonUtils.getWidthTag(3, 2, measurePiaoBean.getCategoryId(), measurePiaoBean.getCurtainBox(), measurePiaoBean.getPlasterLine());

                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                showBoomLength();
                showLeftAdd();
                break;
            // A drive change first resets the power, opening and glass rows, then the
            // layer-dependent rows. It also rebuilds the live width tags from the unfiltered copy,
            // because the width dialog removes tags according to the drive type.
            case R.id.rb_action_type1: // 手动
                measurePiaoBean.setDriveType(MeasureEnums.DriveTypeEnum.HAND.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                break;
            case R.id.rb_action_type2: // 电动
                measurePiaoBean.setDriveType(MeasureEnums.DriveTypeEnum.ELECTRIC.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                break;
            case R.id.rb_glass_type1: // 是
                measurePiaoBean.setGlassAllMetope("是");
                break;
            case R.id.rb_glass_type2: // 否
                measurePiaoBean.setGlassAllMetope("否");
                break;
            case R.id.rb_power_motor1: // 电机左边
                measurePiaoBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.LEFT.getValue());
                break;
            case R.id.rb_power_motor2: // 电机右边
                measurePiaoBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());
                break;
            case R.id.rb_boom_length1:
                measurePiaoBean.setBoomLength(1);
                break;
            case R.id.rb_boom_length2:
                measurePiaoBean.setBoomLength(2);
                break;
            case R.id.rb_power_line_type1: // 电源左边
                measurePiaoBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.LEFT.getValue());
                showPowerLine();
                break;
            case R.id.rb_power_line_type2: // 电源右边
                measurePiaoBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());
                showPowerLine();
                break;
            case R.id.rb_power_line_type3: // 暂无电源
                measurePiaoBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.NOT.getValue());
                showPowerLine();
                // Choosing "no power" asks whether the owner has been told. A non-empty answer
                // from the dialog stores isInformContact 1; an empty one stores 2.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (!StringUtils.isStringEmpty(str)) {
                            measurePiaoBean.setIsInformContact(1);
                        } else { // 取消
                            measurePiaoBean.setIsInformContact(2);
                        }
                    }
                };
                CustomDialog dialog = new CustomDialog(mContext, "是否已告知业主需要提前预留电源位置", "", "未告知", "已告知", mChangeListener);
                dialog.show();
                break;
            case R.id.rb_kaihe_type1:
                measurePiaoBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_kaihe_type2:
                measurePiaoBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            case R.id.rb_lahe_type1:
                measurePiaoBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());
                initSelectItem();
                break;
            case R.id.rb_lahe_type2:
                measurePiaoBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());
                initSelectItem();
                break;
            case R.id.rb_kaihe_child_type1:
                measurePiaoBean.setKaiHeChild(MeasureEnums.YesNotEnum.NOT.getValue());
                break;
            case R.id.rb_kaihe_child_type2:
                measurePiaoBean.setKaiHeChild(MeasureEnums.YesNotEnum.YES.getValue());
                break;
            case R.id.rb_install_child_type1:
                measurePiaoBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.NOT.getValue());
                break;
            case R.id.rb_install_child_type2:
                measurePiaoBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.YES.getValue());
                break;
        }
    }

    /**
     * An unset drive type (0) changes nothing. Electric drive shows the power, motor and glass
     * rows, and hides and resets the motor when there is no power. Manual drive hides these rows
     * and zeroes their values. The opening and pull rows then follow the product and drive, and
     * the convex-table row is kept only for "梦幻帘" or "垂直帘" with electric drive and a curtain box.
     */
    private void showPowerLine() { // 显示电源线
        if (measurePiaoBean.getDriveType() == 0) {
            return;
        }
        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) { // 电动
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {//暂无电源
                mLayoutPowerMotor.setVisibility(View.GONE);
                mRgPowerMotor.clearCheck();
                measurePiaoBean.setMotorPosition(0);
            }
            mLayoutGlass.setVisibility(View.VISIBLE);
        } else {//手拉
            mLayoutPowerLine.setVisibility(View.GONE);
            mLayoutPowerMotor.setVisibility(View.GONE);
            mLayoutGlass.setVisibility(View.GONE);
            // The group is cleared as well as hidden, because isNull reads the checked button and
            // not the bean. The bean's kaiHe is not reset here, since clearCheck leaves the bean
            // untouched.
            mRgPowerLineType.clearCheck();
            mRgPowerMotor.clearCheck();
            mRgKaiHeType.clearCheck();
            mRgGlass.clearCheck();
            measurePiaoBean.setPowerLine(0);
            measurePiaoBean.setMotorPosition(0);
            measurePiaoBean.setGlassAllMetope("");
        }

        if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) { // 电动的不选择拉合方式
            mLayoutKaiHe.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                mLayoutLaHe.setVisibility(View.GONE);
                mRgLaHeType.clearCheck();
                measurePiaoBean.setPullCloseType(0);
            } else {
                mLayoutLaHe.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside "梦幻帘" and "垂直帘", electric drive for the matching industry has no opening or
            // pull choice, and both are zeroed. In every other case the opening choice stays and
            // only the pull choice is cleared.
            if ((measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue())
                    && measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                mLayoutKaiHe.setVisibility(View.GONE);
                mLayoutLaHe.setVisibility(View.GONE);
                mRgKaiHeType.clearCheck();
                mRgLaHeType.clearCheck();
                measurePiaoBean.setKaiHe(0);
                measurePiaoBean.setPullCloseType(0);
            } else {
                mLayoutKaiHe.setVisibility(View.VISIBLE);
                mLayoutLaHe.setVisibility(View.GONE);
                mRgLaHeType.clearCheck();
                measurePiaoBean.setPullCloseType(0);
            }
        }
        mLayoutConvexTable.setVisibility(View.GONE);
        if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) { // 电动且有窗帘盒时显示台面凸出
            if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                    measurePiaoBean.getCurtainBox() == 1) {
                mLayoutConvexTable.setVisibility(View.VISIBLE);
            } else {
                mRgConvexTable.clearCheck();
                measurePiaoBean.setIsConvexTable(0);
                measurePiaoBean.setConvexLength(0);
            }
        } else {
            mRgConvexTable.clearCheck();
            measurePiaoBean.setIsConvexTable(0);
            measurePiaoBean.setConvexLength(0);
        }
    }


    /**
     * The row is hidden on both paths. Only the path for a "成品尺寸" tag, install type 4, a rail and
     * electric drive keeps the stored boomLength; all other cases, including an empty tag or
     * category, reset it to 0.
     */
    private void showBoomLength() { // 显示大小直杆拉
        if (StringUtils.isStringEmpty(measurePiaoBean.getWidthTag()) || StringUtils.isStringEmpty(measurePiaoBean.getCategoryName())) {
            mLayoutBoomLength.setVisibility(View.GONE);
            measurePiaoBean.setBoomLength(0);
            return;
        }
        if (measurePiaoBean.getWidthTag().contains("成品尺寸")
                && measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()
                && (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨"))
                && measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
        ) {
            mLayoutBoomLength.setVisibility(View.GONE);
        } else {
            mLayoutBoomLength.setVisibility(View.GONE);
            measurePiaoBean.setBoomLength(0);
        }
    }

    // 成品对应的左右上下加大尺寸
    private void showLeftAdd() {
        // Both add-on rows start hidden, and the width row is shown only for install type 2, the
        // matching industry, and a product other than "梦幻帘" or "垂直帘". The height row also needs a
        // chosen height tag. The typed values are not cleared, and isNull still saves any that are
        // non-empty.
        mLayoutWidthLeft.setVisibility(View.GONE);
        mLayoutHeightLeft.setVisibility(View.GONE);
        if (StringUtils.isStringEmpty(measurePiaoBean.getWidthTag()) || StringUtils.isStringEmpty(measurePiaoBean.getCategoryName())) {
            return;
        }
        if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() &&
                measurePiaoBean.getIndustryId().equals(Config.industryId) &&
                (!measurePiaoBean.getCategoryName().equals("梦幻帘") &&
                        !measurePiaoBean.getCategoryName().equals("垂直帘"))) {

            // 左右加大
            mLayoutWidthLeft.setVisibility(View.VISIBLE);
            if(measurePiaoBean.getWidthTag().contains("成品")){
                mTvWidthLeftTitle.setText("左边已加");
                mTvWidthRightTitle.setText("右边已加");
                mEditWidthLeft.setHint("请输入左边已加尺寸");
                mEditWidthRight.setHint("请输入右边已加尺寸");
            }else{
                mTvWidthLeftTitle.setText("左边需加");
                mTvWidthRightTitle.setText("右边需加");
                mEditWidthLeft.setHint("请输入左边需加尺寸");
                mEditWidthRight.setHint("请输入右边需加尺寸");
            }
            if (StringUtils.isStringEmpty(measurePiaoBean.getHeightTag())) {
                return;
            }
            mLayoutHeightLeft.setVisibility(View.VISIBLE);
            if(measurePiaoBean.getHeightTag().contains("成品")){
                mTvHeightLeftTitle.setText("上边已加");
                mTvHeightRightTitle.setText("下边已加");
                mEditHeightLeft.setHint("请输入上边已加尺寸");
                mEditHeightRight.setHint("请输入下边已加尺寸");
            }else{
                mTvHeightLeftTitle.setText("上边需加");
                mTvHeightRightTitle.setText("下边需加");
                mEditHeightLeft.setHint("请输入上边需加尺寸");
                mEditHeightRight.setHint("请输入下边需加尺寸");
            }
        }
    }

    /**
     * Recomputes the rows that depend on drive type, product, layers, opening and install type,
     * and resets the value of each hidden row to 0. It may also show manual-drive reminders. Each
     * reminder is keyed in mDialogList, so it appears once per screen visit.
     */
    private void initSelectItem() {

        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                measurePiaoBean.getCategoryName().contains("弯轨") &&
                measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
        } else {
            mLayoutLayerWeight.setVisibility(View.GONE);
            mRgLayerWeight.clearCheck();
            measurePiaoBean.setLayerChild(0);
        }
        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                // A manual "罗马杆" gets the "33" reminder once, and with top mounting also the "30"
                // reminder once. Because this runs on every related change, the keys keep the
                // dialog from returning.
                if (!mDialogList.contains("33")) {
                    measureRemindDialog.setTitle("一般飘窗内选择轨道，很少选罗马杆，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("33");
                }
                if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                    if (!mDialogList.contains("30")) {
                        measureRemindDialog.setTitle("罗马杆顶装比较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("30");
                    }
                }

            } else if (measurePiaoBean.getCategoryName().contains("直轨") ||
                    measurePiaoBean.getCategoryName().contains("弯轨")
            ) {
                // The "32" key is recorded only when install type 2 is set. A manual rail with
                // another install type therefore still gets the reminder once type 2 is chosen
                // later.
                if (!mDialogList.contains("32")) {
                    if(measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()){
                        measureRemindDialog.setTitle("轨道侧装较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("32");
                    }
                }
            }
        }

        // For LVMI rail orders the "to the floor" checkbox is hidden, so a ground height has to be
        // typed. Nothing here shows the box again.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()
                && (measurePiaoBean.getCategoryName().contains("直轨")
                    || measurePiaoBean.getCategoryName().contains("弯轨"))
        ) {
            mCheckCurtain.setVisibility(View.GONE);
        }

        if ((measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) &&
                measurePiaoBean.getCategoryName().contains("弯轨") && measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else {
            mLayoutKaiHeChild.setVisibility(View.GONE);
            mRgKaiHeChildType.clearCheck();
            measurePiaoBean.setKaiHeChild(0);
        }

        if ((measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) &&
                (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) &&
                measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() &&
                measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()
        ) {
            mLayoutInstallChild.setVisibility(View.VISIBLE);
        } else {
            mLayoutInstallChild.setVisibility(View.GONE);
            mRgInstallChildType.clearCheck();
            measurePiaoBean.setInstallationTypeChild(0);
        }
        // Type 4 with a rail asks for the pulley count and shows the remark. With "罗马杆" it asks
        // for the hanging-ring count and hides the remark.
        if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()
                && (measurePiaoBean.getCategoryName().contains("直轨")
                    || measurePiaoBean.getCategoryName().contains("弯轨")
                    || measurePiaoBean.getCategoryName().equals("罗马杆"))
        ) {
            mLayoutRingsNums.setVisibility(View.VISIBLE);
            if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) {
                mTvRingsNums.setText("单层挂环数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
            }
            if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                mTvRingsNums.setText("单层吊环数量");
                mTvRingsNumsRemark.setVisibility(View.GONE);
            }
        } else {
            mLayoutRingsNums.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Every reply first hides the loading dialog. 1238 offers "finish", which opens the order
     * detail, or "add again", which opens a new simple entry; both clear the back stack. 12351
     * carries a TagsModel. 12381 goes to the detail screen.
     */
    @Override
    public void resultSuccess(Object data, int requestType) {
        hideLoadingDialog();
        switch (requestType) {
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
                        } else { // 继续添加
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
                CustomDialog dialog = new CustomDialog(mContext, "数据提交成功！", "是否继续添加测量数据？", "完成", getString(R.string.btn_name_readd), mChangeListener);
                dialog.show();
                break;
            case 12351:
                TagsModel model = (TagsModel) data;
                // An empty or missing tag list returns early and keeps whatever tags were loaded
                // before.
                if (model.getContext() == null || model.getContext().size() == 0) {
                    return;
                }
                mTagWidthList.clear();
                mTagWidthListTemp.clear();
                mTagHeightList.clear();
                // Names containing "w" are width tags and all others are height tags. Both lose
                // their first two characters, for example "w_顶到地面" becomes "顶到地面". The width tag
                // objects go into both width lists by reference; only the later deepCopy separates
                // them.
                for (int i = 0; i < model.getContext().size(); i++) {
                    if (model.getContext().get(i).getName().contains("w")) { // 宽
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagWidthList.add(model.getContext().get(i));
                        mTagWidthListTemp.add(model.getContext().get(i));
                    } else { // 高
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagHeightList.add(model.getContext().get(i));
                    }
                }


                break;
            case 12381:
                gotoMeasureDetail();
                break;
        }

    }

    /**
     * Every failure hides the loading dialog. 12351 replaces all three tag lists with local tags
     * built from windowTypeTag and the parent's curtain-box and plaster-line values. 1238 and
     * 12381 show codes containing 21407 or 21406 in the reminder dialog and others as a toast.
     * 1239 marks the child with a data warning and shows its message once, under key "50".
     */
    @Override
    public void resultFailure(String strInfo, String errorCode, int requestType) {
        hideLoadingDialog();

        switch (requestType) {
            case 12351:
                mTagWidthList.clear();
                mTagWidthList.addAll(AbkValueUtils.widthHeightTag(1, windowTypeTag, measurePiaoBean.getCategoryName(), measureBean.getCurtainBox(), measureBean.getPlasterLine()));
                mTagWidthListTemp.clear();
                mTagWidthListTemp.addAll(mTagWidthList);
                mTagHeightList.clear();
                mTagHeightList.addAll(AbkValueUtils.widthHeightTag(2, windowTypeTag, measurePiaoBean.getCategoryName(), measureBean.getCurtainBox(), measureBean.getPlasterLine()));
                return;
            case 1238:
            case 12381:
                if (errorCode.contains("21407") || errorCode.contains("21406")) {
                    measureRemindDialog.setTitle(strInfo, 1);
                    measureRemindDialog.show();
                } else {
                    ToastUtils.toast(mContext, strInfo);
                }

                ErrorUtils.errorCode(this, errorCode);
                return;
        }
        if (requestType == 1239) {
            measurePiaoBean.setMeasureDataWarn(true);
            if (!mDialogList.contains("50")) {
                measureRemindDialog.setTitle(strInfo, 1);
                measureRemindDialog.show();
                mDialogList.add("50");
            }
        } else {
            ToastUtils.toast(mContext, strInfo);
        }
        ErrorUtils.errorCode(this, errorCode);

    }

    /**
     * After saving locally, the dialog offers "finish", which opens the order detail, or "add
     * again", which starts a new simple entry for the same order. Both clear the back stack and
     * close this screen.
     */
    private void showSaveCache() {
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String str) {
                if (StringUtils.isStringEmpty(str)) {
                    mIntent = new Intent(mContext, OrderDetailActivity.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                } else { // 继续添加
                    mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.putExtra("type", measureBean.getMeasureType());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }
            }
        };
        CustomDialog dialog = new CustomDialog(mContext, "数据已保存到手机！", "有网络后，提交数据后再申请验收。", "完成", getString(R.string.btn_name_readd), mChangeListener);
        dialog.show();
    }

    /**
     * The entry being saved is removed from the cached list first. Either its gmtCreated matches,
     * after which the loop stops, or a non-empty id matches. The bean then gets a fresh timestamp
     * and its child, and is put first, ahead of the remaining entries. The list is written back
     * under the same order detail file name.
     */
    private void saveNewCaChe() {
        String cacheFile = SerializerUtils.getItemCacheName("common/measure_list_item_cache_", measureBean.getOrderDetailsId());
        MeasureModel measurePiaoModel = SerializerUtils.read(cacheFile, MeasureModel.class);
        if (measurePiaoModel != null && measurePiaoModel.getContext() != null && measurePiaoModel.getContext().size() > 0) {
            for (int i = 0; i < measurePiaoModel.getContext().size(); i++) {
                if (measurePiaoModel.getContext().get(i).getGmtCreated().equals(measureBean.getGmtCreated())) {
                    measurePiaoModel.getContext().remove(i);
                    break;
                } else if (!StringUtils.isStringEmpty(measurePiaoModel.getContext().get(i).getId()) && measurePiaoModel.getContext().get(i).getId().equals(measureBean.getId())) {
                    measurePiaoModel.getContext().remove(i);
                }
            }
        }

        List<MeasureModel.MeasureBean> totalList = new ArrayList<>();
        measureBean.setGmtCreated(TimeUtils.getNowMills());
        measureBean.setMeasureSon(measurePiaoBean);
        totalList.add(measureBean);
        if (measurePiaoModel != null && measurePiaoModel.getContext() != null) {
            totalList.addAll(measurePiaoModel.getContext());
        } else {
            measurePiaoModel = new MeasureModel();
        }
        measurePiaoModel.getContext().clear();
        measurePiaoModel.setContext(totalList);
        SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), measurePiaoModel);
    }

    /**
     * Cached entries are saved locally before leaving. The parent carries the child into
     * MeasureBayDetailActivity, and FLAG_ACTIVITY_CLEAR_TOP together with finish() keeps this form
     * off the back stack.
     */
    private void gotoMeasureDetail() {
        if (measureBean.isCache()) {
            saveNewCaChe();
        }
        ToastUtils.show(mContext, "修改成功!");
        measureBean.setMeasureSon(measurePiaoBean);
        Intent intent = MeasureBayDetailActivity.getIntent(mContext, measureBean.getId(), 70, measureBean.getTaobaoType(),measureBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Edits are marked as cached and saved through gotoMeasureDetail. New entries get the order
     * id, a timestamp and the child, are put first in the cached list (a new list if none exists),
     * are written back, and end with the saved dialog.
     */
    private void saveData() {
        if (measureBean.isEdit()) {
            measureBean.setCache(true);
            gotoMeasureDetail();
        } else {
            measureBean.setCache(true);
            measureBean.setOrderDetailsId(mOrderId);
            measureBean.setGmtCreated(TimeUtils.getNowMills());
            measureBean.setMeasureSon(measurePiaoBean);
            MeasureModel measureModel = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), MeasureModel.class);
            if (measureModel == null) {
                List<MeasureModel.MeasureBean> list = new ArrayList<>();
                list.add(measureBean);
                measureModel = new MeasureModel();
                measureModel.context = new ArrayList<>();
                measureModel.setContext(list);
            } else {
                List<MeasureModel.MeasureBean> list = new ArrayList<>();
                list.add(measureBean);
                list.addAll(measureModel.getContext());
                measureModel.getContext().clear();
                measureModel.setContext(list);
            }
            SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), measureModel);
            showSaveCache();
        }
    }

    /**
     * Checks run in screen order, and the first failure shows a toast and returns true. Values are
     * parsed into the child as they pass, so an aborted submit may already have changed some
     * fields. The method returns false only when isCommit passes, after setting the data-warning
     * flag.
     */
    private boolean isNull() {
        if (TextUtils.isEmpty(mTvProductName.getText().toString())) {
            ToastUtils.toast(mContext, "请选择产品名称");
            return true;
        }
        if (mRgActionType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择驱动方式");
            return true;
        }
        // The layer choice is required only outside the matching industry. For that industry
        // initData and product selection hide the layer row.
        if (!measurePiaoBean.getIndustryId().equals(Config.industryId)) {
            if (mRgLayer.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择层数");
                return true;
            }
        }
        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                measurePiaoBean.getCategoryName().contains("弯轨") &&
                measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()
        ) {
            if (mRgLayerWeight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否预留双层位置");
                return true;
            }
        }
        if (mRgInstallType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择安装方式");
            return true;
        }

        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) &&
                measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() &&
                measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            if (mRgInstallChildType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否配双层侧装码");
                return true;
            }
        }
        // Electric drive needs a power choice and a glass choice. The motor side is needed only
        // when rb_power_line_type2 ("has power") is checked, so "no power" skips it.
        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (mRgPowerLineType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无电源");
                return true;
            } else if (mRgPowerLineType.getCheckedRadioButtonId() == R.id.rb_power_line_type2) {
                if (mRgPowerMotor.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择电机位置");
                    return true;
                }
            }
            if (mRgGlass.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否玻璃满墙");
                return true;
            }
        }
        // "梦幻帘" and "垂直帘" always need the opening type, and with manual drive also the pull type.
        // Other products need the opening type for manual drive, or for any industry other than
        // Config.industryId.
        if ((measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘"))) {
            if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择开合方式");
                return true;
            } else if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                if (mRgLaHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择拉合方式");
                    return true;
                }
            }
        } else {
            if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() ||
                    !measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择开合方式");
                    return true;
                }
            }
        }
        if ((measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) &&
                measurePiaoBean.getCategoryName().contains("弯轨") &&
                measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            if (mRgKaiHeChildType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择布滑动方向");
                return true;
            }
        }
        if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) {
            if (mRgMan.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无窗幔");
                return true;
            } else {
                if (measurePiaoBean.getCategoryName().contains("直轨") && mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1 && measureBean.getBayWindowType() == 3) {
                    if (TextUtils.isEmpty(mEdManWidth.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入窗幔宽度");
                        return true;
                    } else {
                        measurePiaoBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));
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

        if (TextUtils.isEmpty(mEdWidth.getText().toString())) {
            ToastUtils.toast(mContext, "请输入宽度");
            return true;
        }
        // Typed sizes are stored as integer tenths, for example "182.5" becomes 1825. The limits
        // here and in isCommit use that scale, so isCommit's 130 stands for the "13厘米" in its
        // message.
        measurePiaoBean.setWidth((int) (Double.parseDouble(mEdWidth.getText().toString()) * 10));

        if (TextUtils.isEmpty(mTvWidthRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选择哪里到哪里的宽度");
            return true;
        }
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (TextUtils.isEmpty(mEdWidthFrame.getText().toString())) {
                ToastUtils.toast(mContext, "请输入框内安装面宽度");
                return true;
            }
            measurePiaoBean.setFrameInstallWidth((int) (Double.parseDouble(mEdWidthFrame.getText().toString()) * 10));
        }
        measurePiaoBean.setWidthTag(mTvWidthRemark.getText().toString());

        if (TextUtils.isEmpty(mEdHeight.getText().toString())) {
            ToastUtils.toast(mContext, "请输入高度");
            return true;
        }
        measurePiaoBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        if (TextUtils.isEmpty(mTvHeightRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选哪里到哪里的高度");
            return true;
        }
        measurePiaoBean.setHeightTag(mTvHeightRemark.getText().toString());
        if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) {
            if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                    measurePiaoBean.getCurtainBox() == 1
            ) { // 是否有凸出
                if (mRgConvexTable.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择有无台面凸出");
                    return true;
                } else {
                    if (mRgConvexTable.getCheckedRadioButtonId() == R.id.rb_convex_table1) { // 有
                        if (TextUtils.isEmpty(mEditConvexTable.getText().toString())) {
                            ToastUtils.toast(mContext, "请输入台面凸出尺寸");
                            return true;
                        } else {
                            measurePiaoBean.setConvexLength((int) (Double.parseDouble(mEditConvexTable.getText().toString()) * 10));
                        }
                    }
                }
            }
        }

        if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                (measurePiaoBean.getCategoryName().contains("直轨") ||
                        measurePiaoBean.getCategoryName().contains("弯轨") ||
                        measurePiaoBean.getCategoryName().equals("罗马杆")
                )) {
            if (TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                    ToastUtils.toast(mContext, "请输入单层吊环数量");
                }
                else {
                    ToastUtils.toast(mContext, "请输入单层滑轮数量");
                }
                return true;
            }
            measurePiaoBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
        }
        // Above 3500 (350 typed) both climbing questions become required and are stored as 1 or 2.
        // At or below it, both are reset to 0, so answers given while the height was larger are
        // dropped.
        if (measurePiaoBean.getHeight() > 3500) {
            if (mRgHeight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否通知业主搭建登高设备");
                return true;
            } else if (mRgHeight.getCheckedRadioButtonId() == R.id.rb_height_type1) {
                measurePiaoBean.setClimbEquipment(1);
            } else {
                measurePiaoBean.setClimbEquipment(2);
            }

            if (mRgHeight2.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否已告知业主需搭好脚手架才能安装");
                return true;
            } else if (mRgHeight2.getCheckedRadioButtonId() == R.id.rb_height_type3) {
                measurePiaoBean.setInformOwnerFlag(1);
            } else {
                measurePiaoBean.setInformOwnerFlag(2);
            }
        } else {
            measurePiaoBean.setClimbEquipment(0);
            measurePiaoBean.setInformOwnerFlag(0);
        }

        // The floor distance is optional for the matching industry except for "梦幻帘" and "垂直帘".
        // Otherwise text or the tick is required. When both are present the tick wins and stores
        // -1, because it is applied second.
        if ((measurePiaoBean.getIndustryId().equals(Config.industryId) &&
                (!measurePiaoBean.getCategoryName().equals("梦幻帘") && !measurePiaoBean.getCategoryName().equals("垂直帘"))
        )
                || !TextUtils.isEmpty(mEdCurtain.getText().toString()) ||
                mCheckCurtain.isChecked()) {
            if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
                measurePiaoBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
            }
            if (mCheckCurtain.isChecked()) {
                measurePiaoBean.setGroundHeight(-1);
            }
        } else {
            ToastUtils.toast(mContext, "请输入窗帘离地距离");
            return true;
        }
        // With a curtain box, both its width and depth are required and stored as tenths.
        // isCommit's box limits then read boxWidth.
        if (measurePiaoBean.getCurtainBox() == 1) { // 盒子宽高 有窗帘盒必填

            if (TextUtils.isEmpty(mEdWindowBoxWidth.getText().toString())) {
                ToastUtils.toast(mContext, "请输入窗帘盒宽度");
                return true;
            }
            measurePiaoBean.setBoxWidth((int) (Double.parseDouble(mEdWindowBoxWidth.getText().toString()) * 10));

            if (TextUtils.isEmpty(mEdWindowBoxHeight.getText().toString())) {
                ToastUtils.toast(mContext, "请输入窗帘盒深度");
                return true;
            }
            measurePiaoBean.setBoxHeight((int) (Double.parseDouble(mEdWindowBoxHeight.getText().toString()) * 10));
        }


        // Without a box, install types 2 and 3 need the window-line distance. The toast reuses the
        // row's label, so the message follows whichever label onCreate set.
        if (measurePiaoBean.getCurtainBox() != 1) {
            if (mRgInstallType.getCheckedRadioButtonId() == R.id.rb_install_type2 ||
                    mRgInstallType.getCheckedRadioButtonId() == R.id.rb_install_type3) {
                if (TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                    ToastUtils.toast(mContext, mTvWindowLineRemark.getText().toString());
                    return true;
                }
                measurePiaoBean.setWindowToXHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));

            }
        }
        // The four add-on fields are stored only when filled. A field left empty keeps whatever
        // value the child already held.
        if (!TextUtils.isEmpty(mEditWidthLeft.getText().toString())) {
            measurePiaoBean.setFinishedLeftAdd((int) (Double.parseDouble(mEditWidthLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditWidthRight.getText().toString())) {
            measurePiaoBean.setFinishedRightAdd((int) (Double.parseDouble(mEditWidthRight.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightLeft.getText().toString())) {
            measurePiaoBean.setFinishedUpAdd((int) (Double.parseDouble(mEditHeightLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightRight.getText().toString())) {
            measurePiaoBean.setFinishedDownAdd((int) (Double.parseDouble(mEditHeightRight.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEdRemark.getText().toString())) {
            measureBean.setRemark(mEdRemark.getText().toString());
            measurePiaoBean.setRemark(mEdRemark.getText().toString());
        }
        // When the reminders pass, the warning flag is set from isDataWarn, which tests most of
        // the same conditions without showing dialogs. Otherwise true is returned, so the submit
        // stops behind the dialog isCommit just showed.
        if (isCommit()) {
            measurePiaoBean.setMeasureDataWarn(isDataWarn());
            return false;
        }

        return true;

    }

    // 尺寸提醒，弹出提醒时返回false
    private boolean isCommit() {
        // The first rule that matches shows a dialog and returns false. Mode-1 reminders carry a
        // key in mDialogList, so the same rule lets the next submit through. Mode-2 limits have no
        // key, so they block every submit until the value changes. Example: frame width 120 under
        // LVMI shows "1" once, while 90 blocks each time.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // 无框直装尺寸要求
            if (measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    if (measurePiaoBean.getFrameInstallWidth() >= 100 && measurePiaoBean.getFrameInstallWidth() < 130) {
                        if (!mDialogList.contains("1")) {
                            measureRemindDialog.setTitle("安装面宽度在10-13厘米时会影响产品美观，是否已与业主确认并同意？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("1");
                            return false;
                        }
                    } else if (measurePiaoBean.getFrameInstallWidth() < 100) {
                        measureRemindDialog.setTitle("安装面宽度需大于10厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                if (measurePiaoBean.getCurtainBox() == 1) { // 有窗帘盒
                    if (measurePiaoBean.getBoxWidth() < 130) { // 宽度小于13公分
                        measureRemindDialog.setTitle("窗帘盒宽度不能小于13厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("卷帘")) {
                    if (measurePiaoBean.getHeight() > 4000) {
                        measureRemindDialog.setTitle("绿米电动卷帘高度不得大于4米,才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("香格里拉帘")) {
                    if (measurePiaoBean.getHeight() > 3500) {
                        measureRemindDialog.setTitle("绿米电动香格里拉帘高度不得大于3.5米，才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("梦幻帘")) {
                    // For "梦幻帘" the allowed stored width is 800 to 7000. For other products of
                    // this industry it is 700 to 2200, so a typed 75 (750) is rejected here but
                    // passes for "梦幻帘".
                    if (measurePiaoBean.getWidth() < 800 || measurePiaoBean.getWidth()>7000) {
                        measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }else{
                    if (measurePiaoBean.getWidth() < 700 || measurePiaoBean.getWidth()>2200) {
                        measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }

            }
            // 电动直轨的尺寸范围
            if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) {
                if(measurePiaoBean.getHeight()<200){
                    measureRemindDialog.setTitle("高度小于0.2米，无法制作窗帘", 2);
                    measureRemindDialog.show();
                    return false;
                }
                if (measurePiaoBean.getCategoryName().contains("直轨")) {
                    if (measurePiaoBean.getWidth() > 8000) {
                        measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                if (measurePiaoBean.getCategoryName().contains("弯轨")) {
                    if (measurePiaoBean.getWidth() > 7000) {
                        measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }

            }
        }
        // Electric "弯轨" below 360 is blocked every time, and 360 to 379 warns once under "661".
        // Its frame and box widths must reach 150 for a single layer and 190 otherwise. Electric
        // "直轨" needs 80 and 150. Each of these warnings shows once.
        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measurePiaoBean.getCategoryName().contains("弯轨")) {
                if (measurePiaoBean.getWidth() < 360) {
                    measureRemindDialog.setTitle("一般弯轨短边不得小于36厘米，否则将无法制作，是否继续输入？", 2);
                    measureRemindDialog.show();
                    return false;
                } else if (measurePiaoBean.getWidth() < 380) {
                    if (!mDialogList.contains("661")) {
                        measureRemindDialog.setTitle("一般弯轨短边小于38厘米可能无法制作，请及时反馈客服", 1);
                        measureRemindDialog.show();
                        mDialogList.add("661");
                        return false;
                    }
                }
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measurePiaoBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("6")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("6");
                                return false;
                            }
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){
                        if (measurePiaoBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("7")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("7");
                                return false;
                            }
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measurePiaoBean.getFrameInstallWidth() < 190) {
                            if (!mDialogList.contains("8")) {
                                measureRemindDialog.setTitle("安装面宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("8");
                                return false;
                            }
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){
                        if (measurePiaoBean.getBoxWidth() < 190) {
                            if (!mDialogList.contains("9")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("9");
                                return false;
                            }
                        }
                    }
                }
            } else if (measurePiaoBean.getCategoryName().contains("直轨")) { //电动直轨
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) { // 框内尺寸
                        if (measurePiaoBean.getFrameInstallWidth() < 80) {
                            if (!mDialogList.contains("2")) {
                                measureRemindDialog.setTitle("安装面宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("2");
                                return false;
                            }
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){// 窗帘盒尺寸
                        if (measurePiaoBean.getBoxWidth() < 80) {
                            if (!mDialogList.contains("3")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("3");
                                return false;
                            }
                        }
                    }
                } else { // 双层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {//  框内尺寸
                        if (measurePiaoBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("4")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("4");
                                return false;
                            }
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){//   盒子
                        if (measurePiaoBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("5")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("5");
                                return false;
                            }
                        }
                    }
                }
            }
        } else if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨") || measurePiaoBean.getCategoryName().equals("罗马杆")) {
            // Manual rails and "罗马杆" get a single-opening warning above 2000. Double opening warns
            // at 2000 or less unless the window type is U, L or R. Example: width 1800, double
            // opening, straight window gives "11" once.
            if (measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {//单开
                if (measurePiaoBean.getWidth() > 2000 && !mDialogList.contains("10")) { //开合大于2
                    measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("10");
                    return false;
                }
            } else {//双开
                if (measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_U.getValue() &&
                        measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_L.getValue() &&
                        measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_R.getValue() &&
                        measurePiaoBean.getWidth() <= 2000 && !mDialogList.contains("11")
                ) {
                    measureRemindDialog.setTitle("一般宽度在2米内时，很少选择双开，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("11");
                    return false;
                }
            }
            if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                if (measurePiaoBean.getWidth() > 5000 && !mDialogList.contains("12")) { //宽度大于5
                    measureRemindDialog.setTitle("罗马杆制作宽度＞5米，可能会压弯，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("12");
                    return false;
                }
                if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measurePiaoBean.getWindowToXHeight() < 120) {
                    if (!mDialogList.contains("19")) {
                        measureRemindDialog.setTitle("窗户上沿高度小于12厘米，不太方便安装罗马杆，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("19");
                        return false;
                    }
                }
                if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) { // 顶装
                    if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 130 && !mDialogList.contains("151")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装单层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("151");
                            return false;
                        }
                    } else { // 双层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 180 && !mDialogList.contains("161")) {
                            measureRemindDialog.setTitle("窗帘盒宽度小于18厘米，一般无法安装双层罗马杆，是否继续？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("161");
                            return false;
                        }
                    }
                }
            } else if (measurePiaoBean.getCategoryName().contains("直轨")) {
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 70 && !mDialogList.contains("15")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于7厘米，一般无法安装单层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("15");
                        return false;
                    }
                } else { // 双层
                    if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 130 && !mDialogList.contains("16")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装双层直轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("16");
                        return false;
                    }
                }
            } else if (measurePiaoBean.getCategoryName().contains("弯轨")) {
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 90 && !mDialogList.contains("17")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于9厘米，一般无法安装单层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("17");
                        return false;
                    }
                } else { // 双层
                    if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 150 && !mDialogList.contains("18")) {
                        measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层弯轨，是否继续？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("18");
                        return false;
                    }
                }
                // This reuses key "661", which the electric branch also uses. Once either reminder
                // has been shown, the other one is skipped.
                if (measurePiaoBean.getWidth() < 200 && !mDialogList.contains("661")) {
                    measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                    measureRemindDialog.show();
                    mDialogList.add("661");
                    return false;
                }
            }
            // A stored ground height above 50 (5 typed) warns once. The tick's -1 and the -2 set
            // on product selection never pass this test.
            if (measurePiaoBean.getGroundHeight() > 50) {
                if (!mDialogList.contains("20")) {
                    measureRemindDialog.setTitle("窗帘离地高度大于5厘米，是否与业主确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("20");
                    return false;
                }
            }
        }
        if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨") || measurePiaoBean.getCategoryName().equals("罗马杆")) {
            // The tag is tested as a substring of the slash-separated list of to-the-floor tags.
            // For those tags a height under 2400 or over 2700 warns once each, under "13" and
            // "14".
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measurePiaoBean.getHeightTag())) { // 到地面的高度过低或过高时提醒
                if (measurePiaoBean.getHeight() < 2400) {
                    if (!mDialogList.contains("13")) {
                        measureRemindDialog.setTitle("高度小于2.4米的情况比较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("13");
                        return false;
                    }
                } else if (measurePiaoBean.getHeight() > 2700) {
                    if (!mDialogList.contains("14")) {
                        measureRemindDialog.setTitle("高度大于2.7米的情况比较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("14");
                        return false;
                    }
                }
            }

        }
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measurePiaoBean.getHeightTag())) { // 顶到地距离太小
            if (measurePiaoBean.getHeight() < 2500) {
                if (!mDialogList.contains("51")) {
                    measureRemindDialog.setTitle("此房间到地高度小于2.5米,请确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("51");
                    return false;
                }
            }
        }
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measurePiaoBean.getFrameInstallWidth() < 60) { // 小于6影响美观
                if (!mDialogList.contains("21")) {
                    measureRemindDialog.setTitle("框内安装面小于6厘米，会影响美观，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("21");
                    return false;
                }
            }
        }
        if (measurePiaoBean.getWidth() > 8000) {// 宽度高于8米弹出提示
            if (!mDialogList.contains("22")) {
                measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("22");
                return false;
            }
        }
        // This catches width and height that may be swapped. Width 2000 with height 2800 shows
        // "23" once, while width 2800 with height 2800 skips it and then meets the equal-sides
        // rule below.
        if (measurePiaoBean.getWidth() < 2600 && measurePiaoBean.getHeight() > 2600) {// 宽高可能填反
            if (!mDialogList.contains("23")) {
                measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                measureRemindDialog.show();
                mDialogList.add("23");
                return false;
            }
        }

        if (measurePiaoBean.getWidth() == measurePiaoBean.getHeight() && !mDialogList.contains("24")) {
            measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
            measureRemindDialog.show();
            mDialogList.add("24");
            return false;
        }

        return true;
    }


    /**
     * Mirrors isCommit without dialogs or keys, returning true as soon as any rule matches. Some
     * limits differ: there is no 380 rule for electric "弯轨", no box rules for top-mounted "罗马杆",
     * and manual "直轨" uses 60 and 120 where isCommit uses 70 and 130. So a box width of 65 warns
     * there but is not flagged here.
     */
    private boolean isDataWarn() {
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // 无框直装尺寸要求
            if (measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    if (measurePiaoBean.getFrameInstallWidth() >= 100 && measurePiaoBean.getFrameInstallWidth() < 130) {
                        return true;
                    } else if (measurePiaoBean.getFrameInstallWidth() < 100) {
                        return true;
                    }
                }
                if (measurePiaoBean.getCurtainBox() == 1) { // 有窗帘盒
                    if (measurePiaoBean.getBoxWidth() < 130) { // 宽度小于13公分
                        return true;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("卷帘")) {
                    if (measurePiaoBean.getHeight() > 4000) {
                        return true;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("香格里拉帘")) {
                    if (measurePiaoBean.getHeight() > 3500) {
                        return true;
                    }
                }
                if(measurePiaoBean.getCategoryName().equals("梦幻帘")) {
                    if (measurePiaoBean.getWidth() < 800 || measurePiaoBean.getWidth() > 7000) {
                        return true;
                    }
                }else{
                    if (measurePiaoBean.getWidth() < 700 || measurePiaoBean.getWidth() > 2200) {
                        return true;
                    }
                }

            }
            // 电动直轨的尺寸范围
            if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨")) {
                if(measurePiaoBean.getHeight()<200){
                    return true;
                }
                if (measurePiaoBean.getCategoryName().contains("直轨")) {
                    if (measurePiaoBean.getWidth() > 8000) {
                        return true;
                    }
                }
                if(measurePiaoBean.getCategoryName().contains("弯轨") && measurePiaoBean.getWidth() > 7000){
                    return true;
                }

            }
        }

        if (measurePiaoBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measurePiaoBean.getCategoryName().contains("弯轨")) {
                if (measurePiaoBean.getWidth() < 360) {
                    return true;
                }
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measurePiaoBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measurePiaoBean.getCurtainBox() == 1){// 窗帘盒
                        if (measurePiaoBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                } else {
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measurePiaoBean.getFrameInstallWidth() < 190) {
                            return true;
                        }
                    }
                    if (measurePiaoBean.getCurtainBox() == 1){
                        if (measurePiaoBean.getBoxWidth() < 190) {
                            return true;
                        }
                    }
                }

            } else if (measurePiaoBean.getCategoryName().contains("直轨")) { //电动直轨
                if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) { // 框内尺寸
                        if (measurePiaoBean.getFrameInstallWidth() < 80) {
                            return true;
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){// 窗帘盒尺寸
                        if (measurePiaoBean.getBoxWidth() < 80) {
                            return true;
                        }
                    }
                } else { // 双层
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {//  框内尺寸
                        if (measurePiaoBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if(measurePiaoBean.getCurtainBox() == 1){//   盒子
                        if (measurePiaoBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                }
            }
        } else {
            if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨") || measurePiaoBean.getCategoryName().equals("罗马杆")) {
                if (measurePiaoBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {//单开
                    if (measurePiaoBean.getWidth() > 2000) { //开合大于2
                        return true;
                    }
                } else {//双开
                    if (measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_U.getValue() &&
                            measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_L.getValue() &&
                            measurePiaoBean.getWindowType() != AbkEnums.WindowsTypeEnum.WINDOW_R.getValue() &&
                            measurePiaoBean.getWidth() <= 2000
                    ) {
                        return true;
                    }
                }
                if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                    if (measurePiaoBean.getWidth() > 5000) { //宽度大于5
                        return true;
                    }
                    if (measurePiaoBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measurePiaoBean.getWindowToXHeight() < 120) {
                        return true;
                    }
                } else if (measurePiaoBean.getCategoryName().contains("直轨")) {
                    if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 60) {
                            return true;
                        }
                    } else { // 双层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 120){
                            return true;
                        }
                    }
                } else if (measurePiaoBean.getCategoryName().contains("弯轨")) {
                    if (measurePiaoBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) { // 单层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 90) {
                            return true;
                        }
                    } else { // 双层
                        if (measurePiaoBean.getCurtainBox() == 1 && measurePiaoBean.getBoxWidth() < 150){
                            return true;
                        }
                    }
                }

                if (measurePiaoBean.getGroundHeight() > 50) {// 离地高度大于5厘米
                    return true;
                }
            }
        }

        if (measurePiaoBean.getCategoryName().contains("直轨") || measurePiaoBean.getCategoryName().contains("弯轨") || measurePiaoBean.getCategoryName().equals("罗马杆")) {
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measurePiaoBean.getHeightTag())) { // 到地面的高度过低或过高
                if (measurePiaoBean.getHeight() < 2400) {
                    return true;
                } else if (measurePiaoBean.getHeight() > 2700) {
                    return true;
                }
            }
        }
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measurePiaoBean.getHeightTag())) { // 顶到地距离太小
            if (measurePiaoBean.getHeight() < 2500) {
                return true;
            }
        }
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            if (measurePiaoBean.getFrameInstallWidth() < 60) { // 小于6影响美观
                return true;
            }
        }
        if (measurePiaoBean.getWidth() > 8000) {// 宽度高于8米
            return true;
        }
        if (measurePiaoBean.getWidth() < 2600 && measurePiaoBean.getHeight() > 2600) {// 宽高可能填反
            return true;
        }

        if (measurePiaoBean.getWidth() == measurePiaoBean.getHeight()) {
            return true;
        }

        return false;
    }


    /**
     * Only RESULT_OK replies are handled. The first selected product in the returned list becomes
     * the child's category, its industry id is stored as both industry and sub-category id, and
     * the loop breaks. All rows that depend on the product are reset, the tags are cleared, and
     * new tags are requested.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_PRODUCT: // 选中产品返回
                    mProductList = (List<ProductModel.ProductBean>) data.getSerializableExtra("data");
                    for (int i = 0; i < mProductList.size(); i++) {
                        if (mProductList.get(i).isSelect()) {
                            mTvProductName.setText(mProductList.get(i).getSkillName());
                            measurePiaoBean.setCategoryId(mProductList.get(i).getId());
                            measurePiaoBean.setCategorySonId(mProductList.get(i).getIndustryId());
                            measurePiaoBean.setIndustryId(mProductList.get(i).getIndustryId());
                            measurePiaoBean.setCategoryName(mProductList.get(i).getSkillName());
                            // The kitchen or bathroom reminder appears once, under "333", when a
                            // rail or "罗马杆" is picked for a measurement whose name contains "厨房"
                            // or "卫生间".
                            if (!mDialogList.contains("333")
                                    && (
                                    measurePiaoBean.getCategoryName().contains("罗马杆") ||
                                            measurePiaoBean.getCategoryName().contains("直轨") ||
                                            measurePiaoBean.getCategoryName().contains("弯轨"))) {
                                if (measureBean.getMeasureName().contains("厨房") || measureBean.getMeasureName().contains("卫生间")) {
                                    measureRemindDialog.setTitle("厨房、卫生间通常是安装成品帘,请问是否确认？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("333");
                                }
                            }

                            // Clearing mRgMan leaves the bean's windowCurtain as it was. The "罗马杆"
                            // branch and the non-rail branch set it to -1, while rails keep the
                            // old value, so the check at 2353 can still see 1.
                            mRgMan.clearCheck();
                            mLayoutManInput.setVisibility(View.GONE);
                            if (measurePiaoBean.getCategoryName().equals("罗马杆")) {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measurePiaoBean.setWindowCurtain(-1);

                                mRbLayerType1.setText("单杆");
                                mRbLayerType2.setText("双杆");
                            } else if (measurePiaoBean.getCategoryName().contains("直轨") ||
                                    measurePiaoBean.getCategoryName().contains("弯轨")
                            ) {
                                mLayoutMan.setVisibility(View.VISIBLE);
                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            } else {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measurePiaoBean.setWindowCurtain(-1);

                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            }
                            if (measurePiaoBean.getWindowCurtain() == 1) { // 幔
                                if (measurePiaoBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                                    mLayoutManWidth.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutManWidth.setVisibility(View.GONE);
                                    measurePiaoBean.setCmWidth(0);
                                    mEdManWidth.setText("");
                                }
                            }
                            // For the matching industry the layer row is hidden. The floor
                            // distance is kept only for "梦幻帘" and "垂直帘"; other products get
                            // groundHeight -2, which isCommit's "> 50" test never matches. The
                            // layer and install choices are cleared, so isNull asks for them
                            // again.
                            if (measurePiaoBean.getIndustryId().equals(Config.industryId)) {
                                mLayoutLayer.setVisibility(View.GONE);
                                mLayoutFloorDistance.setVisibility(View.GONE);
                                if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) {
                                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                } else {
                                    measurePiaoBean.setGroundHeight(-2);
                                }
                                mRbInstallType.setVisibility(View.INVISIBLE);

                                mRgLayer.clearCheck();
                                mRgInstallType.clearCheck();
                                mEdCurtain.setText("");
                                mCheckCurtain.setChecked(false);
                                mRbKaiHeType1.setText("左拉");
                                mRbKaiHeType2.setText("右拉");
                                if (measurePiaoBean.getCategoryName().equals("梦幻帘") || measurePiaoBean.getCategoryName().equals("垂直帘")) {
                                    mRbKaiHeType1.setText("单开");
                                    mRbKaiHeType2.setText("双开");
                                }
                                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
                            } else {
                                mLayoutLayer.setVisibility(View.VISIBLE);
                                mLayoutFloorDistance.setVisibility(View.VISIBLE);

                                mRbInstallType.setVisibility(View.VISIBLE);
                                mRbKaiHeType1.setText("单开");
                                mRbKaiHeType2.setText("双开");
                                mTvRemind.setText("请认真填写，避免数据出错！确认无误后，再进行提交！");
                            }
                            if (mProductList.get(i).getSkillName().contains("直轨")) {
                                mRbInstallType3.setVisibility(View.GONE);
                            } else {
                                mRbInstallType3.setVisibility(View.VISIBLE);
                            }

                            // showPowerLine runs with the new product so the opening, pull and
                            // convex-table rows match it. Because the drive choice is not cleared,
                            // the current drive type still applies.
                            showPowerLine();

                            mTvWidthRemark.setText("");
                            mTvHeightRemark.setText("");
                            mLayoutProductBottom.setVisibility(View.VISIBLE);
                            measurePiaoBean.setWidthTag("");
                            measurePiaoBean.setHeightTag("");

                            mLayoutBoomLength.setVisibility(View.GONE);
                            measurePiaoBean.setBoomLength(0);
                            showLeftAdd();

                            windowTypeTag = 6;

                            tags = CommonUtils.getWidthTag(3, 2, measurePiaoBean.getCategoryId(), measurePiaoBean.getCurtainBox(), measurePiaoBean.getPlasterLine());
                            getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                            break;
                        }
                    }

                    break;
            }
        }
    }


    /**
     * Up navigation is routed through onBackPressed before the superclass handles it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
