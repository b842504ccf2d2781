/*
 * Shows a three-page swipeable introduction, then hands off to MainTabActivity. setupPages
 * inflates one layout per page, gives each a full-screen guide image, and wires the pages into a
 * GuideViewPager through GuidePagerAdapter, with this activity listening to page changes. On
 * JELLY_BEAN and later the images are decoded at the display size and kept in fields so onDestroy
 * can recycle them. Tapping the last page's image starts the main tabs and closes the guide.
 */
package com.synovo.fitter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.GuidePagerAdapter;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.views.GuideViewPager;
import com.lidroid.xutils.core.BitmapDecoder;
import com.lidroid.xutils.core.BitmapSize;

import java.util.ArrayList;
import java.util.List;
import com.synovo.fitter.module.main.MainTabActivity;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
	private static final String TAG = GuideActivity.class.getSimpleName();

	private GuideViewPager viewPager;

	private List<View> pageViews;
	private GuidePagerAdapter pagerAdapter;

	/**
	 * Starts false; only when it is true do onPageScrolled and the whole-page click listener in
	 * setupPages act.
	 */
	private boolean finishOnLastPage = false;
	/**
	 * Set the first time the pager comes to rest on the last page, so that the next rest there
	 * finishes the activity.
	 */
	private boolean lastPageReached = false;

	/**
	 * Decoded guide images, kept so recycleBitmaps can free them; a field stays null when decoding
	 * is skipped below JELLY_BEAN.
	 */
	Bitmap guideBitmap1, guideBitmap2, guideBitmap3, guideBitmap4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_page);
		// Any failure while building the pages is logged and swallowed, leaving the activity on
		// the bare guide_page layout.
		try {
			setupPages();
		} catch (Exception ex) {
			AppLogger.e(TAG, ex.toString(), ex);
		}
	}

	@SuppressLint("NewApi")
	private void setupPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		ImageView iv_guide;
		pageViews = new ArrayList<View>();
		View vFirst = inflater.inflate(R.layout.what_new_one, null);
		pageViews.add(vFirst);
		// The display's pixel width and height become the target size for sampled decoding of
		// every guide image.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		BitmapSize bitmapSize = new BitmapSize(width, height);
		iv_guide = (ImageView) vFirst.findViewById(R.id.iv_guide_1);
		// View.setBackground exists only from JELLY_BEAN on; below it the bitmap stays null and
		// the null check falls back to setting the drawable resource directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			guideBitmap1 = BitmapDecoder.decodeSampledBitmapFromResource(
					getResources(), R.drawable.img_guide1, bitmapSize, null);
		}
		if (guideBitmap1 != null) {
			iv_guide.setBackground(new BitmapDrawable(getResources(),
					guideBitmap1));
		} else {
			iv_guide.setBackgroundResource(R.drawable.img_guide1);
		}

		View vSecond = inflater.inflate(R.layout.what_new_two, null);
		pageViews.add(vSecond);
		iv_guide = (ImageView) vSecond.findViewById(R.id.iv_guide_2);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			guideBitmap2 = BitmapDecoder.decodeSampledBitmapFromResource(
					getResources(), R.drawable.img_guide2, bitmapSize, null);
		}
		if (guideBitmap2 != null) {
			iv_guide.setBackground(new BitmapDrawable(getResources(),
					guideBitmap2));
		} else {
			iv_guide.setBackgroundResource(R.drawable.img_guide2);
		}

		View lastView = inflater.inflate(R.layout.what_new_three, null);
		pageViews.add(lastView);
		iv_guide = (ImageView) lastView.findViewById(R.id.iv_guide_3);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			guideBitmap3 = BitmapDecoder.decodeSampledBitmapFromResource(
					getResources(), R.drawable.img_guide3, bitmapSize, null);
			iv_guide.setBackground(new BitmapDrawable(getResources(),
					guideBitmap3));
		} else {
			iv_guide.setBackgroundResource(R.drawable.img_guide3);
		}

		// the image of the last page gets a click listener
		iv_guide.setOnClickListener(new GuideFinishClickListener(this));
		// The whole-page listener is added on top of the image listener, and only with
		// finishOnLastPage set.
		if (finishOnLastPage) {
			lastView.setOnClickListener(new GuideEnterClickListener(this));
		}

		viewPager = (GuideViewPager) findViewById(R.id.viewpager);

		// Pages keep the order they were added, so positions 0, 1 and 2 map to the first, second
		// and last layout.
		pagerAdapter = new GuidePagerAdapter(pageViews, viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Shared by both click listeners; finishing keeps back from returning to the guide.
	 */
	final void goToMainTab() {
		startActivity(new Intent(this, MainTabActivity.class));
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Bitmaps are recycled before super.onDestroy, and any field left null is skipped.
		recycleBitmaps();
		
		super.onDestroy();
	}

	private void recycleBitmaps() {
		if (guideBitmap1 != null) {
			guideBitmap1.recycle();
		}
		if (guideBitmap2 != null) {
			guideBitmap2.recycle();
		}
		if (guideBitmap3 != null) {
			guideBitmap3.recycle();
		}
		if (guideBitmap4 != null) {
			guideBitmap4.recycle();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int pos, float gap, int pixels) {
		if (finishOnLastPage) {
			// Position 2 is the last of the three pages, and an offset of 0 with 0 pixels means
			// the pager rests fully on it. The first such callback only arms lastPageReached; a
			// later one finishes with a right-in, left-out transition.
			if (pos == 2 && gap == 0f && pixels == 0) {
				if (!lastPageReached) {
					lastPageReached = true;
				} else {
					finish();
					this.overridePendingTransition(R.anim.right_in,
							R.anim.left_out);
				}
			}

		}
	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * The picture of the last page leads into the app.
	 */
	static class GuideFinishClickListener implements View.OnClickListener {
		private final GuideActivity activity;

		GuideFinishClickListener(GuideActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.goToMainTab();
		}
	}

	/**
	 * With finishOnLastPage, a tap anywhere on the last page leads into the app too.
	 */
	static class GuideEnterClickListener implements View.OnClickListener {
		private final GuideActivity activity;

		GuideEnterClickListener(GuideActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.goToMainTab();
		}
	}
}
