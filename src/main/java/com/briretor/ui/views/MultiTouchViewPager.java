/*
 * A ViewPager that remembers whether a child has asked it not to intercept touches. For events
 * with more than one pointer it lifts that request for the duration of its own dispatch, then puts
 * it back.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {
	private boolean interceptDisallowed = false;

	public MultiTouchViewPager(Context context) {
		super(context);
	}

	public MultiTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Recorded before forwarding, so dispatchTouchEvent sees the latest request.
		interceptDisallowed = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
		if (ev.getPointerCount() > 1 && interceptDisallowed) {
			// 多点触控时临时允许拦截，让ViewPager处理该事件
			requestDisallowInterceptTouchEvent(false);
			boolean handled = super.dispatchTouchEvent(ev);
			// Restores the child's request; through the override this also sets
			// interceptDisallowed back to true.
			requestDisallowInterceptTouchEvent(true);
			return handled;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}
