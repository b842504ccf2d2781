/*
 * A GridView that reports the full height of its rows so it can sit inside a scrolling parent.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridInScrollView extends GridView {

	public GridInScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridInScrollView(Context context) {
		super(context);
		
	}

	/**
	 * 让高度扩大，以显示全部内容
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec; with AT_MOST the
		// grid measures every row up to that limit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
