package com.synovo.fitter.module.measure;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bay-window measurement screen. Fills the views from the measurement bean,
 * including the layout visibility and radio selections.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;
    @FieldView(R.id.rg_action_type)
    private RadioGroup mRgActionType;
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;
    @FieldView(R.id.rb_layer_type2)
    private RadioButton mRbLayerType2;
    @FieldView(R.id.rb_layer_type1)
    private RadioButton mRbLayerType1;
    @FieldView(R.id.rb_kaihe_type1)
    private RadioButton mRbKaiHeType1;
    @FieldView(R.id.rb_kaihe_type2)
    private RadioButton mRbKaiHeType2;
    /**
     * This field is bound to the fourth install option despite having no number in its name.
     */
    @FieldView(R.id.rb_install_type4)
    private RadioButton mRbInstallType;
    @FieldView(R.id.rb_install_type3)
    private RadioButton mRbInstallType3;
    @FieldView(R.id.rb_install_type5)
    private RadioButton mRbInstallType5;
    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;
    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType;
    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;
    @FieldView(R.id.layout_kaihe_child)
    private LinearLayout mLayoutKaiHeChild;
    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;
    @FieldView(R.id.layout_install_child)
    private LinearLayout mLayoutInstallChild;
    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType;
    @FieldView(R.id.layout_layer_weight)
    private LinearLayout mLayoutLayerWeight;
    @FieldView(R.id.layout_power_line)
    private LinearLayout mLayoutPowerLine;
    @FieldView(R.id.layout_power_motor)
    private LinearLayout mLayoutPowerMotor;
    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.edit_box_width)
    private EditText mEdBoxWidth;
    @FieldView(R.id.edit_box_height)
    private EditText mEdBoxHeight;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;
    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;
    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;
    private GridPictureUploadAdapter mImageAdapter;
    /**
     * initData adds the same paths to this list and to mImgUpLoadList.
     */
    private ArrayList<String> mImgList;
    private ArrayList<String> mImgUpLoadList;
    @FieldView(R.id.layout_glass)
    private LinearLayout mLayoutGlass;
    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;
    @FieldView(R.id.layout_lahe)
    private LinearLayout mLayoutLaHe;
    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;
    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;
    @FieldView(R.id.layout_product_bottom)
    private LinearLayout mLayoutProductBottom;
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.layout_window_box_edit)
    private LinearLayout mLayoutWindowBoxEdit;

    /**
     * Copies a saved measurement into the form. It only runs in edit or copy mode; otherwise every
     * view keeps its layout default. Order matters, because later blocks overwrite visibility and
     * text set by earlier ones.
     */
    private void initData() {
        if (measureBean.isEdit() || measureBean.isCopy()) {
            mLayoutProductBottom.setVisibility(View.VISIBLE);
            // getIndustryId() and getCategoryName() must be non-null from here on, since equals
            // and contains are called on them directly.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                mRbInstallType.setVisibility(View.GONE);
                mRbInstallType5.setVisibility(View.VISIBLE);
                mLayoutLayer.setVisibility(View.GONE);
                // These category checks use equals, so they need the exact name. Other checks
                // below use contains, which also matches longer names that include the text.
                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                } else {
                    // Categories without the floor-distance row get a floor distance of "0". The
                    // ground-height block further down replaces it only for -1 (checkbox) or a
                    // positive value.
                    mEdCurtain.setText("0");
                }
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // This overrides the two install-option lines above for this one category, so
                    // the fourth install option stays available.
                    mRbInstallType.setVisibility(View.VISIBLE);
                    mRbInstallType5.setVisibility(View.GONE);
                }
                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
            }

            if (!StringUtils.isStringEmpty(measureBean.getRemark())) {
                mEdRemark.setText(measureBean.getRemark());
            }
            // Only curtainBox 1 shows the box-size row. Other values check the second option but
            // do not hide the row here.
            if (measureBean.getCurtainBox() == 1) {
                mRgWindowBox.check(R.id.rb_box_type1);
                mLayoutWindowBoxEdit.setVisibility(View.VISIBLE);
            } else {
                mRgWindowBox.check(R.id.rb_box_type2);
            }
            // Only positive sizes are written, so a stored 0 leaves the field empty.
            if (measureBean.getBoxWidth() > 0) {
                mEdBoxWidth.setText(StringUtils.getFormatNum(measureBean.getBoxWidth()));
            }
            if (measureBean.getBoxHeight() > 0) {
                mEdBoxHeight.setText(StringUtils.getFormatNum(measureBean.getBoxHeight()));
            }

            mLayoutBoomLength.setVisibility(View.GONE);
            if (measureBean.getBoomLength() == 1) {
                mRgBoomLength.check(R.id.rb_boom_length1);
            } else if (measureBean.getBoomLength() == 2) {
                mRgBoomLength.check(R.id.rb_boom_length2);
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);
            }

            mTvProductName.setText(measureBean.getCategoryName());
            if (measureBean.getCategoryName().contains("罗马杆")) {
                mRbLayerType1.setText("单杆");
                mRbLayerType2.setText("双杆");
            }
            if (measureBean.getCategoryName().contains("直轨")) {
                mRbInstallType3.setVisibility(View.GONE);
                // INVISIBLE keeps the option's space in the row, unlike GONE elsewhere. Only
                // bayWindowType 0, 1 and 2 hide it.
                if (measureBean.getBayWindowType() == 0 || measureBean.getBayWindowType() == 1 || measureBean.getBayWindowType() == 2) {
                    mRbKaiHeType2.setVisibility(View.INVISIBLE);
                }
            }
            if (measureBean.getCategoryName().contains("弯轨")) {
                mRbInstallType3.setVisibility(View.GONE);
            }

            // The layout is shown first and hidden only when layers matches none of the three enum
            // values. This overrides the GONE set for the industry case above, and the same
            // show-then-hide pattern repeats for the later groups.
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


            // bayWindowType picks the diagram and hides the buttons with no matching side: 1 hides
            // mBtn3, 3 hides mBtn1 and mBtn3, and any value other than 0, 1 or 3 hides mBtn1. A
            // driveType that is neither HAND nor ELECTRIC sets no image and keeps all three
            // buttons.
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

            mLayoutPowerLine.setVisibility(View.VISIBLE);
            // LEFT and RIGHT both select the same radio, so this group does not record the side of
            // the power line.
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue() || measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
                mRgPowerLineType.check(R.id.rb_power_line_type2);
            } else if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                mRgPowerLineType.check(R.id.rb_power_line_type3);
            } else {
                mLayoutPowerLine.setVisibility(View.GONE);
            }

            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            // The motor position is compared against the power-line enum values LEFT and RIGHT.
            if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()) {
                mRgPowerMotor.check(R.id.rb_power_motor1);
            } else if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
                mRgPowerMotor.check(R.id.rb_power_motor2);
            } else {
                mLayoutPowerMotor.setVisibility(View.GONE);
            }


            // The visibility set for the open-close and pull-close layouts in this block does not
            // last. The pulled-value blocks below run afterwards and set both layouts to visible
            // again, then hide them only for unmatched values.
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

            if (StringUtils.isStringEmpty(measureBean.getGlassAllMetope())) {
                mLayoutGlass.setVisibility(View.GONE);
            } else {
                // The glass value must match this exact string to select the first option. Any
                // other non-empty value selects the second.
                if (measureBean.getGlassAllMetope().equals("是")) {
                    mRgGlass.check(R.id.rb_glass_type1);
                } else {
                    mRgGlass.check(R.id.rb_glass_type2);
                }
            }

            mLayoutRollerGap.setVisibility(View.GONE);
            if (measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘")) {
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    mLayoutRollerGap.setVisibility(View.VISIBLE);
                    // A zero or negative gap leaves the field empty, though the row is visible.
                    if (measureBean.getCurtainRollerGap() > 0) {
                        mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
                    }
                }
            }

            // The rod category is matched with equals, while the other names use contains. The
            // rings row appears only with install TYPE4.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                    (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                mLayoutRingsNums.setVisibility(View.VISIBLE);
                // Written even when the count is 0, so the field then shows "0".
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

            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
            // NOT maps to the first child option and YES to the second.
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
                // Install values outside TYPE1–TYPE4 leave the group unchecked, and unlike the
                // blocks above no layout is hidden.
                mRgInstallType.check(R.id.rb_install_type1);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                mRgInstallType.check(R.id.rb_install_type2);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
                mRgInstallType.check(R.id.rb_install_type3);
            } else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                mRgInstallType.check(R.id.rb_install_type4);
            }

            // Only 1 and 0 are handled. Other values leave both the radio group and the input
            // layout as they were.
            if (measureBean.getWindowCurtain() == 1) {
                mRgMan.check(R.id.rb_man_type1);
                mLayoutManInput.setVisibility(View.VISIBLE);

                // The width field is shown only for this category with bayWindowType 3, the case
                // that hides mBtn1 and mBtn3.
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
                // This needs an exact string match. An unmatched value leaves the edge group
                // unchecked, and the emptiness check keeps null from reaching the switch.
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


            // Keys "1", "2" and "3" of the detail JSON feed mBtn1, mBtn2 and mBtn3 in that order.
            // Each value is read as a string and parsed to a double. Keys "1" and "3" are
            // optional. Key "2" is read without a has() check, so if it is missing getString
            // throws JSONException. That skips key "3", but the fields after the catch are still
            // filled.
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

            // Height is written unconditionally, so 0 shows as a formatted zero rather than an
            // empty field.
            mEdHeight.setText(StringUtils.getFormatNum(measureBean.getHeight()));

            mTvWidthRemark.setText(measureBean.getWidthTag());
            mTvHeightRemark.setText(measureBean.getHeightTag());

            // -1 means the checkbox is ticked instead of a distance being entered
            if (measureBean.getGroundHeight() == -1) {
                mCheckCurtain.setChecked(true);
            } else if (measureBean.getGroundHeight() > 0) {
                mEdCurtain.setText(StringUtils.getFormatNum(measureBean.getGroundHeight()));
            }

            // Every value other than 1, including unset ones, selects the second option and hides
            // the line-height row.
            if (measureBean.getInOpenWindow() == 1) {
                mRgWindowInside.check(R.id.rb_window_inside_type1);
                mLayoutWindowLine.setVisibility(View.VISIBLE);
            } else {
                mRgWindowInside.check(R.id.rb_window_inside_type2);
                mLayoutWindowLine.setVisibility(View.GONE);
            }
            // The saved height is filled in even when the row above is hidden.
            if (measureBean.getInwardOpenWindowsHeight() > 0) {
                mEdWindowLine.setText(StringUtils.getFormatNum(measureBean.getInwardOpenWindowsHeight()));
            }
            // The cushion thickness uses the same -1 marker as ground height. Zero, and negatives
            // other than -1, leave both the checkbox and the field untouched.
            if (measureBean.getBayWindowCushionThickness() == -1) {
                mCheckWaveWindowPadDistance.setChecked(true);
            } else if (measureBean.getBayWindowCushionThickness() > 0) {
                mEditWaveWindowPadDistance.setText(StringUtils.getFormatNum(measureBean.getBayWindowCushionThickness()));
            }

            // Values other than 0 and 1 still check the first option but leave the distance
            // layout's visibility unchanged.
            if (measureBean.getWaveWindowPad() == 1) {
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
            } else if (measureBean.getWaveWindowPad() == 0) {
                mRgWindowBay.check(R.id.rb_window_bay_type2);
                mLayoutWaveWindowPadDistance.setVisibility(View.GONE);
            } else {
                mRgWindowBay.check(R.id.rb_window_bay_type1);
            }


            if (!StringUtils.isStringEmpty(measureBean.getHandPaintedImg())) {
                // Entries are split on commas, and empty segments are dropped. For example, "a,,b"
                // adds two paths. Each path goes into both lists, which must already exist.
                String[] imgs = measureBean.getHandPaintedImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    if (!StringUtils.isStringEmpty(imgs[i])) {
                        mImgUpLoadList.add(imgs[i]);
                        mImgList.add(imgs[i]);
                    }
                }
            }

            // Called once, after both lists are filled, so the grid redraws with all images.
            mImageAdapter.notifyDataSetChanged();
        }


    }

}
