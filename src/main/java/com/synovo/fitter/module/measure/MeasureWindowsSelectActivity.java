/*
 * Lets the user pick a window type for an order from an image grid, then either returns the pick
 * to the caller or opens a measuring screen for that shape. onCreate reads the order id, the
 * measure type and any earlier selection from the launching intent. It fills the main grid from
 * resource arrays, using a simpler set when the measure type is NORMEL, and wires three listeners
 * that share the mWindowsType, mWindowsBayType and mWindowsSonType fields. In NORMEL mode a tap on
 * the main grid ends the screen with the choice. Otherwise taps only record state and show or hide
 * the sub-type grid and the box and line groups, and the next button checks that state before
 * starting the matching activity.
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

@CreatePresenter(MeasurePresenter.class)
public class MeasureWindowsSelectActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {


    /**
     * Only "id" and "type" are set here, so the "data" and "data2" extras read in onCreate are
     * absent and a screen opened this way starts with no selection.
     */
    public static Intent getIntent(Context context, String orderId, int type) {
        Intent intent = new Intent(context, MeasureWindowsSelectActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", type);
        return intent;
    }

    @FieldView(R.id.gv_window_type)
    private GridView mWinGridView;
    @FieldView(R.id.gv_bay_sub_type)
    private GridView mWinSonGridView;
    @FieldView(R.id.btn_next)
    private Button mBtnNext;
    @FieldView(R.id.rg_window_box)
    private RadioGroup mRgBox;
    @FieldView(R.id.rg_window_lime_line)
    private RadioGroup mRgLine;
    @FieldView(R.id.layout_check_line)
    private RelativeLayout mLayoutLine;
    @FieldView(R.id.layout_check_box)
    private RelativeLayout mLayoutBox;
    @FieldView(R.id.ll_bay_subtype)
    private LinearLayout mLayoutWindowSon;

    /**
     * Written only on the NORMEL-mode tap, where it carries the result back to the caller.
     */
    private Intent mIntent;

    private WindowGridAdapter mWindowAdapter;
    private WindowGridAdapter mWindowSonAdapter;
    private String mOrderId;
    /**
     * Taken from window_type_type_array for the tapped entry; 0 means nothing is chosen, and the
     * next button rejects that.
     */
    private int mWindowsType;
    /**
     * Bay code 0 to 3 set from the tapped label; it is returned as "data2" in NORMEL mode and
     * decides which entry is restored for type 3.
     */
    private int mWindowsBayType;
    /**
     * Taken from bay_type_id_array; 0 means no sub-type is picked, which the next button rejects
     * for the two difficult types.
     */
    private int mWindowsSonType;
    /**
     * Falls back to 5 when the "type" extra is missing.
     */
    private int mMeasureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_select);
        ViewFind.bind(this);

        mTvTitle.setText("选择窗户类型");

        mOrderId = getIntent().getStringExtra("id");
        mMeasureType = getIntent().getIntExtra("type", 5);
        // "data" and "data2" carry an earlier choice back into the screen; both fall back to 0,
        // which the restore step below treats as no selection.
        mWindowsType = getIntent().getIntExtra("data", 0);
        mWindowsBayType = getIntent().getIntExtra("data2", 0);

        // Stays hidden until an entry whose label contains "飘窗" is tapped.
        mLayoutWindowSon.setVisibility(View.GONE);

        String[] mWindowTypeArray = getResources().getStringArray(R.array.window_type_name_array);
        int[] mWindowTypeTypeArray = getResources().getIntArray(R.array.window_type_type_array);
        final int[] windowSonTypeArray = getResources().getIntArray(R.array.bay_type_id_array);
        TypedArray mWindowTypeImgArray = getResources().obtainTypedArray(R.array.window_type_img_id_array);

        if (mMeasureType == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
            mWindowTypeArray = getResources().getStringArray(R.array.window_type_name_array_simple);
            mWindowTypeTypeArray = getResources().getIntArray(R.array.window_type_type_array_simple);
            // The first TypedArray is recycled before the variable is pointed at the simple array,
            // because the reference to it is lost once the variable is reassigned.
            mWindowTypeImgArray.recycle();
            mWindowTypeImgArray = getResources().obtainTypedArray(R.array.window_type_img_id_array_simple);

            // In NORMEL mode the screen only acts as a picker, so the box, line and next controls
            // are hidden and the next button's listener never runs.
            mLayoutLine.setVisibility(View.GONE);
            mLayoutBox.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.GONE);
        }

        // Resolves the TypedArray into plain resource ids so it can be recycled at once; an entry
        // with no resource becomes 0.
        int[] mWindowTypeImgArrays = new int[mWindowTypeImgArray.length()];
        for (int i = 0; i < mWindowTypeImgArrays.length; i++) {
            mWindowTypeImgArrays[i] = mWindowTypeImgArray.getResourceId(i, 0);
        }
        mWindowTypeImgArray.recycle();

        mWindowAdapter = new WindowGridAdapter(mContext, mWindowTypeImgArrays, mWindowTypeArray);
        mWinGridView.setAdapter(mWindowAdapter);
        // The arrays were reassigned above, so they are not effectively final; the anonymous
        // listener can only capture these final copies.
        final String[] finalWindowTypeArray = mWindowTypeArray;
        final int[] finalWindowTypeTypeArray = mWindowTypeTypeArray;
        mWinGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWindowAdapter.select(position);

                // Name, image and type arrays are indexed by the same grid position, so they must
                // have the same length and order.
                mWindowsType = finalWindowTypeTypeArray[position];
                // The bay code comes from the label text; for any other label mWindowsBayType
                // keeps its previous value.
                switch (finalWindowTypeArray[position]) {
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

                    default:
                        break;
                }
                if (mMeasureType == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                    // Passes the type, the bay code and the label to the caller as "data", "data2"
                    // and "data3", then finishes.
                    mIntent = new Intent();
                    mIntent.putExtra("data", mWindowsType);
                    mIntent.putExtra("data2", mWindowsBayType);
                    mIntent.putExtra("data3", finalWindowTypeArray[position]);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    // Any label containing "飘窗" shows the sub-type grid. Labels containing "天棚"
                    // hide the box and line groups, and all other labels show them.
                    if (finalWindowTypeArray[position].contains("飘窗")) {
                        mLayoutWindowSon.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutWindowSon.setVisibility(View.GONE);
                    }
                    if (finalWindowTypeArray[position].contains("天棚")) {
                        mLayoutBox.setVisibility(View.GONE);
                        mLayoutLine.setVisibility(View.GONE);
                    }else {
                        mLayoutBox.setVisibility(View.VISIBLE);
                        mLayoutLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Restore the previous selection; type 3 picks its grid entry by bay type
        if (mWindowsType != 0) {
            // For type 3 the grid index comes from the bay code, not from a type match: bay 1
            // gives index 4, 2 gives 5, 3 gives 2 and 0 gives 3. For example, data=3 and data2=2
            // mark entry 5, and any other bay code marks nothing. For other types, each entry
            // whose type value equals mWindowsType is marked. Only the adapter is marked; the
            // sub-type grid and the box and line groups change only on a tap.
            for (int i = 0; i < mWindowTypeTypeArray.length; i++) {
                // This branch does not depend on i, so it repeats the same select call once per
                // array entry.
                if (mWindowsType == 3) {
                    if (mWindowsBayType != 0) {

                        if (mWindowsBayType == 1) {
                            mWindowAdapter.select(4);
                        } else if (mWindowsBayType == 2) {
                            mWindowAdapter.select(5);
                        } else if (mWindowsBayType == 3) {
                            mWindowAdapter.select(2);
                        }
                    } else {
                        mWindowAdapter.select(3);
                    }
                } else {
                    if (mWindowTypeTypeArray[i] == mWindowsType) {
                        mWindowAdapter.select(i);
                    }
                }

            }
        }

        TypedArray mWindowSonTypeArray = getResources().obtainTypedArray(R.array.bay_type_img_id_array);
        int[] mWindowSonTypeImgArray = new int[mWindowSonTypeArray.length()];
        for (int i = 0; i < mWindowSonTypeImgArray.length; i++) {
            mWindowSonTypeImgArray[i] = mWindowSonTypeArray.getResourceId(i, 0);
        }
        mWindowSonTypeArray.recycle();
        // Null names make this an image-only grid.
        mWindowSonAdapter = new WindowGridAdapter(mContext, mWindowSonTypeImgArray, null);
        mWinSonGridView.setAdapter(mWindowSonAdapter);
        mWinSonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWindowSonAdapter.select(position);

                // The position indexes bay_type_id_array, while the grid is sized from
                // bay_type_img_id_array, so the id array needs at least as many entries.
                mWindowsSonType = windowSonTypeArray[position];
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flag is true only when its "have" button is checked. When nothing is
                // checked the flag is false, but for types other than WINDOW_FTS the checks below
                // reject that case before the flags are used.
                boolean mIsSellHaving = false;
                boolean mIsLimeLineHaving = false;
                if (mRgBox.getCheckedRadioButtonId() == R.id.rb_box_have) {
                    mIsSellHaving = true;
                } else {
                    mIsSellHaving = false;
                }

                if (mRgLine.getCheckedRadioButtonId() == R.id.rb_lime_line_have) {
                    mIsLimeLineHaving = true;
                } else {
                    mIsLimeLineHaving = false;
                }
                // Checks run in order and stop at the first failure, each showing a toast. First a
                // type must be chosen, then a sub-type for the two difficult types, then box and
                // line answers unless the type is WINDOW_FTS. getCheckedRadioButtonId returns -1
                // when no button in the group is checked.
                if (mWindowsType == 0) {
                    ToastUtils.toast(mContext, R.string.toast_window_need_select);
                } else if ((mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue()) && mWindowsSonType == 0) {
                    ToastUtils.toast(mContext, R.string.toast_window_sub_type_need_select);
                } else if (mWindowsType != AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue() && mRgBox.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, R.string.toast_curtain_box_select);
                } else if (mWindowsType != AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue() && mRgLine.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, R.string.toast_lime_line_select);
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
                    startActivity(MeasureTypeCenterActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue() || mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue()) {
                    startActivity(MeasureTypeBottomActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue()) {
                    startActivity(MeasureTypeCircleActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue()) {
                    startActivity(MeasureTypeBottomActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()) {
                    startActivity(MeasureTypeUActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()) {
                    startActivity(MeasureTypeLActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()) {
                    startActivity(MeasureTypeRActivity.getIntent(mContext, mOrderId, mWindowsType, mWindowsSonType, mMeasureType, mIsSellHaving, mIsLimeLineHaving));
                } else if (mWindowsType == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
                    // WINDOW_OTHER goes straight to the commit screen, with empty strings and 0 in
                    // the shape-specific arguments.
                    startActivity(MeasureDifficultCommitActivity.getIntent(mContext, mOrderId, "", mIsSellHaving, mIsLimeLineHaving, mWindowsType, 0, "", mMeasureType));
                } else {
                    // Any type not matched by the branches above ends here, and only the order id
                    // is passed.
                    startActivity(MeasureFTSActivity.getIntent(mContext, mOrderId));
                }
            }
        });
    }

    /**
     * The MainView callbacks are empty, so loading, success or failure signals delivered here
     * change nothing on this screen.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result, int state) {

    }

    @Override
    public void resultFailure(String errCode, String msg, int state) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the back-key path, so in NORMEL mode no result is set by this
        // screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
