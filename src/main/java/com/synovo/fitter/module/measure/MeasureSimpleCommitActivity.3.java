package com.synovo.fitter.module.measure;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;

import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(MeasurePresenter.class)//通过注解创建对应的Presenter
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;//是否包边
    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;//包边 填的宽度
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;//包边 包边宽度

    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;//上下立柱
    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;//上下立柱 填的数据

    @FieldView(R.id.rb_window_bay_type2)
    private RadioButton mRbWindowBayType2;//飘窗
    @FieldView(R.id.layout_window_bay)
    private LinearLayout mLayoutWindowPadDistance;//飘窗垫高距离
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;//飘窗 坐垫高度
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;//无操作台和坐垫

    /*是否有梦幻帘超宽*/
    @FieldView(R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;

    /*多段宽度*/
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;

    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;//无画框
    @FieldView(R.id.layout_width_frame)
    private LinearLayout mLayoutWidthFrame;//画框输入框
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;//画框宽度

    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;//离地
    @FieldView(R.id.layout_height_fieldElevation)
    private LinearLayout mLayoutFieldElevation;//地势布局
    @FieldView(R.id.layout_edit_fieldElevation)
    private LinearLayout mLayoutEditFieldElevation;
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;//安装高度
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;//高度
    @FieldView(R.id.edit_width)
    private EditText mEdWidth;//宽度
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;//备注

    /*窗帘盒尺寸*/
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;
    @FieldView(R.id.edit_box_width_left)
    private EditText mEdWindowBoxWidthLeft;
    @FieldView(R.id.edit_box_width_right)
    private EditText mEdWindowBoxWidthRight;

    @FieldView(R.id.layout_window_edit_inside)
    private LinearLayout mLayoutWindowEditInside;//内开窗高度布局
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;//内开窗高度
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;

    /*凸手*/
    @FieldView(R.id.layout_convex_hand)
    private LinearLayout mLayoutConvexHand;
    @FieldView(R.id.layout_edit_convex_hand)
    private LinearLayout mLayoutConvexHandEdit;
    @FieldView(R.id.edit_convex_hand)
    private EditText mEditConvexHand;
    @FieldView(R.id.rg_convex_hand)
    private RadioGroup mRgConvexHand;

    /*操作台*/
    @FieldView(R.id.layout_convex_table)
    private LinearLayout mLayoutConvexTable;
    @FieldView(R.id.layout_edit_convex_table)
    private LinearLayout mLayoutConvexTableEdit;
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;

    /*已加尺寸*/
    @FieldView(R.id.layout_width_left)
    private LinearLayout mLayoutWidthLeft;
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;
    @FieldView(R.id.layout_height_left)
    private LinearLayout mLayoutHeightLeft;
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;

    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;//滑轮数量布局
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;//滑轮数量

    @FieldView(R.id.layout_heightIncludeGrooveDepth)
    private LinearLayout mLayoutHeightIncludeGrooveDepth;
    @FieldView(R.id.layout_height_prepare_ladder)
    private LinearLayout mLayoutHeightPrepareLadder;
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;
    @FieldView(R.id.layout_height_ThanFourHundredFive)
    private LinearLayout mLayoutThanFourHundredFive;


    /**
     * Restores a stored measurement into the form. Each optional row is first set to GONE and then
     * shown only when the stored answer needs it, so nothing left over from the layout shows for
     * an unanswered question.
     */
    private void initData() {
        // Binding runs only when an existing record is reopened for editing, copying or from the
        // cache. A fresh measurement keeps every field at its layout default.
        if (measureBean.isEdit() || measureBean.isCopy() || measureBean.isBackCache()) {//如果是需要编辑，拷贝或者是更改缓存，做数据的重新绑定
            if (measureBean.getWidth() > 0)
                mEdWidth.setText(StringUtils.getFormatNum(measureBean.getWidth()));//宽度
            else {//如果宽度不大于0，就要设置多段标签了
                // A width of zero or less means the width was measured in segments. The segments
                // are read from the detail JSON under the keys "1", "2" and "3", each holding a
                // numeric string. A missing key leaves that segment button as laid out. Invalid
                // JSON is only logged, so all three buttons keep their defaults. Only
                // JSONException is caught, so a non-numeric segment value ends in
                // NumberFormatException from Double.parseDouble.
                try {
                    JSONObject object = new JSONObject(measureBean.getDetail());
                    if (object.has("1")) {//如果存在第一段宽度
                        mBtn1.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("1"))));
                        // A white background marks a segment that holds a value.
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                    if (object.has("2")) {//如果存在第二段宽度
                        mBtn2.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("2"))));
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                    if (object.has("3")) {//如果存在第三段宽度
                        mBtn3.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("3"))));
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (measureBean.getHeight() > 0)
                mEdHeight.setText(StringUtils.getFormatNum(measureBean.getHeight()));//高度
            // The pulley or ring count applies only to installation TYPE4 with a track-like
            // category. Track names are matched with contains, while the rod category must match
            // exactly with equals.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()//如果是TYPE4安装类型，且该品类带有特定字符
                    && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                mLayoutRingsNums.setVisibility(View.VISIBLE);//滑轮数量选择的布局
                if (measureBean.getPulleysOrRingsNums() > 0)
                    mEditRingsNums.setText(measureBean.getPulleysOrRingsNums() + "");
                // Track categories label the count per single layer and show the remark line. The
                // next check hides that remark again for the two curtain types, so the show must
                // come before the hide.
                if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {//根据品类名进行调整名称
                    mTvRingsNums.setText("单层滑轮数量");//设置滑轮数量名字
                    mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                    if (measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘"))//根据品类名进行隐藏说明信息
                        mTvRingsNumsRemark.setVisibility(View.GONE);
                }
                // The exact rod name fails every contains test above, so this ring wording is the
                // only label it gets.
                if (measureBean.getCategoryName().equals("罗马杆"))//根据参数变化滑轮文字标签
                    mTvRingsNums.setText("单层吊环数量");
            } else
                mLayoutRingsNums.setVisibility(View.GONE);//滑轮数量选择的布局隐藏

            // Both rows are hidden before the TYPE2 check, so a record that fails it never shows
            // them. Each row reappears only when its own tag mentions finished size.
            mLayoutWidthLeft.setVisibility(View.GONE);//左右两边已加尺寸布局
            mLayoutHeightLeft.setVisibility(View.GONE);//上下两边已加尺寸布局
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()//如果是TYPE2安装类型
                    && measureBean.getIndustryId().equals(Config.industryId)//并且是当前的industry
                    && !measureBean.getCategoryName().equals("梦幻帘")//并且不是梦幻帘和垂直帘
                    && !measureBean.getCategoryName().equals("垂直帘")) {
                // These amounts are filled even if their row stays hidden. Amounts of 0 or less
                // leave the field empty.
                if (measureBean.getFinishedLeftAdd() > 0)//成品已加左边
                    mEditWidthLeft.setText(StringUtils.getFormatNum(measureBean.getFinishedLeftAdd()));
                if (measureBean.getFinishedRightAdd() > 0)//成品已加右边
                    mEditWidthRight.setText(StringUtils.getFormatNum(measureBean.getFinishedRightAdd()));
                if (measureBean.getFinishedUpAdd() > 0)//成品已加上边
                    mEditHeightLeft.setText(StringUtils.getFormatNum(measureBean.getFinishedUpAdd()));
                if (measureBean.getFinishedDownAdd() > 0)//成品已加下边
                    mEditHeightRight.setText(StringUtils.getFormatNum(measureBean.getFinishedDownAdd()));
                if (!StringUtils.isStringEmpty(measureBean.getWidthTag()) && measureBean.getWidthTag().contains("成品")) {//宽度数据不为空且带成品字样
                    mLayoutWidthLeft.setVisibility(View.VISIBLE);//显示宽度左边距离
                    mTvWidthLeftTitle.setText("左边已加");
                    mTvWidthRightTitle.setText("右边已加");
                    mEditWidthLeft.setHint("请输入左边已加尺寸");
                    mEditWidthRight.setHint("请输入右边已加尺寸");
                }
                if (!StringUtils.isStringEmpty(measureBean.getHeightTag()) && measureBean.getHeightTag().contains("成品")) {//高度数据不为空且带成品字样
                    mLayoutHeightLeft.setVisibility(View.VISIBLE);//显示高度上边距离
                    mTvHeightLeftTitle.setText("上边已加");
                    mTvHeightRightTitle.setText("下边已加");
                    mEditHeightLeft.setHint("请输入上边已加尺寸");
                    mEditHeightRight.setHint("请输入下边已加尺寸");
                }
            }

            // The tri-state answers below follow one pattern: 1 or 2 checks the matching button
            // and shows the row, and any other value leaves the row hidden with nothing checked.
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.GONE);//高度是否包含槽深布局
            if (measureBean.getHeightIncludeGrooveDepth() == 1) {
                mRgHeightIncludeGrooveDepth.check(R.id.rb_heightIncludeGrooveDepth1);//包含槽深
                mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);//显示高度是否包含槽深布局
            } else if (measureBean.getHeightIncludeGrooveDepth() == 2) {
                mRgHeightIncludeGrooveDepth.check(R.id.rb_heightIncludeGrooveDepth2);//不包含槽深
                mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);//显示高度是否包含槽深布局
            }
            mLayoutConvexTable.setVisibility(View.GONE);//是否有操作台布局
            if (measureBean.getIsConvexTable() == 1) {//如果有操作台
                mRgConvexTable.check(R.id.rb_convex_table1);
                mLayoutConvexTable.setVisibility(View.VISIBLE);//显示操作台布局
                mLayoutConvexTableEdit.setVisibility(View.VISIBLE);//显示操作台凸出长度输入布局
                if (measureBean.getConvexLength() > 0)
                    mEditConvexTable.setText(StringUtils.getFormatNum(measureBean.getConvexLength()));//操作台凸出长度
            } else if (measureBean.getIsConvexTable() == 2) {//如果无操作台
                mRgConvexTable.check(R.id.rb_convex_table2);
                mLayoutConvexTable.setVisibility(View.VISIBLE);//显示操作台布局
                mLayoutConvexTableEdit.setVisibility(View.GONE);//隐藏操作台凸出长度输入布局
            }
            mLayoutConvexHand.setVisibility(View.GONE);//是否有凸手布局
            if (measureBean.getExitsConvexKnob() == 1) {//如果有凸手
                mRgConvexHand.check(R.id.rb_convex_hand1);
                mLayoutConvexHand.setVisibility(View.VISIBLE);//显示凸手布局
                mLayoutConvexHandEdit.setVisibility(View.VISIBLE);//显示凸手凸出长度输入布局
                if (measureBean.getConvexKnobLength() > 0)//凸手凸出的长度
                    mEditConvexHand.setText(StringUtils.getFormatNum(measureBean.getConvexKnobLength()));
            } else if (measureBean.getExitsConvexKnob() == 2) {//如果无凸手
                mRgConvexHand.check(R.id.rb_convex_hand2);
                mLayoutConvexHand.setVisibility(View.VISIBLE);//显示凸手布局
                mLayoutConvexHandEdit.setVisibility(View.GONE);//隐藏凸手凸出长度输入布局
            }
            // The super-wide row is shown first, hidden when the flag is neither 1 nor 2, and
            // hidden again for any category other than the exact dream-curtain name. It stays
            // visible only when both checks pass.
            mLayoutSuperWide.setVisibility(View.VISIBLE);//梦幻帘超宽布局
            if (measureBean.getExistDreamCurtainSuperWide() == 1) {//有梦幻帘超宽
                mRgSuperWideType.check(R.id.rb_SuperWide_type1);//梦幻帘超宽-有
            } else if (measureBean.getExistDreamCurtainSuperWide() == 2) {//没有梦幻帘超宽
                mRgSuperWideType.check(R.id.rb_SuperWide_type2);//梦幻帘超宽-没有
            } else {//什么都没有就隐藏
                mLayoutSuperWide.setVisibility(View.GONE);//梦幻帘超宽布局
            }
            if (!measureBean.getCategoryName().equals("梦幻帘")) {//品类不是梦幻帘则隐藏
                mLayoutSuperWide.setVisibility(View.GONE);//梦幻帘超宽布局
            }
            if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {//难装型窗台
                mLayoutWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                // -1 means no cushion and no table and ticks the checkbox, a positive value is the
                // cushion thickness, and 0 leaves both the checkbox and the input empty.
                if (measureBean.getBayWindowCushionThickness() == -1) {//无飘窗坐垫和操作台
                    mCheckWaveWindowPadDistance.setChecked(true);
                } else if (measureBean.getBayWindowCushionThickness() > 0) {//飘窗坐垫
                    mEditWaveWindowPadDistance.setText(StringUtils.getFormatNum(measureBean.getBayWindowCushionThickness()));
                }
                if (measureBean.getWaveWindowPad() == 1) {//窗台是否带坐垫 带
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                    mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                } else if (measureBean.getWaveWindowPad() == 0) {//不带
                    mRgWindowBay.check(R.id.rb_window_bay_type2);
                    mLayoutWaveWindowPadDistance.setVisibility(View.GONE);//飘窗垫高距离
                } else {//什么都没有默认设置为有
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                }
            } else {//非难装型窗台
                mLayoutWindowPadDistance.setVisibility(View.GONE);//飘窗垫高距离
                // For one fixed merchant phone value and a measure name containing the bay-window
                // word, the bay-window section is forced on even on a plain window. "With cushion"
                // is checked and also written back to the bean as 1. The "without" option is made
                // INVISIBLE, so it keeps its space in the layout but cannot be picked.
                if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && !StringUtils.isStringEmpty(measureBean.getMeasureName()) && measureBean.getMerchantPhone().equals("19900000000") && measureBean.getMeasureName().contains("飘窗")) {//特定商家的飘窗测量
                    mLayoutWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                    measureBean.setWaveWindowPad(1);
                    mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                    mRbWindowBayType2.setVisibility(View.INVISIBLE);
                }
            }

            mLayoutHeightType.setVisibility(View.GONE);//是否有梯子布局
            if (measureBean.getClimbEquipment() == 1) {//是否能带梯子 能
                mRgHeight.check(R.id.rb_height_type1);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            } else if (measureBean.getClimbEquipment() == 2) {//不能
                mRgHeight.check(R.id.rb_height_type2);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            }
            // Unlike the rows around it, this answer only sets the radio button and never changes
            // visibility.
            if (measureBean.getInformOwnerFlag() == 1) {//是否告知客户 告知
                mRgHeight2.check(R.id.rb_height_type3);
            } else if (measureBean.getInformOwnerFlag() == 2) {//不告知
                mRgHeight2.check(R.id.rb_height_type4);
            }
            mLayoutThanFourHundredFive.setVisibility(View.GONE);//是否大于405的高处安装
            if (measureBean.getGreaterThanFourHundredFiveCMInstallation() == 1) {//大于405的高处安装 是
                mRgHeight4.check(R.id.rb_height_type7);
                mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);//是否大于405的高处安装
            } else if (measureBean.getGreaterThanFourHundredFiveCMInstallation() == 2) {//否
                mRgHeight4.check(R.id.rb_height_type8);
                mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);//是否大于405的高处安装
            }
            mLayoutHeightPrepareLadder.setVisibility(View.GONE);//是否可以准备梯子
            if (measureBean.getPrepareLadder() == 1) {//准备梯子 是
                mRgHeight3.check(R.id.rb_height_type5);
                mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);//是否可以准备梯子
            } else if (measureBean.getPrepareLadder() == 2) {//否
                mRgHeight3.check(R.id.rb_height_type6);
                mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);//是否可以准备梯子
            }

            mTvWidthRemark.setText(measureBean.getWidthTag());
            mTvHeightRemark.setText(measureBean.getHeightTag());
            // The field-elevation row applies only to heights above 3000 and up to 3500. For
            // example, 3200 shows it, while 3000 or 3600 hide it. It is also hidden when the
            // height tag mentions ground.
            if (measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500 && !measureBean.getHeightTag().contains("地")) {
                mLayoutFieldElevation.setVisibility(View.VISIBLE);
                // Rising terrain also reveals and fills the installation height input, and falling
                // terrain selects its option without that input. Any other value hides the whole
                // row.
                if (measureBean.getFieldElevation() == 1) {//地势 升
                    mRgFieldElevation.check(R.id.rb_fieldElevation_type1);
                    mLayoutEditFieldElevation.setVisibility(View.VISIBLE);//地势升
                    mEdFieldElevation.setText(StringUtils.getFormatNum(measureBean.getInstallationHeight()));//安装高度
                } else if (measureBean.getFieldElevation() == 2) {//地势 降
                    mRgFieldElevation.check(R.id.rb_fieldElevation_type2);
                } else {//未选择
                    mLayoutFieldElevation.setVisibility(View.GONE);
                }
            } else
                mLayoutFieldElevation.setVisibility(View.GONE);

            // Zero is a real ground clearance and is filled, while a negative value means unset. A
            // copy skips the clearance, so the new record starts without the old value.
            if (measureBean.getGroundHeight() >= 0 && !measureBean.isCopy())//复制时不回填离地高度
                mEdCurtain.setText(StringUtils.getFormatNum(measureBean.getGroundHeight()));//离地
            if (measureBean.getWindowCurtain() == 1) {//是否有窗帘盒 有
                mRgMan.check(R.id.rb_man_type1);
            } else if (measureBean.getWindowCurtain() == 0) {//没有
                mRgMan.check(R.id.rb_man_type2);
            }

            // Any value other than 1 counts as not opening inward, so exactly one of the two
            // options is always checked here.
            if (measureBean.getInOpenWindow() == 1) {//是否内开窗 是
                mRgWindowInside.check(R.id.rb_window_inside_type1);
                mLayoutWindowEditInside.setVisibility(View.VISIBLE);
            } else {
                mRgWindowInside.check(R.id.rb_window_inside_type2);
                mLayoutWindowEditInside.setVisibility(View.GONE);
            }
            // The inward-opening height is filled whenever it is positive, even if its row is
            // hidden.
            if (measureBean.getInwardOpenWindowsHeight() > 0) {
                mEdWindowInside.setText(StringUtils.getFormatNum(measureBean.getInwardOpenWindowsHeight()));//内开窗高度
            }
            mLayoutBoomLength.setVisibility(View.GONE);//是否选择上下立柱
            if (measureBean.getBoomLength() == 1) {//选择是
                mRgBoomLength.check(R.id.rb_boom_length1);
            } else if (measureBean.getBoomLength() == 2) {//选择否
                mRgBoomLength.check(R.id.rb_boom_length2);
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);//是否选择上下立柱
            }

            // Edging is matched by exact text, so an unrecognised value leaves the group
            // unchecked. Only the no-edging case reveals and fills the width input.
            if (!StringUtils.isStringEmpty(measureBean.getBbqk())) {//包边类型不能为空
                switch (measureBean.getBbqk()) {
                    case "两侧包边"://两侧包边
                        mRgBaoType.check(R.id.rb_bao_type1);
                        break;
                    case "左侧包边"://左侧包边
                        mRgBaoType.check(R.id.rb_bao_type2);
                        break;
                    case "右侧包边"://右侧包边
                        mRgBaoType.check(R.id.rb_bao_type3);
                        break;
                    case "无包边"://无包边
                        mRgBaoType.check(R.id.rb_bao_type4);
                        mLayoutManWidth.setVisibility(View.VISIBLE);//填的宽度布局
                        mEdManWidth.setText(StringUtils.getFormatNum(measureBean.getCmWidth()));//填的宽度
                        break;
                }
            }
            // Values 1 to 4 map to the four buttons in order, and any other value leaves the group
            // unchecked.
            if (measureBean.getRomanRodOfCrewCutType() > 0) {
                switch (measureBean.getRomanRodOfCrewCutType()) {
                    case 1:
                        mRgRoManType.check(R.id.rb_roman_type1);
                        break;
                    case 2:
                        mRgRoManType.check(R.id.rb_roman_type2);
                        break;
                    case 3:
                        mRgRoManType.check(R.id.rb_roman_type3);
                        break;
                    case 4:
                        mRgRoManType.check(R.id.rb_roman_type4);
                        break;
                }
            }
            // -1 means there is no frame: the checkbox is ticked and the row shown with an empty
            // input. A positive value fills the width, and 0 leaves the row as laid out.
            if (measureBean.getFrameInstallWidth() == -1) {//画框安装宽度(-1:无)
                mCheckWihthFrame.setChecked(true);
                mLayoutWidthFrame.setVisibility(View.VISIBLE);//画框输入框
            } else if (measureBean.getFrameInstallWidth() > 0) {
                mLayoutWidthFrame.setVisibility(View.VISIBLE);//画框输入框
                mEdWidthFrame.setText(StringUtils.getFormatNum(measureBean.getFrameInstallWidth()));//画框宽度
            }

            // Box sizes and window line height treat 0 or less as unset and are filled only when
            // positive.
            if (measureBean.getBoxWidth() > 0)
                mEdWindowBoxWidth.setText(StringUtils.getFormatNum(measureBean.getBoxWidth()));
            if (measureBean.getBoxWidthLeft() > 0)
                mEdWindowBoxWidthLeft.setText(StringUtils.getFormatNum(measureBean.getBoxWidthLeft()));
            if (measureBean.getBoxWidthRight() > 0)
                mEdWindowBoxWidthRight.setText(StringUtils.getFormatNum(measureBean.getBoxWidthRight()));
            if (measureBean.getBoxHeight() > 0)
                mEdWindowBoxHeight.setText(StringUtils.getFormatNum(measureBean.getBoxHeight()));
            if (measureBean.getWindowToXHeight() > 0)
                mEdWindowLine.setText(StringUtils.getFormatNum(measureBean.getWindowToXHeight()));
            // The remark is always written, including on a copy.
            mEdRemark.setText(StringUtils.formatString(measureBean.getRemark()));
        }
    }

}
