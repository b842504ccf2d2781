/*
 * A ViewPager that tracks the horizontal direction of a drag and looks up the current and next
 * page views on each scroll callback. A direction is chosen when the offset first turns positive,
 * can flip mid-drag, and returns to IDLE when the offset settles near zero; at that point every
 * child's layer type is reset to none. Page views are found by matching children against objects
 * stored by position in pageObjects, using the adapter's isViewFromObject.
 */
package com.briretor.ui.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

@SuppressLint("NewApi")
public class GuideViewPager extends ViewPager {

	/** Horizontal direction of a scroll */
	private static enum ScrollDirection {
		IDLE, GOING_LEFT, GOING_RIGHT
	}

	private ScrollDirection scrollDirection;
	/**
	 * Layer types exist from Honeycomb (API 11) onward; on older versions resetLayerTypes does
	 * nothing.
	 */
	private static final boolean HAS_LAYER_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	private View currentPageView;
	private View nextPageView;
	private int currentPage;

	/**
	 * Keys are autoboxed Integer positions, matching the lookup in getPageView.
	 */
	private HashMap pageObjects = new LinkedHashMap();

	public GuideViewPager(Context context) {
		this(context, null);
	}

	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Lets children draw outside their own bounds.
		setClipChildren(false);
	}

	/** 
	 * 页面滚动
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// If the reported position equals the current item, the next page is coming in
		// (GOING_RIGHT); a lower position means the previous page is coming in.
		if(scrollDirection == ScrollDirection.IDLE && positionOffset > 0){
			currentPage = getCurrentItem();
			scrollDirection = position == currentPage ? ScrollDirection.GOING_RIGHT : ScrollDirection.GOING_LEFT;
		}

		boolean goingRight = position == currentPage;
		if(scrollDirection == ScrollDirection.GOING_RIGHT && !goingRight){
			scrollDirection = ScrollDirection.GOING_LEFT;
		}
		else if(scrollDirection == ScrollDirection.GOING_LEFT && goingRight){
			scrollDirection = ScrollDirection.GOING_RIGHT;
		}
		// Offsets below 0.0001 count as settled.
		float effectiveOffset = isNearZero(positionOffset) ? 0 : positionOffset;

		currentPageView = getPageView(position);
		// This is null at the last page or when no object is stored for that position.
		nextPageView = getPageView(position + 1);

		super.onPageScrolled(position, positionOffset, positionOffsetPixels);

		// Runs after super has laid out the scroll, so layers are cleared only once the pager has
		// come to rest.
		if(effectiveOffset == 0){
			resetLayerTypes();

			scrollDirection = ScrollDirection.IDLE;
		}
	}

	/**
	 * 是否接近零
	 * @param value
	 * @return
	 */
	private boolean isNearZero(float value){
		return Math.abs(value) < 0.0001;
	}

	/**
	 * 获得页面
	 * @param position
	 * @return
	 */
	public View getPageView(int position){
		// Returns null when no object is stored for the position or when no attached child matches
		// it; once an object is stored, an adapter must be set.
		Object pageObject = pageObjects.get(position);
		if(pageObject != null){

			final PagerAdapter adapter = getAdapter();
			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				if (adapter.isViewFromObject(child, pageObject)) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * 重置图层
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void resetLayerTypes(){
		if(HAS_LAYER_TYPE){
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Only children that have a layer are changed.
				if(child.getLayerType() != View.LAYER_TYPE_NONE){
					child.setLayerType(View.LAYER_TYPE_NONE, null);
				}
			}
		}
	}
}
