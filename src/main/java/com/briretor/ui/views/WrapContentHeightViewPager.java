/*
 * A ViewPager whose height is fixed at the screen width divided by 4.2, whatever the pages or the
 * parent ask for.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.briretor.ui.util.ScreenUtils;

public class WrapContentHeightViewPager extends ViewPager {

	private Context context;

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The first pass measures with the parent's specs, and this second pass replaces the
		// height with an EXACTLY spec. Example: a 1080px-wide screen gives (int) (1080 / 4.2) =
		// 257.
		int height = (int) (ScreenUtils.getScreenWidth(context) / 4.2f);
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
