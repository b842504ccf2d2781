package com.briretor.ui.views;

import android.view.View;

/**
 * A tap on the footer of a CollapseListView expands a collapsed list or collapses an expanded one.
 */
class FooterClickListener implements View.OnClickListener {

    private final CollapseListView listView;

    FooterClickListener(CollapseListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.adapter != null) {
            listView.adapter.setExpanded(!listView.adapter.isExpanded());
        }
    }
}
