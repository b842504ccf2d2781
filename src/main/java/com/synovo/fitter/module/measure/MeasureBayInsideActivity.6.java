package com.synovo.fitter.module.measure;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;

import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.rg_layer_type)
    private RadioGroup mRgLayer;
    @FieldView(R.id.edit_box_width)
    private EditText mEdBoxWidth;
    @FieldView(R.id.edit_box_height)
    private EditText mEdBoxHeight;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;
    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType;
    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;
    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;
    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    @FieldView(R.id.rg_action_type)
    private RadioGroup mRgActionType;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    @FieldView(R.id.rg_layer_weight)
    private RadioGroup mRgLayerWeight;

    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;

    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType;
    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;
    @FieldView(R.id.rg_power_line_type)
    private RadioGroup mRgPowerLineType;
    @FieldView(R.id.rg_power_motor)
    private RadioGroup mRgPowerMotor;
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.rg_lahe_type)
    private RadioGroup mRgLaHeType;
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;

    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();

    /**
     * Returns true when a check fails, after showing a toast, and false only when every check and
     * isCommit() pass. Fields parsed before a failing check stay written on measureBean, and the
     * next call overwrites them.
     */
    private boolean isNull() {
        // The side labels are read once here, and all later side checks and parsing use these
        // copies.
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
        // Drive type, layers, install type, category and open/close type are read from
        // measureBean, not from the radio groups. These checks therefore depend on values stored
        // on the bean before this call.
        if (!measureBean.getIndustryId().equals(Config.industryId)) {
            if (mRgLayer.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择层数");
                return true;
            }
        }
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
        if (mRgInstallType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择安装方式");
            return true;
        }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                // The double-layer side bracket is asked only for electric drive, install TYPE2
                // and FLOAT layers on these rail categories.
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
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (mRgPowerLineType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无电源");
                return true;
            } else {
                // Motor position is asked only for power line option 2.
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
        // These two categories use exact equality, while the rail categories below use contains,
        // so longer names match only the rail rules.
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
            // For other categories, open/close is required for hand drive or when the industry
            // differs from Config.industryId.
            if ((measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue())||(!measureBean.getIndustryId().equals(Config.industryId))) {
                if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择开合方式");
                    return true;
                }

            }
        }
        // The slide direction for the FLOAT open/close type is required in two cases: when the
        // industry differs, or when the category is one of the two checked at line 194.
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

        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
            if (mRgMan.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无窗幔");
                return true;
            } else {
                if (measureBean.getCategoryName().contains("直轨")) {
                    // The valance width is required only for 直轨 with valance option 1 and bay
                    // window type 3.
                    if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1 && measureBean.getBayWindowType() == 3) {
                        if (TextUtils.isEmpty(mEdManWidth.getText().toString())) {
                            ToastUtils.toast(mContext, "请输入窗幔宽度");
                            return true;
                        } else {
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
        // The required side labels depend on bay window type. Type 0 needs all three, type 1 the
        // first two, type 3 only the second, and any other value the second and third. The JSON
        // below writes only those keys.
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
        JSONObject object = new JSONObject();
        try {
            if (measureBean.getBayWindowType() == 0) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    // JSON values keep the scaled double without truncation. For example, "120.5"
                    // is stored as 1205.0 under key "1".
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
        // Detail is stored before the L1 direction check below, so a rejected orientation still
        // leaves the new detail on measureBean.
        measureBean.setDetail(object.toString());
        if (measureBean.getCategoryName().contains("弯轨")) {
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                if (measureBean.getBayWindowType() == 1) {
                    // For type 1 the first side must not exceed the second. With "300" and "250"
                    // this check fails and the user is asked to redo the orientation. Both strings
                    // are non-empty here because of the side check above.
                    if (Double.parseDouble(mStringBtn1) > Double.parseDouble(mStringBtn2)) {
                        ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                        return true;
                    }
                } else if (measureBean.getBayWindowType() == 2) {
                    // Type 2 falls into the last branch of the side check, so both the second and
                    // third labels are non-empty here. The third side must not exceed the second.
                    if (Double.parseDouble(mStringBtn3) > Double.parseDouble(mStringBtn2)) {
                        ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                        return true;
                    }
                }
            }
        }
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
            // Each typed length is scaled by ten and truncated to an int. For example, "12.34"
            // becomes 123. Input must parse as a number.
            measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        }
        // The check runs after truncation, so a height such as "0.05" (0.5, cast to 0) is rejected
        // as well as "0".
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
        // Pulley or ring count is required only for install TYPE4 on the rail categories or 罗马杆,
        // and the toast wording follows the category.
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
                    // The count must be a whole number, because Integer.parseInt rejects input
                    // such as "3.5".
                    measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
                }
            }

        }
        // Box width and depth are read only when curtainBox is 1.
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
        if (TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            ToastUtils.toast(mContext, "请输入窗帘离地距离");
            return true;
        }
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
        }
        // The checkbox replaces any typed distance with -1, so the typed value is parsed but not
        // kept.
        if (mCheckCurtain.isChecked()) {
            measureBean.setGroundHeight(-1);
        }
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘")
        )) {
            // Roller gap is required only for install TYPE4 on these three categories.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                if (TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入走珠之间的间隙");
                    return true;
                } else {
                    measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
                }
            }
        }
        if (mRgWindowInside.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否内开窗");
            return true;
        } else {
            // The distance is required only when inward-opening option 1 is chosen.
            if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
                if (TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入内开窗上沿到安装位置的距离");
                    return true;
                } else {
                    measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
                }
            }

        }
        if (mRgWindowBay.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否需要做飘窗垫");
            return true;
        } else {
            if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                // Either a thickness or the checkbox satisfies this check. When both are given,
                // the checkbox wins and -1 is stored.
                if (TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()) && !mCheckWaveWindowPadDistance.isChecked()) {
                    ToastUtils.toast(mContext, "请输入飘窗垫厚度");
                    return true;
                } else {
                        if(!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString())){
                            measureBean.setBayWindowCushionThickness((int)(Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                            // This zero check runs before the checkbox override, so a typed "0" is
                            // rejected even when the checkbox is ticked.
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
        // The remark is optional and stored as typed, empty included.
        measureBean.setRemark(mEdRemark.getText().toString());
        // The data warning is computed only after isCommit() passes.
        if (!isCommit()) {
            return true;
        }

        measureBean.setMeasureDataWarn(isDataWarn());
        return false;
    }
}
