package com.briretor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.briretor.ui.views.CollapseListView;

import java.util.List;

/**
 * Adapter of a CollapseListView: while collapsed it shows only the first collapsedCount items, and
 * the list's footer shows the view subclasses give for expanding (with the number of hidden
 * items) or for collapsing again.
 */
public abstract class CollapseArrayAdapter<T> extends ArrayAdapter<T> {

    private final int collapsedCount;
    private boolean expanded;
    private CollapseListView listView;

    public CollapseArrayAdapter(Context context, int resource, List<T> objects, int collapsedCount) {
        super(context, resource, objects);
        this.collapsedCount = collapsedCount;
    }

    public void setListView(CollapseListView listView) {
        this.listView = listView;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
        if (listView != null) {
            listView.refreshFooter();
        }
    }

    /** All items, shown or not. */
    public int getTotalCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return expanded ? getTotalCount() : Math.min(collapsedCount, getTotalCount());
    }

    /** The footer that offers to show the hiddenCount hidden items. */
    public abstract View getExpandView(int hiddenCount);

    /** The footer that offers to collapse the list again. */
    public abstract View getCollapseView();
}
