package com.synovo.fitter.module.measure;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 测量录入界面
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {

    public static final int REQUEST_PHOTO_SELECT = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CAMERA = 1006;
    private static final String TAG = "MeasureSimpleCommitActivity";

    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;

    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.btn_next)
    private Button mBtnCommit;
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;

    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private static final int MAX_ORDER_IMAGE = 24;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;           //安装高度
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;         //封口宽度
    @FieldView(R.id.edit_width)
    private EditText mEdWidth;              //制作尺寸
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;         //封床宽
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;              //左边宽
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;          //右边宽

    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;          //允许预留窗帘盒
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;//允许预留上下间距
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;
    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;       //无封床
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;
    @FieldView(R.id.edit_convex_hand)
    private EditText mEditConvexHand;//手动凸出地距
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;//电机凸出地距
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;//卷帘缝隙度
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;//上下圈数

    @FieldView(R.id.rg_height_type)
    private RadioGroup mRgHeight;
    @FieldView(R.id.rg_height_type2)
    private RadioGroup mRgHeight2;
    @FieldView(R.id.rg_height_type3)
    private RadioGroup mRgHeight3;
    @FieldView(R.id.rg_height_type4)
    private RadioGroup mRgHeight4;
    @FieldView(R.id.rg_heightIncludeGrooveDepth)
    private RadioGroup mRgHeightIncludeGrooveDepth;
    @FieldView(R.id.rg_SuperWide_type)
    private RadioGroup mRgSuperWideType;  //超宽
    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;
    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;
    @FieldView(R.id.rg_curtain_type)
    private RadioGroup mRgCurtainType;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;
    @FieldView(R.id.rg_convex_hand)
    private RadioGroup mRgConvexHand;
    @FieldView(R.id.rg_convex_table)
    private RadioGroup mRgConvexTable;
    @FieldView(R.id.rg_roman_type)
    private RadioGroup mRgRoManType;
    @FieldView(R.id.rg_fieldElevation_type)
    private RadioGroup mRgFieldElevation;//地距
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.rg_roller_gap_type)
    private RadioGroup mRgRollerGapType;
    @FieldView(R.id.layout_height_fieldElevation)
    private LinearLayout mLayoutFieldElevation;
    @FieldView(R.id.layout_edit_fieldElevation)
    private LinearLayout mLayoutEditFieldElevation;
    @FieldView(R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;
    @FieldView(R.id.layout_width_frame)
    private LinearLayout mLayoutWidthFrame;
    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;

    @FieldView(R.id.rb_window_bay_type2)
    private RadioButton mRbWindowBayType2;

    @FieldView(R.id.layout_convex_hand)
    private LinearLayout mLayoutConvexHand;
    @FieldView(R.id.layout_edit_convex_hand)
    private LinearLayout mLayoutConvexHandEdit;
    @FieldView(R.id.layout_convex_table)
    private LinearLayout mLayoutConvexTable;
    @FieldView(R.id.layout_edit_convex_table)
    private LinearLayout mLayoutConvexTableEdit;
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;
    @FieldView(R.id.layout_heightIncludeGrooveDepth)
    private LinearLayout mLayoutHeightIncludeGrooveDepth;

    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.layout_roman)
    private LinearLayout mLayoutRoManType;
    @FieldView(R.id.layout_height_prepare_ladder)
    private LinearLayout mLayoutHeightPrepareLadder;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.layout_height_ThanFourHundredFive)
    private LinearLayout mLayoutThanFourHundredFive;//高度不小于450
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.layout_height_remark)
    private LinearLayout mLayoutHeightRemark;
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;

    @FieldView(R.id.layout_height_left)
    private LinearLayout mLayoutHeightLeft;
    @FieldView(R.id.layout_width_left)
    private LinearLayout mLayoutWidthLeft;
    @FieldView(R.id.layout_width_remark)
    private LinearLayout mLayoutWidthRemark;
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;

    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;
    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;
    @FieldView(R.id.layout_window_box_left)
    private LinearLayout mLayoutWindowBoxLeft;
    @FieldView(R.id.layout_window_box_right)
    private LinearLayout mLayoutWindowBoxRight;
    @FieldView(R.id.layout_window_bay)
    private LinearLayout mLayoutWindowPadDistance;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;       //窗窗帘盒
    @FieldView(R.id.edit_box_width_left)
    private EditText mEdWindowBoxWidthLeft;    //窗窗帘盒
    @FieldView(R.id.edit_box_width_right)
    private EditText mEdWindowBoxWidthRight;  //窗窗帘盒
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;      //窗窗帘盒
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;         //窗窗内高
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.layout_window_edit_inside)
    private LinearLayout mLayoutWindowEditInside;
    @FieldView(R.id.tv_curtain_box_width)
    private TextView mTvCurtainBoxWidth;
    @FieldView(R.id.tv_curtain_box_depth)
    private TextView mTvCurtainBoxDepth;
    @FieldView(R.id.tv_height_right_title)
    private TextView mTvHeightRightTitle;
    @FieldView(R.id.tv_height_left_title)
    private TextView mTvHeightLeftTitle;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_rings_nums)
    private TextView mTvRingsNums;
    @FieldView(R.id.tv_rings_nums_remark)
    private TextView mTvRingsNumsRemark;
    private GridPictureUploadAdapter mImageAdapter;
    private MeasureRemindDialog measureRemindDialog;
    @FieldView(R.id.tv_width_title)
    private TextView mTvWidthTitle;
    @FieldView(R.id.tv_box_width_title)
    private TextView mTvBoxWidthTitle;
    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;
    @FieldView(R.id.tv_width_left_title)
    private TextView mTvWidthLeftTitle;
    @FieldView(R.id.tv_width_right_title)
    private TextView mTvWidthRightTitle;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.tv_man_remark)
    private TextView mTvManRemark;
    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;
    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;
    @FieldView(R.id.tv_window_line)
    private TextView mTvWindowLineRemark;

    private ArrayList<String> mImgUpLoadList;
    private TagAdapter tagAdapter;

    private List<TagsModel.TagsBean> mTagHeightListTemp = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    private OSSClient oss;
    private String bucketName;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private ArrayList<String> mImgList;
    private Intent mIntent;
    private String mMeasureImgUrl;
    private Uri uri;
    private String mFileUrl;
    private ChangeListener mChangeListener;
    private String mOrderId;
    private File cameraSavePath;

    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    /**
     * Created up front so the watchers can call its getters before any other bean is assigned.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private List<String> mDialogList = new ArrayList<>();

    /**
     * 制作高 监听
     */
    TextWatcher mInstallHeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            int length = s.toString().length();
            // Acts only when both the height field and this field hold text; if either is empty,
            // the layout keeps its current visibility. The larger of the two values decides. For
            // example, height 400 and this field 460 give 460, so the layout for 450 and above is
            // shown.
            if (mEdHeight.getText().toString().length() > 0 && length > 0) {
                float h1 = Float.parseFloat(mEdHeight.getText().toString());
                float h2 = Float.parseFloat(string);
                float temp;
                if (h1 > h2) {
                    temp = h1;
                } else {
                    temp = h2;
                }
                if (temp >= 450) {
                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                } else {
                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 尺寸输入监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            int len = editable.toString().length();
            // This watcher is shared by several size fields, so any text in the frame width field
            // unchecks the no-frame box, whichever field fired.
            if (mEdWidthFrame.getText().toString().length() > 0) {                   //取消勾选无封床
                mCheckWihthFrame.setChecked(false);
            }
            // Height bands: above 350 shows the height type layout, above 350 up to 400 also shows
            // the ladder layout, and 450 or more shows the tall-height layout. For example, 380
            // shows type and ladder, 420 shows only type, and 460 shows type and the tall layout.
            if (mEdHeight.getText().toString().length() > 0) {                   //安装高度
                float height = Float.parseFloat(mEdHeight.getText().toString());
                if (height > 350) {
                    mLayoutHeightType.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHeightType.setVisibility(View.GONE);
                }
                if (height > 350 && height <= 400) {
                    mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                }
                if (height >= 450) {
                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                } else {
                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                }
                // Without a height tag only the bands above apply. With one, the floor distance
                // rules below can override them.
                if (!StringUtils.isStringEmpty(measureBean.getHeightTag())) {
                    /**
                     * 地距 300-350可量 地
                     */
                    if (height > 300 && height <= 350 && !measureBean.getHeightTag().contains("地")) {
                        mLayoutFieldElevation.setVisibility(View.VISIBLE);
                        // In this range the bands above have just hidden the type and ladder
                        // layouts. Choosing the first floor distance option shows them again.
                        if (mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {//需要地距
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        }
                    } else {//不需要地距
                        // Outside the range, the floor distance choice and its text are cleared,
                        // the bean's floor distance and installation height are set to 0, and the
                        // same height bands are applied again.
                        mLayoutFieldElevation.setVisibility(View.GONE);
                        mRgFieldElevation.clearCheck();
                        measureBean.setFieldElevation(0);//重置地距
                        mLayoutEditFieldElevation.setVisibility(View.GONE);
                        mEdFieldElevation.setText("");
                        measureBean.setInstallationHeight(0);//重置安装高度
                        if (height > 350) {
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutHeightType.setVisibility(View.GONE);
                        }
                        if (height > 350 && height <= 400) {
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                        }
                        if (height >= 450) {
                            mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutThanFourHundredFive.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Super-wide applies only to this category. The threshold is above 280 for FLOAT and
            // above 560 for DOUBLE. Any other opening type leaves the layout as it was.
            if (mEdWidth.getText().toString().length() > 0) {//梦幻帘 制作宽
                float width = Float.parseFloat(mEdWidth.getText().toString());
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                        if (width > 280) {
                            mLayoutSuperWide.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutSuperWide.setVisibility(View.GONE);
                        }
                    } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                        if (width > 560) {
                            mLayoutSuperWide.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutSuperWide.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
                // Must stay after the category check, so this installation type always ends with
                // the super-wide layout hidden, whatever width was entered.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4
                        .getValue()) {//该安装方式不显示超宽
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            }
            // s and len hold the text as it was when the call began, not after the edits below. A
            // lone "." is cleared.
            if (len == 1 && s.equals(".")) {
                editable.clear();//如果第一个输入的是.则清除
            }
            // index > 0 skips text with no point and text that starts with one.
            int index = s.indexOf(".");//获取.的下标
            if (index > 0) {
                // More than one digit after the point deletes the character at index + 2, so one
                // decimal digit remains: "12.34" has index 2, 5 - 2 - 1 = 2, and becomes "12.3".
                // Changing the Editable here calls this watcher again with the new text.
                if (s.length() - index - 1 > 1) {
                    editable.delete(index + 2, index + 3);//小数点后最多保留两位
                }
                // Two adjacent points remove the last character, with len taken from the text
                // before any delete above.
                if (s.contains("..")) {//如果连续输入..则删除
                    editable.delete(len - 1, len);
                }
            }

        }
    };


    /**
     * 备注长度监听
     */
    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the current length against a fixed 500. This watcher does not shorten the
            // text.
            mTvRemarkCount.setText(mEdRemark.getText().toString().length() + "/500");
        }
    };

}
