/*
 * Draws the view's image clipped to a centered circle, with an optional stroked ring around it and
 * a shadowPaint circle on top when shadowEnabled is true. Every image setter reduces its input to
 * a Bitmap and calls updateShader, which rebuilds the BitmapShader, the border paint and both
 * radii from the current view size. updateShaderMatrix then scales and centers the bitmap over the
 * inner rectangle the way CENTER_CROP would, and onDraw only paints with the values this leaves
 * behind. Updates requested before init has run are held in needsUpdate and replayed once init
 * finishes.
 */
package com.briretor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briretor.ui.R;

public class CircleImageView extends ImageView {
	/**
	 * Fixed scale type: the shader matrix does its own center-crop, so setScaleType rejects every
	 * other value.
	 */
	private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private static final int DEFAULT_FILL_COLOR = Color.parseColor("#F7F9FA");

	/**
	 * Inner area the image fills: the view bounds inset by borderWidth on every side.
	 */
	private final RectF contentRect = new RectF();
	private final RectF viewRect = new RectF();

	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private final Paint borderPaint = new Paint();
	private final Paint shadowPaint = new Paint();

	private boolean shadowEnabled = false;

	/**
	 * Kept when the XML has no border_color attribute.
	 */
	private int borderColor = Color.BLACK;
	protected int borderWidth = 0;

	private Bitmap bitmap;
	private BitmapShader bitmapShader;
	protected int bitmapWidth;
	protected int bitmapHeight;

	/**
	 * imageRadius is half the shorter side of contentRect; borderRadius is chosen so the stroke,
	 * centered on it, stays inside the view.
	 */
	protected float imageRadius;
	protected float borderRadius;

	/**
	 * Becomes true at the end of init; until then updateShader only sets needsUpdate.
	 */
	private boolean initialized;
	private boolean needsUpdate;

	public CircleImageView(Context context) {
		super(context);

		init(context, null, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		init(context, attrs, 0);
	}

	/**
	 * Reads border_width in pixels and border_color when attrs is present, then runs any shader
	 * update that arrived earlier, such as an image set while the superclass constructor ran.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		// Goes straight to ImageView because the override below never forwards the value.
		super.setScaleType(SCALE_TYPE);

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

			borderWidth = array.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
			borderColor = array.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);

			array.recycle();
		}

		initialized = true;

		if (needsUpdate) {
			updateShader();
			needsUpdate = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// CENTER_CROP itself is accepted but not passed on, since init has already set it.
		if (scaleType != SCALE_TYPE) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}

	/**
	 * A background resource is shown as the circular image instead of as a background.
	 */
	@Override
	public void setBackgroundResource(int resid) {
		setImageResource(resid);
	}

	/**
	 * ImageView's own drawing is not called, so the image appears only through imagePaint's
	 * shader; the center uses integer division, so a 101px-wide view centers at x = 50.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		}

		canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, imageRadius,
				imagePaint);

		// The stroke is centered on borderRadius. Example: a 100x100 view with borderWidth 4 gives
		// borderRadius (100 - 4) / 2 = 48, so the stroke covers radii 46 to 50; imageRadius is 46,
		// so the ring meets the image edge and the view edge.
		if (borderWidth != 0) {
			canvas.drawCircle(this.getWidth() / 2,
					this.getHeight() / 2,
					borderRadius,
					borderPaint);
		}

		if (shadowEnabled) {
			canvas.drawCircle(this.getWidth() / 2,
					this.getHeight() / 2,
					imageRadius,
					shadowPaint);
		}
	}

	/**
	 * The radii and the shader matrix depend on the view size, so both are rebuilt on every size
	 * change.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		updateShader();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		applyBorderColor(borderColor, null);
	}

	/**
	 * A call with the current color returns early, even when a new colors array is passed. A null
	 * colors array leaves borderPaint's current shader as it was.
	 */
	public void applyBorderColor(int borderColor, int[] colors) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		borderPaint.setColor(this.borderColor);

		if (colors != null) {
			// The gradient is vertical (the same x at both ends) and spans the bitmap height plus
			// the border above and below; MIRROR repeats it beyond that range.
			LinearGradient linearGradient = new LinearGradient(bitmapWidth + borderWidth, 0,
					bitmapWidth + borderWidth, bitmapHeight + borderWidth * 2,
					colors,
					null,
					Shader.TileMode.MIRROR);

			borderPaint.setShader(linearGradient);
		}

		// Only a repaint is needed; the paint is already updated, so the shader is not rebuilt.
		invalidate();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * A new width moves both radii and the image inset, so the shader is rebuilt.
	 */
	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);

		// Stored so updateShader can build the shader without going through the drawable.
		this.bitmap = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);

		bitmap = getBitmapFromDrawable(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);

		// The superclass loads the drawable, so it is read back with getDrawable; setImageURI does
		// the same.
		bitmap = getBitmapFromDrawable(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);

		bitmap = getBitmapFromDrawable(getDrawable());
		updateShader();
	}

	/**
	 * Returns null for a null drawable, for no positive intrinsic width or height, or when the copy
	 * cannot be allocated. A BitmapDrawable's own bitmap is returned without drawing.
	 */
	protected Bitmap getBitmapFromDrawable(Drawable drawable) {

		Bitmap bitmap = null;
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable)drawable).getBitmap();
			} else {
				try {
					Bitmap drawnBitmap;
					if(drawable instanceof ColorDrawable) {
						// A ColorDrawable is drawn into a 1x1 bitmap, and the shader matrix later
						// scales that single pixel up to fill the circle.
						drawnBitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
					} else {
						if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
							return bitmap;
						}
						drawnBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
					}
					Canvas canvas = new Canvas(drawnBitmap);
					// The drawable's bounds are set to the bitmap size so it fills it, and they
					// stay set on the drawable afterwards.
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					bitmap = drawnBitmap;
				} catch (OutOfMemoryError e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Needs a bitmap: with none, the previous shader and radii are kept and no invalidate happens.
	 */
	protected void updateShader() {
		if (!initialized) {
			needsUpdate = true;
			return;
		}

		if (bitmap == null) {
			return;
		}

		bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(bitmapShader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		viewRect.set(0, 0, getWidth(), getHeight());

		borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

		// Example: a 100x80 view with borderWidth 4 gives (4, 4, 96, 76), a 92x72 area, so
		// imageRadius is 36.
		contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
		imageRadius = Math.min(contentRect.height() / 2, contentRect.width() / 2);

		updateShaderMatrix();
		invalidate();
	}

	/**
	 * Scales by the side that fills contentRect and centers the other. Example: a 200x100 bitmap
	 * in a 92x92 area gives 200 * 92 > 92 * 100, so scale = 92 / 100 = 0.92, the scaled width is
	 * 184 and dx = (92 - 184) / 2 = -46, cropping 46px from each side.
	 */
	private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		shaderMatrix.set(null);

		if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
			scale = contentRect.height() / bitmapHeight;
			dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = contentRect.width() / bitmapWidth;
			dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// The offsets are rounded to whole pixels and shifted by borderWidth so the bitmap lines
		// up with contentRect rather than the view's corner.
		shaderMatrix.postTranslate((int)(dx + 0.5f) + borderWidth, (int)(dy + 0.5f) + borderWidth);

		// Needs bitmapShader to be non-null, which updateShader ensures by building it before
		// calling here.
		bitmapShader.setLocalMatrix(shaderMatrix);
	}
}
