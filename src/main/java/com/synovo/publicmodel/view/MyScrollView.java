/*
 * A ScrollView that passes each new vertical offset to one listener, and that neither intercepts
 * nor handles touches after setIsScroll(false), so they stay with its children.
 */
package com.synovo.publicmodel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical offset and whose scrolling can be switched off, so that
 * a map inside it gets the drag gestures.
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;
    private boolean mIsScroll = true;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setIsScroll(boolean isScroll) {
        this.mIsScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off this never intercepts, so a child keeps the whole gesture, drags
        // included.
        return mIsScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off it returns false, leaving the event unconsumed.
        return mIsScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // Only the new top offset t is passed on; the horizontal values are dropped.
            mOnScrollListener.onScroll(t);
        }
    }
}
