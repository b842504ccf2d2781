package com.synovo.fitter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/** The rows of a RecyclerView (or of the one inside a PullLoadMoreRecyclerView), laid out as shown. */
public final class ListRows {

    public static RecyclerView of(View list) {
        View rows0 = list;
        if (list instanceof PullLoadMoreRecyclerView) {
            ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i) instanceof RecyclerView) {
                    rows0 = swipe.getChildAt(i);
                }
            }
        }
        RecyclerView rows = (RecyclerView) rows0;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return rows;
    }

    public static View row(View list, int position) {
        return of(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
