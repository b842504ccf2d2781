/*
 * Shows a list whose adapter can hide some of its items, with a footer that switches between an
 * expand view and a collapse view. The constructor adds one LinearLayout footer with a
 * FooterClickListener. setAdapter accepts only a CollapseArrayAdapter, links it back to this list,
 * and then calls refreshFooter, which refills the footer from the adapter's state. The adapter
 * supplies the footer views; this class only swaps them in.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.briretor.ui.adapter.CollapseArrayAdapter;

/**
 * 可收起的ListView。
 * <p>
 * 此类可用于折叠收起列表，只显示一部分数据，而且可以像使用普通ListView一样来设置其数据源。
 * </p><p>
 * 此控件的使用，应与{@link CollapseArrayAdapter}一起来用。
 * </p>
 */
public class CollapseListView extends NoScrollListView {
	
	/**
	 * Set only by setAdapter; while it is null, refreshFooter does nothing.
	 */
	CollapseArrayAdapter adapter;
	
	private LinearLayout footerContainer;

	
	/**
	 * 构造器
	 * @param context
	 * @param attrs
	 */
	public CollapseListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * 构造器2
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CollapseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// This container stays the single footer; refreshFooter only changes its children.
		footerContainer = new LinearLayout(context);
		footerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		
		footerContainer.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerContainer);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter type is checked before it is handed to ListView, so an invalid adapter is
		// never installed.
		if(!(adapter instanceof CollapseArrayAdapter)) {
			throw new IllegalArgumentException("The param adapter must is a CollapseArrayAdapter<?>.");
		}
		
		super.setAdapter(adapter);
		
		this.adapter = (CollapseArrayAdapter) adapter;
		this.adapter.setListView(this);
		
		// 刷新footer
		refreshFooter();
	}
	
	/**
	 * When collapsed, the footer holds getExpandView(n) with n = total - shown; for example 10
	 * items with 3 shown gives getExpandView(7), and nothing hidden leaves it empty. When
	 * expanded, it holds getCollapseView(). Old children are removed first, so views never stack.
	 */
	public void refreshFooter() {
		if(this.adapter != null && this.footerContainer != null) {

			View footerView = null;
			
			this.footerContainer.removeAllViews();
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			
			if(!adapter.isExpanded()) {
				// 剩余未显示的条数
				int hiddenCount = adapter.getTotalCount() - adapter.getCount();
				
				if(hiddenCount > 0) {
					footerView = adapter.getExpandView(hiddenCount);
				}
			} else {
				footerView = adapter.getCollapseView();
			}
			
			// A null view from the adapter leaves the footer empty.
			if(footerView != null) {
				
				this.footerContainer.addView(footerView, layoutParams);
			}
		}
	}
}
