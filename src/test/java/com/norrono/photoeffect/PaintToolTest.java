/*
 * Checks the paint panel: strokes drawn by dragging on the drawing view show in red, about 16 px
 * wide, with transparent pixels beside them. It also checks that a stroke shows while the finger
 * is still down, and that the toolbar's undo, redo, colour and size buttons carry images.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;

public class PaintToolTest extends ToolsTestBase {

	@Test
	public void dragsLeaveRedStrokesSixteenPixelsWide() {
		click(R.id.draw);
		ViewGroup panel = view(R.id.panel_paint);
		assertTrue(panel.isShown());
		PaintFragmentForNonSamsungDevice paint = (PaintFragmentForNonSamsungDevice) panel.getChildAt(0);
		drag(paint, 20, 100, 60, 100, 120, 100, 200, 100, 200, 100);
		drag(paint, 250, 150, 250, 200, 250, 260, 250, 260);

		// A stroke shows while the finger is still down.
		long t = SystemClock.uptimeMillis();
		// A down and two moves with no up leave the stroke unfinished.
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 180, 300, 0));
		assertEquals(Color.RED, shot(paint).getPixel(100, 300));

		Bitmap shot = shot(paint);
		// Rows 93..107 must be red and rows 91 and 109 clear; a 16 px stroke centred on y 100
		// spans 92..108, and its outermost rows are not checked.
		for (int dy = -7; dy <= 7; dy++)
			assertEquals("dy " + dy, Color.RED, shot.getPixel(110, 100 + dy));
		assertEquals(0, shot.getPixel(110, 100 + 9));
		assertEquals(0, shot.getPixel(110, 100 - 9));
		// (110, 140) lies between the two strokes.
		assertEquals(0, shot.getPixel(110, 140));
		assertEquals(Color.RED, shot.getPixel(250, 220));
		// The vertical stroke at x 250 reaches 7 px left to 243 but not 10 px to 240.
		assertEquals(Color.RED, shot.getPixel(243, 220));
		assertEquals(0, shot.getPixel(240, 220));

		PaintToolBarLayout toolbar = (PaintToolBarLayout) panel.getChildAt(1);
		for (ImageButton button : new ImageButton[] { toolbar.getmPaintMenuUndo(), toolbar.getmPaintMenuRedo(),
				toolbar.getmPaintMenuColor(), toolbar.getmPaintMenuSize() })
			assertNotNull(button.getDrawable());
	}
}
