/*
 * Reads rows from a PullLoadMoreRecyclerView in tests and fires its load-more callback. of digs
 * the RecyclerView out of the list's view tree and lays it out at a fixed size so its view holders
 * exist. row and address build on of, and loadMore calls the listener held in a private field.
 */
package com.synovo.fitter.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Field;

/** The rows of a PullLoadMoreRecyclerView as the user sees them, and its pull-up gesture. */
public final class Rows {

    public static RecyclerView of(View list) {
        // The list's first child is a container that holds the RecyclerView as its first or second
        // child.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        RecyclerView rows = (RecyclerView) (swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(0) : swipe.getChildAt(1));
        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition returns null. An exact 1080 by 8000 pixel size gives
        // room for many rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return rows;
    }

    public static View row(View list, int position) {
        // A position with no bound holder, such as one beyond the 8000-pixel area, throws
        // NullPointerException here.
        return of(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The address shown on a row. */
    public static String address(View list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_address)).getText().toString();
    }

    /** Pulling up at the end of the list. */
    public static void loadMore(View list) throws Exception {
        // The listener field is private, so it is read by reflection; renaming it makes this throw
        // NoSuchFieldException.
        Field f = PullLoadMoreRecyclerView.class.getDeclaredField("mPullLoadMoreListener");
        f.setAccessible(true);
        ((PullLoadMoreRecyclerView.PullLoadMoreListener) f.get(list)).onLoadMore();
    }
}
