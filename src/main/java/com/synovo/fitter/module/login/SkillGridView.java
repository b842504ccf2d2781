/*
 * GridView that reports a height tall enough for every row instead of scrolling within its own
 * bounds, measuring each row by its tallest item.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

public class SkillGridView extends GridView{
    public SkillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //通过重写onMeasure方法，按每行最高的子项计算并设置它的高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to
        // fit; AT_MOST with this size lets the superclass lay out all rows.
        int heightMeasureSpecs = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,heightMeasureSpecs);

        ListAdapter adapter = this.getAdapter();
        int numColumns = this.getNumColumns();

        if (adapter == null || adapter.getCount() == 0 || numColumns <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        // Each column's width after padding and the gaps between columns, e.g. width 300, no
        // padding, spacing 10 and 3 columns give (300 - 20) / 3 = 93.
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()
                - (numColumns - 1) * getHorizontalSpacing())
                / numColumns);
        int h = getPaddingTop() + getPaddingBottom();

        int count = adapter.getCount();
        // Walks the items one row at a time: 7 items in 3 columns give rows of 3, 3 and 1, so the
        // height is padding plus the three row heights plus two vertical gaps.
        for (int p = 0; p < count;) {
            int nextCount = p + numColumns;
            int end = Math.min(nextCount, adapter.getCount());
            int hh = 0;
            for (; p < end; p++) {
                // A fresh view is built from the adapter for each item, only to measure it at the
                // column width.
                View view = adapter.getView(p, null, this);
                view.measure(
                        MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                hh = Math.max(hh, view.getMeasuredHeight());
            }
            p = end;
            h += hh;
            if (p < count) {
                h += getVerticalSpacing();
            }
        }

        // resolveSize against the AT_MOST spec keeps h unless it exceeds that very large cap.
        setMeasuredDimension(width, resolveSize(h, heightMeasureSpecs));
    }
}
