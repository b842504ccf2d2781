package com.synovo.fitter.module.measure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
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
import android.widget.RadioGroup;
import android.widget.TextView;
import cn.udesk.photoselect.PhotoSelectorActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.CashierInputFilter1;

import java.io.File;
import java.util.ArrayList;

/**
 * 简易测量提交界面
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_measure_simple_commit);
        // This must follow setContentView, because the @FieldView ids are looked up in that
        // layout. All view fields are null until it runs.
        ViewFind.bind(this);
        // The launching intent must carry a MeasureModel.MeasureBean under "data". Everything
        // below reads it without a null check.
        measureBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        mOrderId = measureBean.getOrderDetailsId();
        measureRemindDialog = new MeasureRemindDialog(mContext);

        // The industry id is null-checked before comparison here.
        if (measureBean.getIndustryId()!=null&&measureBean.getIndustryId().equals(Config.industryId)){
            mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
        }
        // Assumes a non-null category name. For LVMI orders of these track categories, the curtain
        // checkbox is hidden.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() &&
                (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))) {
            mCheckCurtain.setVisibility(View.GONE);
        }

        if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && measureBean.getMerchantPhone().equals("16888888888")){
           // INVISIBLE keeps the layout space of the hidden option.
           mRbWindowBayType2.setVisibility(View.INVISIBLE);
        }

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // Index 0 of the grid list is a fixed entry that is not an uploaded image. Grid position p
        // (p ≥ 1) therefore maps to mImgUpLoadList index p - 1.
        mImgList.add("res:///2131230983");

        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        getMvpPresenter().queryByKeys("add_order_measure_special_notes");

        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String file) {
                // The same path is removed from both lists so they stay aligned one-to-one after
                // the leading entry.
                mImgUpLoadList.remove(file);
                mImgList.remove(file);
                mImageAdapter.notifyDataSetChanged();
            }
        };

        mImageAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the leading entry, so tapping it adds a photo. Any other tile
                // opens the uploaded images at the matching offset.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {

                        @Override
                        public void refreshString(String stringDone) {
                            // The dialog reports "1" for the camera and "2" for the gallery. Any
                            // other value does nothing.
                            if (stringDone.equals("1")) {
                                goCamera();
                            } else if (stringDone.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                // Request code 101 marks a gallery result. 1006 marks a camera
                                // result.
                                startActivityForResult(intent, 101);
                            }
                        }
                    };
                    SelectPhotoDialog dialog1 = new SelectPhotoDialog(mContext, mChangeListener);
                    dialog1.show();
                } else {
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });

        mLayoutMeasure.setVisibility(View.VISIBLE);
        mEdWidth.setVisibility(View.GONE);
        // Only the four shapes tested below show the segmented measure panel with its side
        // buttons. Any other case hides the panel and uses the single width field instead.
        if (isU()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_u);
        } else if (isL()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_left);
            mBtn3.setVisibility(View.GONE);
        } else if (isR()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
            mBtn1.setVisibility(View.GONE);
        } else if (isOne()) {
            mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
        } else {
            mLayoutMeasure.setVisibility(View.GONE);
            mEdWidth.setVisibility(View.VISIBLE);
        }
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTvFloorDistanceTitle.setOnClickListener(this);
        mTvWidthTitle.setOnClickListener(this);
        mLayoutWidthRemark.setOnClickListener(this);
        mLayoutHeightRemark.setOnClickListener(this);

        mEditRollerGap.addTextChangedListener(mTextWatcher);
        mEdWidthFrame.addTextChangedListener(mTextWatcher);
        mEdHeight.addTextChangedListener(mTextWatcher);
        mEditConvexTable.addTextChangedListener(mTextWatcher);
        mEdWindowBoxHeight.addTextChangedListener(mTextWatcher);
        mEdWidth.addTextChangedListener(mTextWatcher);
        mEdManWidth.addTextChangedListener(mTextWatcher);
        mEdWindowBoxWidth.addTextChangedListener(mTextWatcher);
        mEdWindowLine.addTextChangedListener(mTextWatcher);
        mEditWidthLeft.addTextChangedListener(mTextWatcher);
        mEditWidthRight.addTextChangedListener(mTextWatcher);
        mEditHeightLeft.addTextChangedListener(mTextWatcher);
        mEditHeightRight.addTextChangedListener(mTextWatcher);

        // The field elevation input has its own watcher and is not fed to mTextWatcher.
        mEdFieldElevation.addTextChangedListener(mInstallHeightWatcher);

        // One filter instance is shared by all six fields. setFilters replaces any filters already
        // on a field, including a maxLength set in the layout.
        InputFilter[] filter={new CashierInputFilter1()};
        mEdCurtain.setFilters(filter);
        mEdFieldElevation.setFilters(filter);
        mEdWindowBoxWidth.setFilters(filter);
        mEdWindowBoxWidthLeft.setFilters(filter);
        mEdWindowBoxWidthRight.setFilters(filter);
        mEditWaveWindowPadDistance.setFilters(filter);

        mEdRemark.addTextChangedListener(mTextWatcherRemark);
        mCheckWihthFrame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box clears any frame width already typed. Unchecking leaves the
                // field as it is.
                if (b) {
                    mEdWidthFrame.setText("");
                }
            }
        });

        mTvTitle.setText(measureBean.getCategoryName() + "测量");

        mRgMan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_man_type1) {
                    measureBean.setWindowCurtain(1);
                    mTvManRemark.setVisibility(View.VISIBLE);
                    mLayoutManInput.setVisibility(View.VISIBLE);
                } else {
                    measureBean.setWindowCurtain(0);
                    mTvManRemark.setVisibility(View.GONE);
                    mLayoutManInput.setVisibility(View.GONE);
                    measureBean.setBbqk("");
                    // clearCheck notifies the bao-type listener with -1. That matches no case
                    // there, so bbqk stays empty.
                    mRgBaoType.clearCheck();
                }
            }
        });

        mRgConvexTable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_convex_table1) {
                    measureBean.setIsConvexTable(1);
                    mLayoutConvexTableEdit.setVisibility(View.VISIBLE);
                } else {
                    // Convex table uses 1 for yes and 2 for no, while windowCurtain and
                    // waveWindowPad use 1 and 0.
                    measureBean.setIsConvexTable(2);
                    mLayoutConvexTableEdit.setVisibility(View.GONE);
                }
            }
        });

        mRgBoomLength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Boom length uses 1 for the first option and 2 for any other.
                if (i == R.id.rb_boom_length1) {
                    measureBean.setBoomLength(1);
                } else {
                    measureBean.setBoomLength(2);
                }
            }
        });

        mRgRollerGapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_roller_gap_type1) {
                    // The gap is prefilled with 8 or 10. A value typed afterwards still passes
                    // through mTextWatcher.
                    mEditRollerGap.setText("8");
                } else {
                    mEditRollerGap.setText("10");
                }
            }
        });

        mRgCurtainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
               if (i == R.id.rb_curtain_type1) {
                    // setSelection(1) puts the cursor after the single character just written. The
                    // index must not exceed the text length, so every value set here has to stay
                    // one character long.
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

        mRgWindowInside.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                if (checkId == R.id.rb_window_inside_type1) {
                    measureBean.setInOpenWindow(1);
                    mLayoutWindowEditInside.setVisibility(View.VISIBLE);
                } else {
                    // Choosing "not inward" clears both the stored height and the field, so no
                    // earlier value is kept.
                    measureBean.setInOpenWindow(2);
                    mLayoutWindowEditInside.setVisibility(View.GONE);
                    measureBean.setInwardOpenWindowsHeight(0);
                    mEdWindowInside.setText("");
                }
            }
        });

        mRgBaoType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_bao_type1:
                        measureBean.setBbqk("两侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type2:
                        measureBean.setBbqk("左侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type3:
                        measureBean.setBbqk("右侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type4:
                        measureBean.setBbqk("无包边");
                        mLayoutManWidth.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mRgRoManType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Roman types 1 to 4 follow the order of the four radio buttons.
                    case R.id.rb_roman_type1:
                        measureBean.setRomanRodOfCrewCutType(1);
                        break;
                    case R.id.rb_roman_type2:
                        measureBean.setRomanRodOfCrewCutType(2);
                        break;
                    case R.id.rb_roman_type3:
                        measureBean.setRomanRodOfCrewCutType(3);
                        break;
                    case R.id.rb_roman_type4:
                        measureBean.setRomanRodOfCrewCutType(4);
                        break;
                }
            }
        });

        // The bay-type radio group is checked here before its listener is attached further down,
        // so that listener does not run; the pad flag and the distance layout must be set by hand,
        // as below.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()){
            mLayoutWindowPadDistance.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && measureBean.getMerchantPhone().equals("16888888888")){
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
            }
        }else {
            mLayoutWindowPadDistance.setVisibility(View.GONE);
            if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && !StringUtils.isStringEmpty(measureBean.getMeasureName())
                    && measureBean.getMerchantPhone().equals("16888888888") && measureBean.getMeasureName().contains("飘窗")){
                mLayoutWindowPadDistance.setVisibility(View.VISIBLE);
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so the remaining option keeps its place in the row while
                // the second choice cannot be picked.
                mRbWindowBayType2.setVisibility(View.INVISIBLE);
            }
        }


        mRgWindowBay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Choosing the first bay type stores 1 and shows the distance input. The
                    // second stores 0 and hides it.
                    case R.id.rb_window_bay_type1:
                        measureBean.setWaveWindowPad(1);
                        mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_window_bay_type2:
                        measureBean.setWaveWindowPad(0);
                        mLayoutWaveWindowPadDistance.setVisibility(View.GONE);
                        break;
                }
            }
        });

        mRgFieldElevation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_fieldElevation_type1:
                        // With field elevation on, both height rows show whatever the height is.
                        measureBean.setFieldElevation(1);
                        mLayoutEditFieldElevation.setVisibility(View.VISIBLE);
                        mLayoutHeightType.setVisibility(View.VISIBLE);
                        mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_fieldElevation_type2:
                        measureBean.setFieldElevation(0);
                        mLayoutEditFieldElevation.setVisibility(View.GONE);
                        String s=mEdHeight.getText().toString();
                        float height;
                        try {
                            height= Float.parseFloat(s);
                        } catch (NumberFormatException e) {
                            // 高度未填写或无法解析时按 0 处理
                            height = 0;
                        }
                        // With field elevation off, the height decides which rows show. For 380,
                        // both rows show. For 420, only the height-type row shows. For 350, and
                        // for an empty or unparsable height (taken as 0), neither shows.
                        if (height>350){
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        }else {
                            mLayoutHeightType.setVisibility(View.GONE);
                        }
                        if (height>350&&height<=400){
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        }else {
                            mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        // Floor distance shows for this industry in both branches. Categories other than these two
        // exact names also get a curtain value of "0".
        if (measureBean.getIndustryId().equals(Config.industryId)){
            mLayoutFloorDistance.setVisibility(View.VISIBLE);
            if (measureBean.getCategoryName().equals("梦幻帘")||measureBean.getCategoryName().equals("垂直帘")){
                mLayoutFloorDistance.setVisibility(View.VISIBLE);
            }else {
                mEdCurtain.setText("0");
            }
        }

        // This runs after every RadioGroup listener is attached, so any check it applies fires
        // those listeners. The visibility rules below run after it and override any visibility it
        // sets.
        initData();

        // This click listener runs alongside the group's change listener. It shows the warning on
        // every tap, even when the option is already checked.
        findViewById(R.id.rb_window_inside_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("请再次确认现场不是内开的窗户，请真实填写窗户情况，避免因更改方案，现场实际是内开窗，造成内开窗打不开，产生售后，如因未真实填写内开窗数据而造成售后，售后则由师傅自行承担")
                        .setPositiveButton("确定",null)
                        .show();
            }
        });

        mEdRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == mEdRemark) {
                    if (CommonUtils.canVerticalScroll(mEdRemark)) {
                        // 禁止父控件拦截，让输入框自己滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 抬起后恢复父控件的拦截
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, including
                // scrolling and cursor placement.
                return false;
            }
        });

        mRgConvexHand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_convex_hand1) {
                    measureBean.setExitsConvexKnob(1);
                    mLayoutConvexHandEdit.setVisibility(View.VISIBLE);
                } else {
                    // The warning does not block anything. The flag and the layout below change at
                    // once, whatever the user does in the dialog.
                    new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("请再次确认现场无把手突出。如因遗忘测量导致影响尺寸扣减、安装效果或造成理赔，师傅需自行承担后果")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .show();
                    measureBean.setExitsConvexKnob(2);
                    mLayoutConvexHandEdit.setVisibility(View.GONE);
                }
            }
        });

        mLayoutRoManType.setVisibility(View.GONE);
        if (measureBean.getCategoryName().contains("罗马杆")) {
            mLayoutRoManType.setVisibility(View.VISIBLE);
            // Roman rod type shows for any category containing "罗马杆", except with install type
            // TYPE4.
            if(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
                mLayoutRoManType.setVisibility(View.GONE);
            }
        }

        mLayoutRollerGap.setVisibility(View.GONE);
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘"))
                && measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
            mLayoutRollerGap.setVisibility(View.VISIBLE);
            // A stored gap is prefilled only when it is positive. Otherwise the field keeps
            // whatever it already holds.
            if (measureBean.getCurtainRollerGap()>0){
                mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
            }
        }

        if (measureBean.getCategoryName().contains("内嵌式轨道")&&measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE1.getValue()){
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);
        }else {
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.GONE);
            // The groove depth flag is reset whenever its layout is hidden, so an earlier value
            // does not persist.
            measureBean.setHeightIncludeGrooveDepth(0);
        }

        //内嵌式轨道按凹槽宽度和深度填写
        if (measureBean.getCategoryName().contains("内嵌式轨道")){
            mTvCurtainBoxWidth.setText("凹槽宽度");
            mTvCurtainBoxDepth.setText("凹槽深度");
            mEdWindowBoxWidth.setHint("请输入凹槽宽度");
            mEdWindowBoxHeight.setHint("请输入凹槽深度");
        }else {
            mTvCurtainBoxWidth.setText(getString(R.string.lable_curtain_box_width_new));
            mTvCurtainBoxDepth.setText("窗帘盒深度");
            mEdWindowBoxWidth.setHint(R.string.hint_curtain_box_width_input);
            mEdWindowBoxHeight.setHint("请输入窗帘盒深度");
        }

        // Frame width applies only with no curtain box and install type TYPE1, TYPE3 or TYPE6.
        // Every other case clears it to 0.
        if (measureBean.getCurtainBox()==0&&(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE1.getValue()
                ||measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE3.getValue()
                ||measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE6.getValue())){
            mLayoutWidthFrame.setVisibility(View.VISIBLE);
        }else {
            mLayoutWidthFrame.setVisibility(View.GONE);
            mEdWidthFrame.setText("");
            measureBean.setFrameInstallWidth(0);
        }

        mLayoutConvexTable.setVisibility(View.GONE);
        if ((measureBean.getCategoryName().equals("梦幻帘")||measureBean.getCategoryName().equals("垂直帘"))&&measureBean.getCurtainBox()==1) {
            mLayoutConvexTable.setVisibility(View.VISIBLE);
        }

        mLayoutConvexHand.setVisibility(View.GONE);
        if (measureBean.getIndustryId().equals(Config.industryId)){
            mLayoutConvexHand.setVisibility(View.VISIBLE);
        }

        // "罗马杆" is matched exactly here, while the other names are matched by substring. "轨道" also
        // matches categories such as "内嵌式轨道".
        if(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()&&(measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("梦幻帘")
                ||measureBean.getCategoryName().contains("垂直帘")||measureBean.getCategoryName().contains("轨道")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().equals("罗马杆")||measureBean.getCategoryName().contains("蛇形帘"))){
            mLayoutRingsNums.setVisibility(View.VISIBLE);
            if(measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("梦幻帘")||measureBean.getCategoryName().contains("垂直帘")||measureBean.getCategoryName().contains("轨道")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().contains("蛇形帘")){
                mTvRingsNums.setText("单层滑轮数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                if (measureBean.getCategoryName().contains("梦幻帘")||measureBean.getCategoryName().contains("垂直帘")){
                    mTvRingsNumsRemark.setVisibility(View.GONE);
                }
            }
            if(measureBean.getCategoryName().equals("罗马杆")){
                mTvRingsNums.setText("单层吊环数量");
                mTvRingsNumsRemark.setVisibility(View.GONE);
            }
        }else {
            mLayoutRingsNums.setVisibility(View.GONE);
        }

        if (measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().contains("蛇形帘")){
            mLayoutMan.setVisibility(View.VISIBLE);
        }else {
            mLayoutMan.setVisibility(View.GONE);
        }

        if (measureBean.getPlasterLine()==1){
            mTvWindowLineRemark.setText("窗户上沿到石膏线底部的高度");
            mLayoutWindowLine.setVisibility(View.VISIBLE);
        }
        // This runs after the plaster-line block. When plasterLine is 1 but the install type is
        // not TYPE2, the line layout still ends up GONE, and only the remark text from above
        // remains.
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()){
            mLayoutWindowLine.setVisibility(View.VISIBLE);
        }else{
            mLayoutWindowLine.setVisibility(View.GONE);
            // A hidden window-line field stores -1 rather than 0.
            measureBean.setWindowToXHeight(-1);
            mEdWindowLine.setText("");
        }

        // A curtain box hides the window line again, even for TYPE2, so this block must stay after
        // the TYPE2 block.
        if (measureBean.getCurtainBox() == 1){
            mLayoutWindowBox.setVisibility(View.VISIBLE);
            mLayoutWindowLine.setVisibility(View.GONE);
            measureBean.setWindowToXHeight(-1);
            mEdWindowLine.setText("");

            // Side box widths apply only to electric curved track with install type TYPE1. The
            // shape decides which sides show.
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()){

                if (isU()){
                    mLayoutWindowBoxLeft.setVisibility(View.VISIBLE);
                    mLayoutWindowBoxRight.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("中间");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒中间尺寸");
                }else if (isL()){
                    mLayoutWindowBoxLeft.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("正边");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒正边尺寸");
                }else if (isR()){
                    mLayoutWindowBoxRight.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("正边");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒正边尺寸");
                }
            }
            
        }else {
            mLayoutWindowBox.setVisibility(View.GONE);
        }

        String widthTag;
        // TYPE4 passes a fixed 12 in place of the window type. Otherwise window type 3 passes 1 as
        // the second argument and all others pass 0.
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
            widthTag = CommonUtils.getWidthTag(12, 0,measureBean.getCategoryId(),
                    measureBean.getCurtainBox(),measureBean.getPlasterLine());
        }else {
            if (measureBean.getWindowType() == 3){
                widthTag =CommonUtils.getWidthTag(measureBean.getWindowType(),1,measureBean.getCategoryId(),
                        measureBean.getCurtainBox(),measureBean.getPlasterLine());
            }else {
                widthTag =CommonUtils.getWidthTag(measureBean.getWindowType(),0,measureBean.getCategoryId(),
                        measureBean.getCurtainBox(),measureBean.getPlasterLine());
            }
        }
        getMvpPresenter().queryMeasureWidthAndHeightRemark(widthTag);
    }

    private void goCamera() {
        // The timestamp in the name keeps successive shots from overwriting each other. The file
        // sits in the app's own external pictures directory.
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent0 = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent0.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // "output" is the MediaStore.EXTRA_OUTPUT key. It makes the camera write the full image to
        // the given Uri.
        intent0.putExtra("output", uri);
        startActivityForResult(intent0, 1006);
    }

    /**
     * Set on each camera launch, so it always names the most recent capture target.
     */
    private File cameraSavePath;

    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.btn_next)
    private Button mBtnCommit;
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;
    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.edit_width)
    private EditText mEdWidth;
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;
    @FieldView(R.id.edit_box_width_left)
    private EditText mEdWindowBoxWidthLeft;
    @FieldView(R.id.edit_box_width_right)
    private EditText mEdWindowBoxWidthRight;
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;
    @FieldView(R.id.layout_convex_hand)
    private LinearLayout mLayoutConvexHand;
    @FieldView(R.id.layout_edit_convex_hand)
    private LinearLayout mLayoutConvexHandEdit;
    @FieldView(R.id.layout_convex_table)
    private LinearLayout mLayoutConvexTable;
    @FieldView(R.id.layout_edit_convex_table)
    private LinearLayout mLayoutConvexTableEdit;
    @FieldView(R.id.layout_edit_fieldElevation)
    private LinearLayout mLayoutEditFieldElevation;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.layout_heightIncludeGrooveDepth)
    private LinearLayout mLayoutHeightIncludeGrooveDepth;
    @FieldView(R.id.layout_height_prepare_ladder)
    private LinearLayout mLayoutHeightPrepareLadder;
    @FieldView(R.id.layout_height_remark)
    private LinearLayout mLayoutHeightRemark;
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;
    @FieldView(R.id.layout_roman)
    private LinearLayout mLayoutRoManType;
    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;
    @FieldView(R.id.layout_width_frame)
    private LinearLayout mLayoutWidthFrame;
    @FieldView(R.id.layout_width_remark)
    private LinearLayout mLayoutWidthRemark;
    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;
    @FieldView(R.id.layout_window_box_left)
    private LinearLayout mLayoutWindowBoxLeft;

    private ArrayList<String> mImgList;//所有上传图片
    private ArrayList<String> mImgUpLoadList;//已上传服务器的图片
    private GridPictureUploadAdapter mImageAdapter;
    private ChangeListener mChangeListener;

    private Uri uri;



}
