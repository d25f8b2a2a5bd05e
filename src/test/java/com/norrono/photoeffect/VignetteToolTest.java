package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;

public class VignetteToolTest extends ToolsTestBase {

	/** Moves the bar by touch, as a user does, to the given fraction of its width. */
	void slide(int id, float to) {
		SeekBar bar = view(id);
		// Starting one pixel inside the padding puts the DOWN at the left end of the track.
		float y = bar.getHeight() / 2f, from = bar.getPaddingLeft() + 1;
		// E.g. width 200, padding 16 on each side, to 0.5: end = 16 + 0.5 * 168 = 100.
		float end = bar.getPaddingLeft() + to * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		// The end point is sent twice so that a MOVE reaches it before the UP.
		drag(bar, from, y, (from + end) / 2, y, end, y, end, y);
	}

	/** Brightness of the vignette's rendering at picture pixel (x, y). */
	int brightness(int x, int y) {
		Bitmap shot = shot(Vignette_Processing.mImageView);
		// The picture is centred vertically and starts at the view's left edge, so only y is
		// shifted.
		int top = (shot.getHeight() - activity.picture.getHeight()) / 2;
		int c = shot.getPixel(x, top + y);
		// Sum of the three channels, from 0 to 765.
		return Color.red(c) + Color.green(c) + Color.blue(c);
	}

	int original(int x, int y) {
		int c = activity.picture.getPixel(x, y);
		return Color.red(c) + Color.green(c) + Color.blue(c);
	}

	@Test
	public void intensityDarkensOrLightensCornersAndKeepsCentre() {
		click(R.id.vignette);
		assertEquals(50, ((SeekBar) view(R.id.seekintense)).getProgress());
		assertEquals(70, ((SeekBar) view(R.id.seekfether)).getProgress());
		slide(R.id.seekintense, 1f);
		// The bar at full right gives 100, and at full left -100.
		assertEquals(100, Vignette_Processing.mImageView.getVignetteIntensity());
		// The corner must fall below a quarter of its original brightness.
		assertTrue(brightness(3, 3) < original(3, 3) / 4);
		assertEquals(original(165, 120), brightness(165, 120));

		slide(R.id.seekintense, 0f);
		assertEquals(-100, Vignette_Processing.mImageView.getVignetteIntensity());
		// The corner (red band) is lightened towards white.
		assertTrue(brightness(3, 236) > original(3, 236) + 300);
		assertEquals(original(165, 120), brightness(165, 120));
	}

	@Test
	public void featherSetsHowFarInTheFadeReaches() {
		click(R.id.vignette);
		slide(R.id.seekintense, 1f);
		// Half way from the centre to the picture's right edge, in the white band.
		int atNarrowFeather, atWideFeather;
		slide(R.id.seekfether, 0.2f);
		atNarrowFeather = brightness(220, 120);
		slide(R.id.seekfether, 1f);
		atWideFeather = brightness(220, 120);
		assertEquals(original(220, 120), atNarrowFeather);
		assertTrue(atWideFeather < atNarrowFeather);
	}

	@Test
	public void leavingRemovesTheVignette() {
		click(R.id.vignette);
		ViewGroup pictureArea = view(R.id.img_relative);
		// The vignette view is static. It is added to the picture area, and leaving the tool must
		// take it out again.
		assertEquals(pictureArea, Vignette_Processing.mImageView.getParent());
		click(R.id.draw);
		assertEquals(null, Vignette_Processing.mImageView.getParent());
	}
}
