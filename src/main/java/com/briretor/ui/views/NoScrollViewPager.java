/*
 * A ViewPager whose swiping is controlled by one flag: while scrollable is false it neither
 * intercepts nor handles touches, so they go to its children or its parent. The flag starts false,
 * so paging by touch is off until setScrollable(true); setCurrentItem is not affected.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{
	
	private boolean scrollable;
	
	public NoScrollViewPager(Context context,AttributeSet attrs) {
		super(context,attrs);
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollable) {
			// Returning false declines the gesture, so the pager receives no further events from
			// it.
			return false;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	/**
	 * 设置是否滚动
	 * @param scroll
	 */
	public void setScrollable(boolean scroll){
		scrollable = scroll;
	}
}
