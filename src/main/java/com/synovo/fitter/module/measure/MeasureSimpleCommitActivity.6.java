package com.synovo.fitter.module.measure;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the simple measurement form. isNull checks the inputs in a fixed order, stops at the
 * first missing or invalid one with a toast, and copies accepted values into measureBean as it
 * goes.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView
        , MeasurePresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.tv1)
    private TextView mBtn1;// left
    @FieldView(R.id.tv2)
    private TextView mBtn2;// center
    @FieldView(R.id.tv3)
    private TextView mBtn3;// right
    @FieldView(R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;


    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.rg_convex_hand)
    private RadioGroup mRgConvexHand;
    @FieldView(R.id.rg_convex_table)
    private RadioGroup mRgConvexTable;
    @FieldView(R.id.rg_fieldElevation_type)
    private RadioGroup mRgFieldElevation;
    @FieldView(R.id.rg_height_type)
    private RadioGroup mRgHeight;
    @FieldView(R.id.rg_height_type2)
    private RadioGroup mRgHeight2;
    @FieldView(R.id.rg_height_type3)
    private RadioGroup mRgHeight3;
    @FieldView(R.id.rg_height_type4)
    private RadioGroup mRgHeight4;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    @FieldView(R.id.rg_SuperWide_type)
    private RadioGroup mRgSuperWideType;
    @FieldView(R.id.rg_heightIncludeGrooveDepth)
    private RadioGroup mRgHeightIncludeGrooveDepth;
    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;
    @FieldView(R.id.rg_roman_type)
    private RadioGroup mRgRoManType;
    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;



    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;

    @FieldView(R.id.edit_width)
    private EditText mEdWidth;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;
    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;

    @FieldView(R.id.edit_convex_hand)
    private EditText mEditConvexHand;
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;


    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;

    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;
    @FieldView(R.id.edit_box_width_left)
    private EditText mEdWindowBoxWidthLeft;
    @FieldView(R.id.edit_box_width_right)
    private EditText mEdWindowBoxWidthRight;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;



    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.tv_window_line)
    private TextView mTvWindowLineRemark;


    
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    
    private ArrayList<String> mImgUpLoadList;
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    /**
     * One bean is reused for every validation. Each pass overwrites fields, so an early return
     * leaves the fields set earlier in that pass already updated.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();



    /**
     * 验证表单必填数据
     *
     * @return true 表示校验未通过
     */
    private boolean isNull() {
        // The labels are read again on every call so the checks below use the current side values.
        mStringBtn1 = mBtn1.getText().toString();
        mStringBtn2 = mBtn2.getText().toString();
        mStringBtn3 = mBtn3.getText().toString();

        // 下面为验证L上的边长是否填写
        if (isU()) {
            if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isL()) {// L
            if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isR()) {// 反L
            if (TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isOne()) {// I
            if (TextUtils.isEmpty(mStringBtn2)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        }

        // 边长数据处理
        JSONObject object = new JSONObject();
        try {
            if (isU()) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    // Side lengths keep their fraction, so "150.55" is stored as 1505.5 rather
                    // than truncated. Keys "1" to "3" are the left, centre and right sides, and
                    // only the sides of the current shape are written.
                    object.put("1", Double.parseDouble(mStringBtn1) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn3)) {
                    object.put("3", Double.parseDouble(mStringBtn3) * 10);
                }
            } else if (isL()) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    object.put("1", Double.parseDouble(mStringBtn1) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
            } else if (isR()) {
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn3)) {
                    object.put("3", Double.parseDouble(mStringBtn3) * 10);
                }
            } else if (isOne()) {
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The side lengths are stored before the direction check below, so the detail is updated
        // even when that check rejects the form.
        measureBean.setDetail(object.toString());

        if (measureBean.getCategoryName().contains("弯轨") &&
                measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            // For electric track with "弯轨" in the category, side 1 may not be longer than side 2
            // for L, and side 3 may not be longer than side 2 for reverse L. The shape checks
            // above require these sides to be filled.
            if (isL() && Double.parseDouble(mStringBtn1) > Double.parseDouble(mStringBtn2)) {
                ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                return true;
            } else if (isR() && Double.parseDouble(mStringBtn3) > Double.parseDouble(mStringBtn2)) {
                ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                return true;
            }
        }

        // 宽度
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
            if (TextUtils.isEmpty(mEdWidth.getText().toString())) {
                ToastUtils.toast(mContext, "请输入宽度");
                return true;
            }
            // Entries are in centimetres and stored as whole millimetres. The value is multiplied
            // by 10 and truncated, so "120.57" becomes 1205. The zero check below runs after
            // truncation, so "0.05" also counts as zero.
            measureBean.setWidth((int) (Double.parseDouble(mEdWidth.getText().toString()) * 10));
            if (measureBean.getWidth() == 0) {
                ToastUtils.toast(mContext, "宽度不能为0");
                return true;
            }
        } else {
            // Width applies only to the listed window types, and other types store 0. The width
            // tag below is still required for every type.
            measureBean.setWidth(0);
        }
        if (TextUtils.isEmpty(mTvWidthRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选择哪里到哪里的宽度");
            return true;
        }

        if (measureBean.getCurtainBox() == 0 && (
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() ||
                        measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue() ||
                        measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue())) {
            // This width is required only without a box and for install types 1, 3 and 6. Either a
            // typed value or the checkbox satisfies it.
            if (TextUtils.isEmpty(mEdWidthFrame.getText().toString()) && !mCheckWihthFrame.isChecked()) {
                ToastUtils.toast(mContext, "请输入安装面宽度");
                return true;
            }
            if (!TextUtils.isEmpty(mEdWidthFrame.getText().toString())) {
                measureBean.setFrameInstallWidth((int) (Double.parseDouble(mEdWidthFrame.getText().toString()) * 10));
            }

            // Checking the box stores -1, overriding any width typed just above.
            if (mCheckWihthFrame.isChecked())
                measureBean.setFrameInstallWidth(-1);
        }

        measureBean.setWidthTag(mTvWidthRemark.getText().toString());


        // 高度
        if (TextUtils.isEmpty(mEdHeight.getText().toString())) {
            ToastUtils.toast(mContext, "请输入高度");
            return true;
        }
        measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        if (measureBean.getHeight() == 0) {
            ToastUtils.toast(mContext, "高度不能为0");
            return true;
        }
        if (TextUtils.isEmpty(mTvHeightRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选择哪里到哪里的高度");
            return true;
        }
        measureBean.setHeightTag(mTvHeightRemark.getText().toString());
        // 梦幻帘、垂直帘 有窗箱时 台面凸出
        if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            if (measureBean.getCurtainBox() == 1) {
                if (mRgConvexTable.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择有无台面凸出");
                    return true;
                } else if (mRgConvexTable.getCheckedRadioButtonId() == R.id.rb_convex_table1) {
                    if (TextUtils.isEmpty(mEditConvexTable.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入台面凸出尺寸");
                        return true;
                    } else {
                        // Protrusion length is asked only for these two categories with a box, and
                        // only when the first option is chosen.
                        measureBean.setConvexLength((int) (Double.parseDouble(mEditConvexTable.getText().toString()) * 10));
                    }
                }
            }
        }

        // 是否为配置的行业id
        if (measureBean.getIndustryId().equals(Config.industryId)) {
            // 有无把手凸出
            if (mRgConvexHand.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无把手凸出");
                return true;
            } else if (mRgConvexHand.getCheckedRadioButtonId() == R.id.rb_convex_hand1) {
                if (TextUtils.isEmpty(mEditConvexHand.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入把手凸出尺寸");
                    return true;
                } else {
                    measureBean.setConvexKnobLength((int) (Double.parseDouble(mEditConvexHand.getText().toString()) * 10));
                }
            }
        }
        // 安装类型为TYPE4 且为轨道类、梦幻帘、垂直帘、蛇形帘或罗马杆时 填写单层滑轮/吊环数量
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()
                && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道")
                || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")
                || measureBean.getCategoryName().equals("罗马杆"))) {
            if (TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                // The ring wording is used only when the category name is exactly "罗马杆".
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    ToastUtils.toast(mContext, "请输入单层吊环数量");
                } else {
                    ToastUtils.toast(mContext, "请输入单层滑轮数量");
                }
                return true;
            } else {
                // This is a count, so it is parsed as an integer without the ×10 scaling.
                measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
            }
        }

        // 高度大于3米且不超过3.5米
        if (measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500 &&
                !measureBean.getHeightTag().contains("地")) {
            if (mRgFieldElevation.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择现场安装位置到地面是否超高（大于3.5米）");
                return true;
            } else if (mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {
                if (TextUtils.isEmpty(mEdFieldElevation.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入安装高度多少");
                    return true;
                } else {
                    measureBean.setInstallationHeight((int) (Double.parseDouble(mEdFieldElevation.getText().toString()) * 10));
                }
            }
        } else {
            measureBean.setFieldElevation(0);
        }
        // 高度大于3.5m或现场超高
        if (measureBean.getHeight() > 3500 || measureBean.getFieldElevation() == 1) {
            if (mRgHeight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否通知业主搭建登高设备");
                return true;
            } else if (mRgHeight.getCheckedRadioButtonId() == R.id.rb_height_type1) {
                // Answer flags use 1 for the first option and 2 for the other. The else branch
                // stores 0 when the question was not asked, so an old answer does not carry over.
                measureBean.setClimbEquipment(1);
            } else {
                measureBean.setClimbEquipment(2);
            }

            if (mRgHeight2.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否已告知业主需搭好脚手架才能安装");
                return true;
            } else if (mRgHeight2.getCheckedRadioButtonId() == R.id.rb_height_type3) {
                measureBean.setInformOwnerFlag(1);
            } else {
                measureBean.setInformOwnerFlag(2);
            }
        } else {
            measureBean.setClimbEquipment(0);
            measureBean.setInformOwnerFlag(0);
        }
        // 高度大于3.5m且不超过4m 或现场超高
        if ((measureBean.getHeight() > 3500 && measureBean.getHeight() <= 4000) || measureBean.getFieldElevation() == 1) {
            if (mRgHeight3.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否使用高梯可以安装，自己准备或已告知客户准备");
                return true;
            } else if (mRgHeight3.getCheckedRadioButtonId() == R.id.rb_height_type5) {
                measureBean.setPrepareLadder(1);
            } else {
                measureBean.setPrepareLadder(2);
            }
        } else {
            measureBean.setPrepareLadder(0);
        }
        // 高度或安装高度≥4.5m
        if (measureBean.getHeight() >= 4500 || measureBean.getInstallationHeight() >= 4500) {
            if (mRgHeight4.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择高度≥4.5米，是否可以安装");
                return true;
            } else if (mRgHeight4.getCheckedRadioButtonId() == R.id.rb_height_type7) {
                measureBean.setGreaterThanFourHundredFiveCMInstallation(1);
            } else {
                measureBean.setGreaterThanFourHundredFiveCMInstallation(2);
            }
        } else {
            measureBean.setGreaterThanFourHundredFiveCMInstallation(0);
        }



        // 窗帘离地距离
        if (TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            ToastUtils.toast(mContext, "请输入窗帘离地距离");
            return true;
        }
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            // The limit of 1000 is in millimetres, matching the 100 cm in the message. 100.09
            // truncates to 1000 and passes, while 100.1 gives 1001 and fails.
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
            if (measureBean.getGroundHeight() > 1000) {
                ToastUtils.toast(mContext, "窗帘离地距离不能超过 100 厘米");
                return true;
            }
        }
        // A checked box replaces the distance with -1. This happens only after the text above was
        // required and range-checked, so a valid distance must still be typed.
        if (mCheckCurtain.isChecked()) measureBean.setGroundHeight(-1);

        // 蛇形帘、梦幻帘或垂直帘 且安装类型为TYPE4时 走珠间隙
        if ((measureBean.getCategoryName().contains("蛇形帘")  ||
                measureBean.getCategoryName().contains("梦幻帘") ||
                measureBean.getCategoryName().contains("垂直帘")) &&
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            if (TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                ToastUtils.toast(mContext, "请输入走珠之间的间隙");
                return true;
            }
            measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
        }

        // 梦幻帘超宽提醒
        if (mLayoutSuperWide.isShown()) {
            if (mRgSuperWideType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否提醒业主梦幻帘超宽");
                return true;
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type1) {
                measureBean.setExistDreamCurtainSuperWide(1);
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type2) {
                measureBean.setExistDreamCurtainSuperWide(2);
            }
        } else {
            measureBean.setExistDreamCurtainSuperWide(0);
        }

        // 直轨 弯轨 蛇形帘 有无窗幔
        if (measureBean.getCategoryName().contains("直轨")
                || measureBean.getCategoryName().contains("弯轨")
                || measureBean.getCategoryName().contains("蛇形帘")) {
            // Valance width is asked only when a valance exists and the fourth edge option is
            // chosen.
            if (mRgMan.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无窗幔");
                return true;
            } else if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1) {
                // 包边情况
                if (mRgBaoType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择包边情况");
                    return true;
                } else if (mRgBaoType.getCheckedRadioButtonId() == R.id.rb_bao_type4) {
                    if (TextUtils.isEmpty(mEdManWidth.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入窗幔宽度");
                        return true;
                    } else {
                        measureBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));
                    }
                }
            }
        }

        // 内嵌式轨道且安装类型为TYPE1
        if (measureBean.getCategoryName().contains("内嵌式轨道")
                && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
            if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择提供的高度包不包含凹槽的深度");
                return true;
            } else if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == R.id.rb_heightIncludeGrooveDepth1) {

                measureBean.setHeightIncludeGrooveDepth(1);

            } else if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == R.id.rb_heightIncludeGrooveDepth2) {

                measureBean.setHeightIncludeGrooveDepth(2);

            }
        }

        // 有窗箱才有此数据的填写
        if (measureBean.getCurtainBox() == 1) {
            // For "内嵌式轨道" the box fields hold the groove width and depth, which is why the prompts
            // differ.
            if (TextUtils.isEmpty(mEdWindowBoxWidth.getText().toString())) {
                if (measureBean.getCategoryName().contains("内嵌式轨道")) {
                    ToastUtils.toast(mContext, "请输入凹槽宽度");
                } else {
                    ToastUtils.toast(mContext, "请输入窗帘盒宽度");
                }
                return true;
            }
            measureBean.setBoxWidth((int) (Double.parseDouble(mEdWindowBoxWidth.getText().toString()) * 10));

            // 是弯轨且是电轨且为U型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && isU()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthLeft.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒左边宽度");
                    return true;
                }
                if (TextUtils.isEmpty(mEdWindowBoxWidthRight.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒右边宽度");
                    return true;
                }
                measureBean.setBoxWidthLeft((int) (Double.parseDouble(mEdWindowBoxWidthLeft.getText().toString()) * 10));
                measureBean.setBoxWidthRight((int) (Double.parseDouble(mEdWindowBoxWidthRight.getText().toString()) * 10));

            }
            // 是弯轨且是电轨且为L型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                    && isL()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthLeft.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒左边宽度");
                    return true;
                }
                measureBean.setBoxWidthLeft((int) (Double.parseDouble(mEdWindowBoxWidthLeft.getText().toString()) * 10));
            }

            // 是弯轨且是电轨且为反L型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                    && isR()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthRight.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒右边宽度");
                    return true;
                }
                measureBean.setBoxWidthRight((int) (Double.parseDouble(mEdWindowBoxWidthRight.getText().toString()) * 10));
            }


            if (TextUtils.isEmpty(mEdWindowBoxHeight.getText().toString())) {
                if (measureBean.getCategoryName().contains("内嵌式轨道")) {
                    ToastUtils.toast(mContext, "请输入凹槽深度");
                } else {
                    ToastUtils.toast(mContext, "请输入窗帘盒深度");
                }
                return true;
            }
            measureBean.setBoxHeight((int) (Double.parseDouble(mEdWindowBoxHeight.getText().toString()) * 10));

        }
        // 是否内开窗
        if (mRgWindowInside.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否内开窗");
            return true;
        } else if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
            if (TextUtils.isEmpty(mEdWindowInside.getText().toString())) {
                ToastUtils.toast(mContext, "请输入内开窗上沿到安装位置的距离");
                return true;
            }
            measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowInside.getText().toString()) * 10));
        }
        // 罗马杆且安装类型不为TYPE4时 需选择是否配平头
        if (measureBean.getCategoryName().contains("罗马杆") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            // The Roman rod choice must be made, but this method does not store it.
            if (mRgRoManType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否配平头");
                return true;
            }
        }
        // 飘窗垫
        if (mLayoutWaveWindowPadDistance.isShown()) {
            if (mRgWindowBay.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否需要做飘窗垫");
                return true;
            } else if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                if (TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()) && !mCheckWaveWindowPadDistance.isChecked()) {
                    ToastUtils.toast(mContext, "请输入飘窗垫厚度");
                    return true;
                }
                // A typed thickness must be non-zero after scaling, even when the checkbox is also
                // ticked and later replaces it with -1.
                if (!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString())) {
                    measureBean.setBayWindowCushionThickness((int) (Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                    if (measureBean.getBayWindowCushionThickness() == 0) {
                        ToastUtils.toast(mContext, "飘窗垫厚度不能为0");
                        return true;
                    }
                }

                if (mCheckWaveWindowPadDistance.isChecked())
                    measureBean.setBayWindowCushionThickness(-1);
                // 指定商家需上传飘窗垫手稿照片
                if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) &&
                        measureBean.getMerchantPhone().equals("10000000001")) {
                    // For this merchant a sketch photo must be attached; an empty upload list
                    // blocks the form.
                    if (mImgUpLoadList.size() == 0) {
                        ToastUtils.toast(mContext, "请上传飘窗垫手稿照片");
                        return true;
                    }
                }
            }
        }

        // 无窗箱且安装类型为TYPE2时 需填写此距离
        if (measureBean.getCurtainBox() != 1 && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            if (TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                // The prompt shown is the current text of the label next to this field.
                ToastUtils.toast(mContext, mTvWindowLineRemark.getText().toString());
                return true;
            }
            measureBean.setWindowToXHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
        }

        // When isCommit returns false the form is rejected. The finish adjustments and the remark
        // below are written only after it passes.
        if (!isCommit()) {
            return true;
        }

        if (!TextUtils.isEmpty(mEditWidthLeft.getText().toString())) {
            measureBean.setFinishedLeftAdd((int) (Double.parseDouble(mEditWidthLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditWidthRight.getText().toString())) {
            measureBean.setFinishedRightAdd((int) (Double.parseDouble(mEditWidthRight.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightLeft.getText().toString())) {
            measureBean.setFinishedUpAdd((int) (Double.parseDouble(mEditHeightLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightRight.getText().toString())) {
            measureBean.setFinishedDownAdd((int) (Double.parseDouble(mEditHeightRight.getText().toString()) * 10));
        }
        measureBean.setRemark(mEdRemark.getText().toString());

        // 指定商家备注含旋转支架时不允许提交
        if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) &&
                !StringUtils.isStringEmpty(measureBean.getRemark()) &&
                measureBean.getMerchantPhone().equals("10000000002") && measureBean.getRemark().contains("旋转支架")) {
            ToastUtils.toast(mContext, "该商家无罗马杆旋转支架，请考虑侧装轨道进行安装");
            return true;
        }


        // 数据是否异常
        measureBean.setMeasureDataWarn(isDataWarn());

        return false;
    }
}
