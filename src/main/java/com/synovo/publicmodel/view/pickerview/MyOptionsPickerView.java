/*
 * Shows a list of items on one or two NumberPicker wheels in a full-width dialog at the bottom of
 * the screen, and on confirm hands the wheel positions to the registered listener. setPicker fills
 * the wheels, turning each item into a label with String.valueOf, and shows or hides the second
 * wheel. setSelectOptions works on the range that setPicker set, so call it afterwards. Cancel and
 * confirm both dismiss the dialog, and the listener is read only when confirm is tapped, so it may
 * be set at any time before then.
 */
package com.synovo.publicmodel.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synovo.publicmodel.R;

import java.util.ArrayList;

/**
 * A bottom sheet with one or two wheels of options (shown by their toString) and a confirm
 * button, which reports the chosen positions to the OnOptionsSelectListener.
 */
public class MyOptionsPickerView<T> {
    private final Dialog mDialog;
    private final NumberPicker mOptions1;
    private final NumberPicker mOptions2;
    private final TextView mTvTitle;
    private OnOptionsSelectListener mOnOptionsSelectListener;

    public interface OnOptionsSelectListener {
        /**
         * options3 is always 0: there is no third wheel.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public MyOptionsPickerView(Context context) {
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.pickerview_options);
        mTvTitle = (TextView) mDialog.findViewById(R.id.tv_title);
        mOptions1 = (NumberPicker) mDialog.findViewById(R.id.options1);
        mOptions2 = (NumberPicker) mDialog.findViewById(R.id.options2);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // wheels can only be turned, not typed into.
        mOptions1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mOptions2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOptionsSelectListener != null) {
                    // The second position comes from the wheel only while it is visible, so a
                    // one-wheel picker always reports 0 for it.
                    mOnOptionsSelectListener.onOptionsSelect(mOptions1.getValue(),
                            mOptions2.getVisibility() == View.VISIBLE ? mOptions2.getValue() : 0, 0);
                }
                mDialog.dismiss();
            }
        });
        // The window attributes are changed after setContentView, and the dialog is made as wide
        // as the display and pinned to the bottom.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Maps items to positions 0..size-1: three items give labels at positions 0, 1 and 2, so the
     * range is 0..2.
     */
    private static <E> void setItems(NumberPicker picker, ArrayList<E> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // The labels are cleared before the range changes so the old, possibly shorter array is
        // never indexed by the new range: with 2 old labels and 5 new items, setMaxValue(4) would
        // otherwise look up position 4 in a 2-element array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gives the range 0..0, because NumberPicker needs max >= min; the
        // wheel then shows no label and confirm reports position 0.
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? null : values);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setItems(mOptions1, options1Items);
        // Hiding the second wheel is what makes confirm report 0 for it.
        mOptions2.setVisibility(View.GONE);
    }

    /**
     * Two independent wheels. The second list is flat, so there is nothing to link and linkage
     * has no effect.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<T> options2Items, boolean linkage) {
        setItems(mOptions1, options1Items);
        setItems(mOptions2, options2Items);
        mOptions2.setVisibility(View.VISIBLE);
    }

    public void setCyclic(boolean cyclic) {
        mOptions1.setWrapSelectorWheel(cyclic);
        mOptions2.setWrapSelectorWheel(cyclic);
    }

    /**
     * NumberPicker brings an out-of-range position back into its range, so a position set before
     * setPicker ends up at 0.
     */
    public void setSelectOptions(int option1) {
        mOptions1.setValue(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        mOptions1.setValue(option1);
        mOptions2.setValue(option2);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mOnOptionsSelectListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
