/*
 * Lets the user pick a window type from an image grid and, depending on the measure type passed
 * in, either returns that choice to the caller or sends the user on to a matching measuring
 * screen. In NORMEL mode it loads the simplified type arrays and hides the option groups and the
 * Next button, so one grid tap sets the result and finishes. In other modes a tap only updates the
 * selection fields and shows or hides the bay sub-type grid and the box/shade-line groups by label
 * text. The Next button then checks those fields and starts the next activity. The presenter is
 * never called, so the MainView callbacks are empty.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.difficult.MeasureDifficultCommitActivity;
import com.synovo.fitter.module.measure.difficult.MeasureFTSActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeBottomActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCenterActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCircleActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeLActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeRActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeUActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

/**
 * 说明：精简版测量选择页面
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureWindowsSelectSimpleActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    /**
     * Bound by ViewFind.bind in onCreate, so these view fields are null until after
     * setContentView.
     */
    @FieldView(R.id.gv_window_type)
    private GridView mWinGridView;
    @FieldView(R.id.gv_bay_sub_type)
    private GridView mWinSonGridView;
    @FieldView(R.id.ll_bay_subtype)
    private LinearLayout mLayoutWindowSon;
    private WindowGridSimpleAdapter mWindowAdapter;
    private WindowGridAdapter mWindowSonAdapter;
    @FieldView(R.id.btn_next)
    private Button mBtnNext;
    private String mOrderId;
    /**
     * Holds a value from the type array; 0 means nothing is chosen, which the Next handler rejects
     * and which also skips preselection.
     */
    private int mWindowsType;
    /**
     * Set to 0–3 from the tapped label text; it is used only for preselection and for the NORMEL
     * result extras.
     */
    private int mWindowsBayType;
    /**
     * Stays 0 until the sub-type grid is tapped; a non-zero value is required for WINDOW_DIFFICULT
     * and WINDOW_DIFFICULT_BOTTOM.
     */
    private int mWindowsSonType;
    private Intent mIntent;
    private int mMeasureType;       //测量类型

    @FieldView(R.id.layout_check_line)
    private RelativeLayout mLayoutLine;         //遮阳线类型布局
    @FieldView(R.id.rg_window_lime_line)
    private RadioGroup mRgLine;                 //遮阳线
    @FieldView(R.id.layout_check_box)
    private RelativeLayout mLayoutBox;          //有无窗帘箱
    @FieldView(R.id.rg_window_box)
    private RadioGroup mRgBox;                  //是否有窗帘盒

    /**
     * 跳转入口
     *
     * @param mContext    上下文
     * @param id          订单id
     * @param measureType 测量类型
     * @return 跳转意图
     */
    public static Intent getIntent(Context mContext, String id, int measureType) {
        // Only "id" and "type" are set here; a caller that wants a previous choice highlighted
        // must add "data" and "data2" itself.
        Intent intent = new Intent(mContext, MeasureWindowsSelectSimpleActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", measureType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_select);
        ViewFind.bind(this);
        mTvTitle.setText("选择窗户类型");
        mOrderId = getIntent().getStringExtra("id");
        // Falls back to 5 when the caller gave no "type" extra.
        mMeasureType = getIntent().getIntExtra("type", 5);
        // A previous choice, in the same form this screen returns in NORMEL mode; both default to
        // 0 when absent.
        mWindowsType = getIntent().getIntExtra("data", 0);
        mWindowsBayType = getIntent().getIntExtra("data2", 0);
        mLayoutWindowSon.setVisibility(View.GONE);
        // 窗户类型
        String[] strArray = getResources().getStringArray(R.array.window_type_name_array);
        int[] typeArray = getResources().getIntArray(R.array.window_type_type_array);
        final int[] windowSonTypeArray = getResources().getIntArray(R.array.bay_type_id_array);
        // Names, type values and images are parallel arrays: position k in each describes the same
        // grid item, so they must stay the same length and order.
        TypedArray picArray = getResources().obtainTypedArray(R.array.window_type_img_id_array);
        if (mMeasureType == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
            /**
             * 普通测量
             */
            strArray = getResources().getStringArray(R.array.window_type_name_array_simple);
            typeArray = getResources().getIntArray(R.array.window_type_type_array_simple);
            // The first TypedArray is recycled before it is replaced, because each
            // obtainTypedArray result must be recycled once.
            picArray.recycle();
            picArray = getResources().obtainTypedArray(R.array.window_type_img_id_array_simple_new);

            mLayoutLine.setVisibility(View.GONE);
            mLayoutBox.setVisibility(View.GONE);
            // In this mode the grid tap itself returns the result, so there is no second step.
            mBtnNext.setVisibility(View.GONE);
        }
        final String[] finalStrArray = strArray;
        // Resource ids are copied into an int[] so the TypedArray can be recycled right away; an
        // entry that is not a resource becomes 0.
        int num = picArray.length();
        int[] imgIdArray = new int[num];
        for (int k = 0; k < num; k++) {
            imgIdArray[k] = picArray.getResourceId(k, 0);
        }
        picArray.recycle();
        // 窗户类别
        mWindowAdapter = new WindowGridSimpleAdapter(mContext, imgIdArray, finalStrArray);
        mWinGridView.setAdapter(mWindowAdapter);
        // Points to the same array as finalStrArray; both names are read inside the listener.
        final String[] finalStrArray2 = strArray;
        final int[] finalTypeArray2 = typeArray;
        mWinGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWindowAdapter.select(position);
                mWindowsType = finalTypeArray2[position];
                // The bay kind is chosen by matching the exact label text; any other label leaves
                // mWindowsBayType at its earlier value, for example the one read from "data2".
                switch (finalStrArray2[position]) {
                    case "U型飘窗":
                        mWindowsBayType = 0;
                        break;
                    case "左L型飘窗":
                        mWindowsBayType = 1;
                        break;
                    case "右L型飘窗":
                        mWindowsBayType = 2;
                        break;
                    case "一字型飘窗":
                        mWindowsBayType = 3;
                        break;
                }
                // Returns "data", "data2" and the label as "data3". These are the same keys
                // onCreate reads, so the caller can pass them back to reopen with this choice
                // highlighted.
                if (mMeasureType == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                    //普通
                    mIntent = new Intent();
                    mIntent.putExtra("data", mWindowsType);
                    mIntent.putExtra("data2", mWindowsBayType);
                    mIntent.putExtra("data3", finalStrArray2[position]);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    /**
                     * 精确
                     */
                    if (finalStrArray[position].contains("飘窗")) {
                        mLayoutWindowSon.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutWindowSon.setVisibility(View.GONE);
                    }

                    //天棚不需要设置窗帘盒和遮阳线
                    if (finalStrArray[position].contains("天棚")) {
                        mLayoutBox.setVisibility(View.GONE);
                        mLayoutLine.setVisibility(View.GONE);
                    } else {
                        mLayoutBox.setVisibility(View.VISIBLE);
                        mLayoutLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Preselection only moves the adapter highlight. The sub-type grid and option groups keep
        // the visibility set above until the user taps.
        int index = 0;
        if (mWindowsType != 0) {
            // 之前有选择过窗户类型，定位
            for (int i = 0; i < typeArray.length; i++) {
                // The bay case ignores typeArray and maps bay kinds 0, 1, 2, 3 to fixed positions
                // 3, 4, 5, 2. For example, "data" 3 with "data2" 1 highlights position 4. This
                // assumes the arrays keep that order, and the same select call repeats on each
                // pass of the loop.
                if (mWindowsType == 3) {
                    // 飘窗类型
                    if (mWindowsBayType == 0) {
                        mWindowAdapter.select(3);
                    } else if (mWindowsBayType == 1) {
                        mWindowAdapter.select(4);
                    } else if (mWindowsBayType == 2) {
                        mWindowAdapter.select(5);
                    } else if (mWindowsBayType == 3) {
                        mWindowAdapter.select(2);
                    }
                } else {
                    // If more than one position holds the same type value, the last match stays
                    // selected.
                    if (typeArray[i] == mWindowsType) {
                        index = i;
                        mWindowAdapter.select(index);
                    }
                }
            }
        }

        // 飘窗子类型
        TypedArray picArraySon = getResources().obtainTypedArray(R.array.bay_type_img_id_array);
        num = picArraySon.length();
        imgIdArray = new int[num];
        for (int i = 0; i < num; i++) {
            imgIdArray[i] = picArraySon.getResourceId(i, 0);
        }
        picArraySon.recycle();

        // No label array is passed for the sub-type grid.
        mWindowSonAdapter = new WindowGridAdapter(mContext, imgIdArray, null);
        mWinSonGridView.setAdapter(mWindowSonAdapter);
        mWinSonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWindowSonAdapter.select(position);
                // Stores the id from bay_type_id_array, not the grid position.
                mWindowsSonType = windowSonTypeArray[position];
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booleans are computed before validation; a group with nothing checked gives
                // false.
                boolean isHaveBox;
                if (mRgBox.getCheckedRadioButtonId() == R.id.rb_box_have) {
                    isHaveBox = true;
                } else {
                    isHaveBox = false;
                }
                boolean isHaveLine;
                if (mRgLine.getCheckedRadioButtonId() == R.id.rb_lime_line_have) {
                    isHaveLine = true;
                } else {
                    isHaveLine = false;
                }
                // Checks run in order: type chosen, then sub-type for the two difficult kinds,
                // then box and shade line unless the type is WINDOW_FTS. For example,
                // WINDOW_DIFFICULT with no sub-type tapped shows the sub-type toast and stops.
                if (mWindowsType == 0) {
                    ToastUtils.toast(mContext, R.string.toast_window_need_select);
                } else if ((mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue()) && mWindowsSonType == 0) {
                    ToastUtils.toast(mContext, R.string.toast_window_sub_type_need_select);
                } else {
                    if (mWindowsType != AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue()) {
                        // FTS 类型无需选择窗帘盒和遮阳线
                        if (mRgBox.getCheckedRadioButtonId() == -1) {
                            // 未选择是否有窗帘盒
                            ToastUtils.toast(mContext, R.string.toast_curtain_box_select);
                            return;
                        } else if (mRgLine.getCheckedRadioButtonId() == -1) {
                            // 未选择遮阳线
                            ToastUtils.toast(mContext, R.string.toast_lime_line_select);
                            return;
                        }
                    }
                    // Each type maps to one screen. CIRCLE_BOTTOM shares the bottom screen with
                    // the two bottom types, and any value not listed, including FTS, falls through
                    // to the FTS screen with only the order id.
                    if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
                        startActivity(MeasureTypeCenterActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue()) {
                        startActivity(MeasureTypeBottomActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue()) {
                        startActivity(MeasureTypeCircleActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue()) {
                        startActivity(MeasureTypeBottomActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()) {
                        startActivity(MeasureTypeUActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()) {
                        startActivity(MeasureTypeLActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()) {
                        startActivity(MeasureTypeRActivity.getIntent(mContext, mOrderId,
                                mWindowsType, mWindowsSonType, mMeasureType, isHaveBox, isHaveLine));
                    } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
                        // Passes fixed empty strings and 0 where the other branches pass the
                        // sub-type and option values.
                        startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mOrderId, "",
                                isHaveBox, isHaveLine, mWindowsType, 0, "", mMeasureType));
                    } else {
                        startActivity(MeasureFTSActivity.getIntent(mContext, mOrderId));
                    }
                }
            }
        });
    }

    /**
     * The presenter is never called from this screen, so these MainView callbacks have nothing to
     * handle.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int Type) {

    }

    @Override
    public void resultFailure(String msg, String errorCode, int errorType) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar up arrow as the back key before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
