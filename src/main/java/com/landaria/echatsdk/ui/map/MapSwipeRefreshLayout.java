/*
 * A SwipeRefreshLayout that lets a SwipeCallback decide when a vertical drag is taken from its
 * children. With a callback set, onInterceptTouchEvent records the down point. Once a move exceeds
 * the touch slop, it intercepts if the callback allows that direction. isDragging then stays set
 * until an up or cancel event, which onTouchEvent also watches. Without a callback, interception
 * is left entirely to the base class.
 */
package com.landaria.echatsdk.ui.map;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MapSwipeRefreshLayout extends SwipeRefreshLayout {

    public static final String TAG = "EChat_UI";

    public interface SwipeCallback {
        boolean canSwipeUp();
        boolean canSwipeDown();
    }

    public SwipeCallback callback;
    /**
     * Only the Y coordinates enter the direction test; the X values are recorded but not read
     * here.
     */
    public float downX;
    public float moveX;
    public float downY;
    public float moveY;
    public boolean isDragging;
    /**
     * Scaled for the display density; the one-argument constructor and updateTouchSlop read it
     * again.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public MapSwipeRefreshLayout(Context context) {
        this(context, null);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public MapSwipeRefreshLayout(Context context, AttributeSet set) {
        super(context, set);

    }

    public final void updateTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (callback != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录手指按下的位置
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 记录手指移动的位置
                    moveX = event.getX();
                    moveY = event.getY();
                    // Positive when the finger moved up: a down at 500 and a move at 480 give 20,
                    // which counts as upward once it exceeds a slop of, say, 16.
                    float diff = downY - moveY;
                    // Once an intercept starts, direction is not checked again until ACTION_UP
                    // or ACTION_CANCEL clears the flag.
                    if (!isDragging) {
                        if (diff > touchSlop) { // 手指向上滑动
                            if (callback != null && callback.canSwipeUp()) {
                                isDragging = true;
                                // Returning true takes the rest of the gesture from the child, and
                                // later events go to onTouchEvent.
                                return true; // 拦截事件
                            }
                        } else if (diff < -touchSlop) { // 手指向下滑动
                            if (callback != null && callback.canSwipeDown()) {
                                isDragging = true;
                                return true; // 拦截事件
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    break;
            }
        }
        // When no direction is allowed the base class decides, so its own pull-to-refresh
        // interception still applies.
        return super.onInterceptTouchEvent(event); // 继续处理事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Also cleared here, because after interception the UP or CANCEL event arrives in onTouchEvent
            // rather than onInterceptTouchEvent.
            isDragging = false;
        }
        return super.onTouchEvent(ev);
    }

    public void setCallback(SwipeCallback callback) {
        this.callback = callback;
    }
}
