/*
 * Draws a row of page-indicator dots from two bitmaps: the active one at currentIndex and the
 * inactive one everywhere else. Callers set the count with setSize and the active index with
 * setCurrent; neither setter requests layout or a redraw, so the caller must trigger those. The
 * dot size comes from the active bitmap.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.briretor.ui.R;

/**
 * 指示器图片控件
 */
public class DotIndicatorBitmapView extends View {

	private int dotCount, currentIndex;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap activeBitmap, inactiveBitmap;
	private int dotHeight, dotWidth;

	public DotIndicatorBitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Both drawables must be BitmapDrawables or the casts throw; only the active bitmap sets
		// the dot size.
		Drawable activeDrawable = context.getResources().getDrawable(R.drawable.hd_dot_on);
		activeBitmap = ((BitmapDrawable) activeDrawable).getBitmap();
		Drawable inactiveDrawable = context.getResources().getDrawable(R.drawable.hd_dot_off);

		inactiveBitmap = ((BitmapDrawable) inactiveDrawable).getBitmap();
		dotWidth = activeBitmap.getWidth();
		dotHeight = activeBitmap.getHeight();
	}

	/**
	 * 设置当前图片
	 * @param current
	 */
	public void setCurrent(int current) {
		this.currentIndex = current;
	}

	/**
	 * 设置大小
	 * @param size
	 */
	public void setSize(int size) {
		this.dotCount = size;
	}

	/**
	 * 设置视图大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets its width plus 20px and 3px above and below; for example, 5 dots 12px wide
		// measure 160 x (height + 6). The incoming measure specs are ignored.
		setMeasuredDimension(dotCount * (dotWidth + 20), dotHeight + 6);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no dots or a negative index nothing is drawn; an index of dotCount or more draws
		// every dot inactive.
		if (dotCount <= 0 || currentIndex < 0) {
			return;
		}

		// Starting at 10 leaves a 10px gap on each side of every dot within its dotWidth + 20
		// slot.
		float x = 10;
		for (int i = 0; i < dotCount; i++) {
			if (i == currentIndex) {
				canvas.drawBitmap(activeBitmap, x, 3, paint);
			} else {
				canvas.drawBitmap(inactiveBitmap, x, 3, paint);
			}
			x += dotWidth + 20;
		}
	}
}
