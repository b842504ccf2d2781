package com.synovo.fitter.module.measure;

import android.content.Intent;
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
import com.synovo.publicmodel.utils.findview.FieldView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the measurement form into a MeasureModel.MeasureBean and returns it to the caller when
 * the user navigates up.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    //节点view
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;


    //测量各组view
    @FieldView(R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;//测量开梦幻幕都是否超宽

    @FieldView(R.id.edit_width)
    private EditText mEdWidth;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.rg_fieldElevation_type)
    private RadioGroup mRgFieldElevation;//现场标高
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;
    @FieldView(R.id.rg_height_type)
    private RadioGroup mRgHeight;
    @FieldView(R.id.rg_height_type2)
    private RadioGroup mRgHeight2;
    @FieldView(R.id.rg_height_type3)
    private RadioGroup mRgHeight3;
    @FieldView(R.id.rg_height_type4)
    private RadioGroup mRgHeight4;
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;
    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;//帘轨回弯的轨道距窗户中心距离
    @FieldView(R.id.rg_SuperWide_type)
    private RadioGroup mRgSuperWideType;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;//包尺寸
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;//窗帘盒的宽度
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;//窗帘盒的高度
    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;//窗户向内和向外开的窗户
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;//窗户向内开时的可遮高度
    @FieldView(R.id.rg_convex_hand)
    private RadioGroup mRgConvexHand;//提手是否凸出
    @FieldView(R.id.edit_convex_hand)
    private EditText mEditConvexHand;//提手凸出长度
    @FieldView(R.id.rg_convex_table)
    private RadioGroup mRgConvexTable;//夹头是否凸出
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;//夹头凸出长度
    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;//窗户是否是飘窗
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;//飘窗垫厚度内移
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;//窗户到窗帘安装处距离
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;//多圈数量


    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;//成品宽加提
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;//成品宽加松
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;//成品高加提
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;//成品高加松
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;//备注

    //值存储
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();



    /**
     * 回退时记录当前的值到measureBean中
     */
    private void isSetBackCache() {
        // Node values are read as text first, so an empty node is left out of the JSON instead of
        // being written as 0.
        mStringBtn1 = mBtn1.getText().toString();
        mStringBtn2 = mBtn2.getText().toString();
        mStringBtn3 = mBtn3.getText().toString();


        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mStringBtn1))
                object.put("1", Double.parseDouble(mStringBtn1) * 10);
            if (!TextUtils.isEmpty(mStringBtn2))
                object.put("2", Double.parseDouble(mStringBtn2) * 10);
            if (!TextUtils.isEmpty(mStringBtn3))
                object.put("3", Double.parseDouble(mStringBtn3) * 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        measureBean.setDetail(object.toString());

        // Width is taken from the field only for these window types. For every other type the
        // bean's existing width is left as is.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue()||
                measureBean.getWindowType()==AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue()||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
            if (!TextUtils.isEmpty(mEdWidth.getText().toString())) {
                // Typed values are stored as int tenths: "80.5" becomes 805. A non-numeric entry
                // such as "." makes parseDouble throw NumberFormatException, which the
                // JSONException catch above does not handle.
                measureBean.setWidth((int) (Double.parseDouble(mEdWidth.getText().toString()) * 10));
            } else {
                measureBean.setWidth(0);
            }

        }

        // The frame install width applies only without a curtain box and for install types TYPE1,
        // TYPE3 and TYPE6.
        if ((measureBean.getCurtainBox() == 0)&& (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue())) {
            if (!TextUtils.isEmpty(mEdWidthFrame.getText().toString())) {
                measureBean.setFrameInstallWidth((int) (Double.parseDouble(mEdWidthFrame.getText().toString()) * 10));

            } else {
                measureBean.setFrameInstallWidth(0);
            }
            if (mCheckWihthFrame.isChecked())
                measureBean.setFrameInstallWidth(-1);
        }

        if (!TextUtils.isEmpty(mTvWidthRemark.getText().toString()))
            measureBean.setWidthTag(mTvWidthRemark.getText().toString());
       //高度
        if (!TextUtils.isEmpty(mEdHeight.getText().toString())) {
            measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        } else {
            measureBean.setHeight(0);
        }
        if (!TextUtils.isEmpty(mTvHeightRemark.getText().toString()))
            measureBean.setHeightTag(mTvHeightRemark.getText().toString());

        //移动夹盘长度
        if ((measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) && (measureBean.getCurtainBox() == 1)) {
            if (mRgConvexTable.getCheckedRadioButtonId() != -1 && mRgConvexTable.getCheckedRadioButtonId() == R.id.rb_convex_table1) {
                //若选择有凸出则填写长度,未填写为0
                if (!TextUtils.isEmpty(mEditConvexTable.getText().toString())) {
                    measureBean.setConvexLength((int) (Double.parseDouble(mEditConvexTable.getText().toString()) * 10));
                } else {
                    measureBean.setConvexLength(0);
                }
            }
        }
        //提手凸出长度
        if (measureBean.getIndustryId().equals(Config.industryId)) {
            if (mRgConvexHand.getCheckedRadioButtonId() != -1 && mRgConvexHand.getCheckedRadioButtonId() == R.id.rb_convex_hand1) {
                //若选择有凸出则填写长度,未填写为0
                if (!TextUtils.isEmpty(mEditConvexHand.getText().toString())) {
                    measureBean.setConvexKnobLength((int) (Double.parseDouble(mEditConvexHand.getText().toString()) * 10));
                } else {
                    measureBean.setConvexKnobLength(0);
                }
            }
        }
        //多圈数量
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            if ((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                if (!TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                    // The ring count is a plain integer and is not scaled by 10. A decimal entry
                    // such as "3.5" makes parseInt throw.
                    measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
                } else {
                    measureBean.setPulleysOrRingsNums(0);
                }
            }
        }

        //高度提示作业
        if (!((measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500) && !measureBean.getHeightTag().contains("地"))) {
            measureBean.setFieldElevation(0);
        } else {
            if (mRgFieldElevation.getCheckedRadioButtonId() != -1 && mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {
                //若选择有现场标高则填写安装高度,未填写为0
                if (!TextUtils.isEmpty(mEdFieldElevation.getText().toString())) {
                    measureBean.setInstallationHeight((int) (Double.parseDouble(mEdFieldElevation.getText().toString()) * 10));
                } else {
                    measureBean.setInstallationHeight(0);
                }
            }
        }

        // fieldElevation is only written as 0 above, never as 1, so this branch sees whatever
        // value the bean already carried. Heights are in tenths, so 3500 means an entry of 350.
        if (measureBean.getHeight() <= 3500 && measureBean.getFieldElevation() != 1) {
            measureBean.setClimbEquipment(0);
            measureBean.setInformOwnerFlag(0);
        } else {
            // The flags below use 0 for not applicable, 1 for the first radio button and 2 for any
            // other. If no button is checked, the earlier value is kept rather than reset.
            if (mRgHeight.getCheckedRadioButtonId() != -1) {
                if (mRgHeight.getCheckedRadioButtonId() == R.id.rb_height_type1) {
                    measureBean.setClimbEquipment(1);
                } else {
                    measureBean.setClimbEquipment(2);
                }
            }
            if (mRgHeight2.getCheckedRadioButtonId() != -1) {
                if (mRgHeight2.getCheckedRadioButtonId() == R.id.rb_height_type3) {
                    measureBean.setInformOwnerFlag(1);//是
                } else {
                    measureBean.setInformOwnerFlag(2);//否
                }
            }

        }

        // The ladder question applies to heights over 3500 up to 4000 tenths (entries 350–400), or
        // when fieldElevation is 1. All other cases store 0.
        if (!((measureBean.getHeight() > 3500 && measureBean.getHeight() <= 4000) || measureBean.getFieldElevation() == 1)) {
            measureBean.setPrepareLadder(0);
        } else {
            if (mRgHeight3.getCheckedRadioButtonId() != -1) {
                if (mRgHeight3.getCheckedRadioButtonId() == R.id.rb_height_type5) {
                    measureBean.setPrepareLadder(1);//是
                } else {
                    measureBean.setPrepareLadder(2);//否
                }
            }

        }
        // 4500 tenths is an entry of 450. Anything lower stores 0, meaning not applicable.
        if (!(measureBean.getHeight() >= 4500)) {
            measureBean.setGreaterThanFourHundredFiveCMInstallation(0);
        } else {
            if (mRgHeight4.getCheckedRadioButtonId() != -1) {
                if (mRgHeight4.getCheckedRadioButtonId() == R.id.rb_height_type7) {
                    measureBean.setGreaterThanFourHundredFiveCMInstallation(1);//是
                } else {
                    measureBean.setGreaterThanFourHundredFiveCMInstallation(2);//否
                }
            }
        }

        //窗帘距离地面高度
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
        } else {
            // An empty ground height is stored as -2, not 0, so a blank field is not confused with
            // a measured zero.
            measureBean.setGroundHeight(-2);
        }
        //帘轨导轨回弯的轨道距窗户中心距离
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘")) && (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue())) {
            if (!TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
            } else {
                measureBean.setCurtainRollerGap(0);
            }
        }
        //梦幻帘是否有超宽
        if (mLayoutSuperWide.isShown()) {
            // isShown is false when this layout or any ancestor is hidden, and then 0 is stored.
            // If the layout is visible but nothing is checked, the old value stays.
            if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type1) {
                measureBean.setExistDreamCurtainSuperWide(1);//开梦幻帘是否有附带超宽区的：是
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type2) {
                measureBean.setExistDreamCurtainSuperWide(2);//否
            }
        } else {
            measureBean.setExistDreamCurtainSuperWide(0);
        }

        //包边
        if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1) {
            if (mRgBaoType.getCheckedRadioButtonId() == R.id.rb_bao_type4) {
                // cmWidth is likewise written only for non-empty input. An empty field or another
                // radio choice leaves the earlier value unchanged.
                if (!TextUtils.isEmpty(mEdManWidth.getText().toString()))
                    measureBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));

            }
        }
        if (!measureBean.getCategoryName().contains("直轨") && !measureBean.getCategoryName().contains("弯轨")) {
            measureBean.getCategoryName().contains("蛇形帘");
        }

        //窗帘盒
        if (measureBean.getCurtainBox() == 1) {
            if (!TextUtils.isEmpty(mEdWindowBoxWidth.getText().toString())) {
                measureBean.setBoxWidth((int) (Double.parseDouble(mEdWindowBoxWidth.getText().toString()) * 10));
            } else {
                measureBean.setBoxWidth(0);
            }

            if (!TextUtils.isEmpty(mEdWindowBoxHeight.getText().toString())) {
                measureBean.setBoxHeight((int) (Double.parseDouble(mEdWindowBoxHeight.getText().toString()) * 10));
            } else {
                measureBean.setBoxHeight(0);
            }

        }

        //窗户向内开的开窗扇可遮高度
        if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
            if (!TextUtils.isEmpty(mEdWindowInside.getText().toString())) {
                measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowInside.getText().toString()) * 10));
            } else {
                measureBean.setInwardOpenWindowsHeight(0);
            }
        }

        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
            if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                if (!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()))
                    measureBean.setBayWindowCushionThickness((int) (Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                else {
                    measureBean.setBayWindowCushionThickness(0);
                }
                if (mCheckWaveWindowPadDistance.isChecked()) {
                    // As with the frame width, the checkbox wins over the typed thickness and
                    // stores -1.
                    measureBean.setBayWindowCushionThickness(-1);
                }
            }
        }

        //窗户到窗帘安装处距离
        if (!(measureBean.getCurtainBox() == 1)) {
            // The window-to-install distance is kept only when there is no curtain box and the
            // install type is TYPE2.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                if (!TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                    measureBean.setWindowToXHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
                } else {
                    measureBean.setWindowToXHeight(0);
                }
            }
        }

        //成品加提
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

        //备注
        measureBean.setRemark(mEdRemark.getText().toString());


        // Marks the bean as holding values collected on the way back, not a submitted measurement.
        measureBean.setBackCache(true);

    }


    private Intent mIntent;

    /**
     * The bean must be filled before it is put into the result Intent, and setResult must run
     * before finish so the caller receives RESULT_OK together with the "data" extra.
     */
    @Override
    public boolean onSupportNavigateUp() {
        isSetBackCache();
        mIntent = new Intent();
        mIntent.putExtra("data", measureBean);
        setResult(RESULT_OK, mIntent);
        finish();
        return super.onSupportNavigateUp();
    }

}
