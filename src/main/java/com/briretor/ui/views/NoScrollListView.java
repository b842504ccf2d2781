/*
 * A ListView that reports the full height of its rows so it can sit inside another scrolling
 * container.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/*
		 * 让高度扩大
		 */
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec; AT_MOST lets the list
		// measure every row up to that limit.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
