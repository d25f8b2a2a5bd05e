package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;

/** The picture has vertical bands 40 px wide; a blurred band edge differs from the picture. */
public class FocusToolTest extends ToolsTestBase {

	Bitmap shown() {
		return ((BitmapDrawable) ((CropImageView) view(R.id.CropImageView)).getDrawable()).getBitmap();
	}

	boolean sharpAt(int x, int y) {
		return shown().getPixel(x, y) == activity.picture.getPixel(x, y);
	}

	@Test
	public void circleThenSquareKeepTheirShapeSharp() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		// The centre (160, 120) lies on a band edge; so does (199, 165), 59 px from it.
		assertTrue(sharpAt(159, 120));
		assertFalse(sharpAt(39, 5));
		assertFalse(sharpAt(199, 165));

		click(R.id.btnShape_Square);
		assertTrue(sharpAt(199, 165));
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
		assertEquals(activity.picture.getPixel(20, 5), far);
		SeekBar seek = view(R.id.blur_seek);
		drag(seek, seek.getWidth() / 5f, seek.getHeight() / 2f, seek.getWidth() * 0.6f, seek.getHeight() / 2f,
				seek.getWidth() - 1f, seek.getHeight() / 2f);
		assertEquals(100, seek.getProgress());
		assertNotEquals(far, shown().getPixel(20, 5));
		assertTrue(sharpAt(79, 120));
	}

	@Test
	public void leavingKeepsTheLastRenderAsThePicture() {
		click(R.id.focus);
		click(R.id.btnShape_Circle);
		Bitmap render = Square_CircleImageProcessing.SaveImage;
		int overlays = ((ViewGroup) view(R.id.img_relative)).getChildCount();
		click(R.id.effect);
		assertSame(render, activity.picture);
		assertEquals(overlays - 1, ((ViewGroup) view(R.id.img_relative)).getChildCount());
		assertFalse(Square_CircleImageProcessing.frontImageView.isShown());
	}
}
