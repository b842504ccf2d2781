package com.synovo.fitter.module.measure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import java.util.ArrayList;
import java.util.List;

/**
 * Measurement form for the inside of a bay window.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;
    @FieldView(R.id.layout_glass)
    private LinearLayout mLayoutGlass;
    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;
    @FieldView(R.id.layout_lahe)
    private LinearLayout mLayoutLaHe;
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.layout_power_line)
    private LinearLayout mLayoutPowerLine;
    @FieldView(R.id.layout_power_motor)
    private LinearLayout mLayoutPowerMotor;
    @FieldView(R.id.layout_window_box_edit)
    private LinearLayout mLayoutWindowBoxEdit;
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;
    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType;
    @FieldView(R.id.rg_lahe_type)
    private RadioGroup mRgLaHeType;
    @FieldView(R.id.rg_power_line_type)
    private RadioGroup mRgPowerLineType;
    @FieldView(R.id.rg_power_motor)
    private RadioGroup mRgPowerMotor;
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;
    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;
    private ChangeListener mChangeListener;
    /**
     * mTagWidthListTemp holds the template. mTagWidthList is the working copy, rebuilt from it
     * whenever the drive type changes.
     */
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * The default 5 matches every installation type except TYPE4, which uses 12.
     */
    int windowTypeTag = 5;
    String tags = "";

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_action_type1:
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.HAND.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                // Replace the working width tags with a fresh deep copy of the template each time
                // the drive type changes, so edits to mTagWidthList never reach mTagWidthListTemp.
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                // Bay type 0 shows the U mark with both side buttons. Type 1 hides mBtn3, type 3
                // hides mBtn1 and mBtn3, and any other value hides mBtn1.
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
            case R.id.rb_action_type2:
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.ELECTRIC.getValue());
                showPowerLine();
                initSelectItem();
                showBoomLength();
                mTagWidthList = CommonUtils.deepCopy(mTagWidthListTemp);
                if (measureBean.getBayWindowType() == 0) {
                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_u2);
                } else if (measureBean.getBayWindowType() == 1) {
                    // Only electric drive on a category containing "弯轨" switches to the
                    // curved-rail marks for type 1 and the fallback type. Manual drive always uses
                    // the "2" images.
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
                // Edge wrap is stored as its display text. An empty string means none is chosen,
                // which is set when the valance is turned off.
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
                // The glass-wall answer is stored as the text "是" or "否" and reset to "" for
                // manual drive.
                measureBean.setGlassAllMetope("是");
                break;
            case R.id.rb_glass_type2:
                measureBean.setGlassAllMetope("否");
                break;
            //是否幔帘
            case R.id.rb_man_type1:
                measureBean.setWindowCurtain(1);
                mLayoutManInput.setVisibility(View.VISIBLE);
                // The valance width row is shown only for a category containing "直轨" on bay type
                // 3.
                if (measureBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                    mLayoutManWidth.setVisibility(View.VISIBLE);
                } else {
                    mLayoutManWidth.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_man_type2:
                measureBean.setWindowCurtain(0);
                mLayoutManInput.setVisibility(View.GONE);
                // Turning the valance off also drops the edge-wrap choice, both the stored text
                // and the radio selection.
                measureBean.setBbqk("");
                mRgBaoType.clearCheck();
                break;
            //是否开窗
            case R.id.rb_window_inside_type1:
                measureBean.setInOpenWindow(1);
                mLayoutWindowLine.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_window_inside_type2:
                measureBean.setInOpenWindow(0);
                mLayoutWindowLine.setVisibility(View.GONE);
                // With no inward-opening window, the height to the line is zeroed and its field
                // emptied, so no old value stays on the bean or in the field.
                measureBean.setWindowToXHeight(0);
                mEdWindowLine.setText("");
                break;
            //飘窗垫
            case R.id.rb_window_bay_type1:
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                break;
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
                // The bend rail location is stored as 1, 2 or 3 in button order.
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
            case R.id.rb_power_line_type3:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.NOT.getValue());
                showPowerLine();
                // A new listener is built each time "no power line" is picked. The dialog only
                // records the answer and leaves the selection unchanged.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String message) {
                        // A non-empty message records 1 and an empty one records 2.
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
            case R.id.rb_roller_gap_type1:
                // The preset gaps fill only the edit text and do not touch measureBean. The user
                // can still type another value.
                mEditRollerGap.setText("6");
                break;
            case R.id.rb_roller_gap_type2:
                mEditRollerGap.setText("8");
                break;
            //安装方式
            case R.id.rb_install_type1:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE1.getValue());
                windowTypeTag = 5;
                // The tag query passes 3 while windowTypeTag is set to 5; only TYPE4 passes 12 to
                // both. The tag uses curtainBox and plasterLine as they stand now, and picking a
                // curtain box later does not re-run this query.
                tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                initSelectItem();
                // showBoomLength reads the width tag already stored on measureBean; this case does
                // not set it.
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
                // This button stores TYPE6, not TYPE5.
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
                measureBean.setCurtainBox(1);
                mLayoutWindowBoxEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_box_type2:
                measureBean.setCurtainBox(0);
                mLayoutWindowBoxEdit.setVisibility(View.GONE);
                break;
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
        // A drive type of 0 means none is chosen yet; every layout and stored value is left as it
        // is.
        if (measureBean.getDriveType() == 0) {
            return;
        }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            // Electric drive with no power line hides the motor position and resets it to 0, so no
            // earlier side is kept.
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                mLayoutPowerMotor.setVisibility(View.GONE);
                // clearCheck makes the group report -1 to onCheckedChanged, which matches no case,
                // so these resets do not re-enter the switch.
                mRgPowerMotor.clearCheck();
                measureBean.setMotorPosition(0);
            }

            mLayoutGlass.setVisibility(View.VISIBLE);
        } else {
            // Manual drive hides the power line, motor and glass sections and clears their stored
            // values, so switching back to electric starts blank.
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

    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;

    /**
     * 隐藏吊杆长度选项，非电动成品尺寸免打孔安装时同时清空已选长度
     */
    private void showBoomLength() {
        // An empty width tag or category name hides the option and resets the length to 0.
        if (StringUtils.isStringEmpty(measureBean.getWidthTag()) || StringUtils.isStringEmpty(measureBean.getCategoryName())) {
            mLayoutBoomLength.setVisibility(View.GONE);
            measureBean.setBoomLength(0);
        } else {
            // The layout ends up hidden on every path. The stored boom length is kept only for
            // electric drive with a "成品尺寸" width tag, TYPE4 installation and a category containing
            // "直轨", "弯轨" or "蛇形帘"; every other case resets it to 0.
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
}
