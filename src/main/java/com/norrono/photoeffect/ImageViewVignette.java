package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its picture, then darkens the picture's edges (lightens them for a negative intensity)
 * with a strength of |intensity| / 100. The fade is radial over the ellipse that fits the
 * picture; its soft band reaches in from the ellipse by feather times the radius. The ellipse is
 * outlined with a paint whose alpha setPaintAlpha sets.
 */
public class ImageViewVignette extends ImageView {

	/**
	 * At 0 the fade's alpha is 0, so only the outline shows.
	 */
	private int mIntensity = 0;
	private float mFeather = 0.7f;
	private final Paint mVignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ImageViewVignette(Context context, AttributeSet attrs) {
		super(context, attrs);
		mOutlinePaint.setStyle(Paint.Style.STROKE);
		mOutlinePaint.setStrokeWidth(2);
		mOutlinePaint.setColor(Color.WHITE);
	}

	public int getVignetteIntensity() {
		return mIntensity;
	}

	public void setVignetteIntensity(int intensity) {
		mIntensity = intensity;
		invalidate();
	}

	public float getVignetteFeather() {
		return mFeather;
	}

	public void setVignetteFeather(float feather) {
		mFeather = feather;
		invalidate();
	}

	public void setPaintAlpha(int alpha) {
		mOutlinePaint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getDrawable() == null)
			return;
		// The drawable's bounds, mapped through the image matrix, give where the picture lies in
		// the view.
		RectF oval = new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(oval);
		// The image matrix does not include padding, and ImageView draws its content shifted by
		// the padding, so the offset is added here.
		oval.offset(getPaddingLeft(), getPaddingTop());
		// Alpha is |intensity| * 255 / 100; 50 gives 127 and 100 gives 255. A negative intensity
		// fades to white, anything else to black.
		int edge = Color.argb(Math.abs(mIntensity) * 255 / 100, mIntensity < 0 ? 255 : 0,
				mIntensity < 0 ? 255 : 0, mIntensity < 0 ? 255 : 0);
		// A unit circle's gradient, scaled to the ellipse: clear up to 1 - feather, then fading
		// to the edge colour at the ellipse and beyond it.
		RadialGradient fade = new RadialGradient(0, 0, 1, new int[] { Color.TRANSPARENT, Color.TRANSPARENT, edge },
				new float[] { 0, Math.max(0, Math.min(1, 1 - mFeather)), 1 }, Shader.TileMode.CLAMP);
		// Scale first, then translate: the gradient's unit circle becomes the ellipse, centred on
		// the picture.
		Matrix matrix = new Matrix();
		matrix.setScale(oval.width() / 2, oval.height() / 2);
		matrix.postTranslate(oval.centerX(), oval.centerY());
		fade.setLocalMatrix(matrix);
		mVignettePaint.setShader(fade);
		// Fills only the ellipse's bounding box. The corners outside the ellipse get the full edge
		// colour through CLAMP, and nothing is drawn outside the box.
		canvas.drawRect(oval, mVignettePaint);
		// Drawn after the fade so the outline stays on top.
		canvas.drawOval(oval, mOutlinePaint);
	}
}
