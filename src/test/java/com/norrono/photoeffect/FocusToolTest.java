/*
 * Drives the focus tool through the activity and tells sharp from blurred spots by comparing the
 * shown image with activity.picture at chosen points. The cases cover how far the circle and the
 * square reach, moving the region by drag, raising the blur with the seek bar, and what leaving
 * the tool keeps. They also cover widening the region by pinch, and checking that a render
 * arriving late does not replace the next tool's image.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The picture has vertical bands 40 px wide; a blurred band edge differs from the picture. */
public class FocusToolTest extends ToolsTestBase {

	Bitmap shown() {
		return ((BitmapDrawable) ((CropImageView) view(R.id.CropImageView)).getDrawable()).getBitmap();
	}

	/**
	 * Compares with the current picture, which after leaving focus is the render itself.
	 */
	boolean sharpAt(int x, int y) {
		return shown().getPixel(x, y) == activity.picture.getPixel(x, y);
	}

	/** A touch on the picture's row 120, with one pointer at each of xs. */
	void touch(int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 120;
		}
		// Builds a multi-pointer event, all pointers on row 120; for pointer events the caller
		// puts the pointer index into the action's upper bits.
		MotionEvent event = MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view(R.id.CropImageView).dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void circleThenSquareKeepTheirShapeSharp() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		// The centre (160, 120) lies on a band edge; so does (199, 165), 59 px from it.
		assertTrue(sharpAt(159, 120));
		assertFalse(sharpAt(39, 5));
		// (199, 165) is 39 px across and 45 px down from the centre, about 59 px away, so the
		// circle's radius is under that.
		assertFalse(sharpAt(199, 165));

		click(R.id.btnShape_Square);
		assertTrue(sharpAt(199, 165));
		// (239, 120) is 79 px across, so the square's half side is at least 45 px but under 79 px.
		assertFalse(sharpAt(239, 120));
	}

	@Test
	public void dragMovesTheSharpRegionAndSeekBarChangesBlur() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		View picture = view(R.id.CropImageView);
		float top = picture.getTop();
		// The drag lands on the picture through the collage above it, which holds no layer.
		drag(view(R.id.img_relative), 160, top + 120, 150, top + 120, 120, top + 120, 80, top + 120, 80, top + 120);
		assertTrue(sharpAt(79, 120));
		assertFalse(sharpAt(159, 120));

		int far = shown().getPixel(20, 5);
		// At x 20 the 5 px blur spans 15..25, all inside the 0..39 band, so the average equals the
		// pixel even outside the region.
		assertEquals(activity.picture.getPixel(20, 5), far);
		SeekBar seek = view(R.id.blur_seek);
		drag(seek, seek.getWidth() / 5f, seek.getHeight() / 2f, seek.getWidth() * 0.6f, seek.getHeight() / 2f,
				seek.getWidth() - 1f, seek.getHeight() / 2f);
		// The thumb is dragged from a fifth of the bar to its end; only a wider blur then reaches
		// past the band edge and changes (20, 5).
		assertEquals(100, seek.getProgress());
		assertNotEquals(far, shown().getPixel(20, 5));
		assertTrue(sharpAt(79, 120));
	}

	@Test
	public void leavingKeepsTheLastRenderAsThePicture() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		// Read right after the shape click; leaving must make picture this very bitmap.
		Bitmap render = Square_CircleImageProcessing.SaveImage;
		int overlays = ((ViewGroup) view(R.id.img_relative)).getChildCount();
		click(R.id.effect);
		assertSame(render, activity.picture);
		// Leaving removes exactly one view from img_relative and hides the static front view.
		assertEquals(overlays - 1, ((ViewGroup) view(R.id.img_relative)).getChildCount());
		assertFalse(Square_CircleImageProcessing.frontImageView.isShown());
	}

	@Test
	public void pinchWidensTheRegionAndLeavingKeepsIt() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		int outside = activity.picture.getPixel(199, 165);
		// Places pointer index 1 in the action's pointer-index bits.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 60);
		// The fingers start 200 px apart (60 and 260) and spread to 400 px (-40 and 360).
		touch(MotionEvent.ACTION_POINTER_DOWN | second, 60, 260);
		touch(MotionEvent.ACTION_MOVE, 40, 280);
		touch(MotionEvent.ACTION_MOVE, 0, 320);
		touch(MotionEvent.ACTION_MOVE, -40, 360);
		touch(MotionEvent.ACTION_POINTER_UP | second, -40, 360);
		touch(MotionEvent.ACTION_UP, -40);
		// Runs main-thread work due within the next second, so any delayed render lands before the
		// check.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(sharpAt(199, 165));

		click(R.id.effect);
		// After leaving, picture is the render, so the point outside the original circle kept its
		// sharp value.
		assertEquals(outside, activity.picture.getPixel(199, 165));
	}

	@Test
	public void renderStillComingDoesNotCoverTheNextTool() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		touch(MotionEvent.ACTION_DOWN, 80);
		touch(MotionEvent.ACTION_UP, 80);
		// The click comes before the looper runs, so anything the tap left queued is still
		// pending.
		view(R.id.sharpness).performClick();
		Bitmap sharpened = shown();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertSame(sharpened, shown());
	}
}
