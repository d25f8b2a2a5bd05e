package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Keeps the pictures handed to it (texts, stickers) as layers over the picture and draws them in
 * order. A touch on a layer selects it and a drag moves it; a touch that hits no layer is left to
 * the views beneath.
 */
public class CollageViewMaker extends View {

	/**
	 * Index of the selected layer; -1 when none is.
	 */
	public int position = -1;
	/**
	 * layers and offsets match index for index; every add and remove touches both.
	 */
	private final ArrayList<Bitmap> layers = new ArrayList<Bitmap>();
	private final ArrayList<PointF> offsets = new ArrayList<PointF>();
	private final Paint selectionPaint = new Paint();
	private float lastX, lastY;

	public CollageViewMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(2);
		selectionPaint.setColor(Color.WHITE);
	}

	/**
	 * Adds bmp as the top layer, centred; select makes it the selected layer.
	 */
	public void loadImages(Context context, Bitmap bmp, boolean select) {
		layers.add(bmp);
		// Centred on the view's size at call time. Before layout getWidth() and getHeight() are 0,
		// so the layer lands up and to the left of the centre.
		offsets.add(new PointF((getWidth() - bmp.getWidth()) / 2f, (getHeight() - bmp.getHeight()) / 2f));
		if (select)
			position = layers.size() - 1;
		invalidate();
	}

	public void deleteSelectedImage() {
		// The bounds check makes -1, or an index past the end, remove nothing; position is cleared
		// either way.
		if (position >= 0 && position < layers.size()) {
			layers.remove(position);
			offsets.remove(position);
		}
		position = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < layers.size(); i++) {
			PointF at = offsets.get(i);
			canvas.drawBitmap(layers.get(i), at.x, at.y, null);
			if (i == position)
				canvas.drawRect(at.x, at.y, at.x + layers.get(i).getWidth(), at.y + layers.get(i).getHeight(),
						selectionPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Every new touch clears the selection first, so a touch that hits no layer deselects.
			position = -1;
			// The top layer under the finger wins.
			for (int i = layers.size() - 1; i >= 0 && position < 0; i--) {
				PointF at = offsets.get(i);
				if (x >= at.x && y >= at.y && x < at.x + layers.get(i).getWidth() && y < at.y + layers.get(i).getHeight())
					position = i;
			}
			invalidate();
			if (position < 0)
				return false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && position >= 0) {
			// Moves by the distance since the previous event, not since the down.
			offsets.get(position).offset(x - lastX, y - lastY);
			invalidate();
		}
		// Stored on every event, including the down, so the first move measures from the touch
		// point.
		lastX = x;
		lastY = y;
		return position >= 0;
	}
}
