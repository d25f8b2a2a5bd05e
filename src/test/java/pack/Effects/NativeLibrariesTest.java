/*
 * Runs the native effects on small hand-made pixel arrays and bitmaps, checking exact or ordered
 * results, whether each works in place or fills another buffer, and that alpha survives.
 */
package pack.Effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.focus.Focus;
import com.example.jony_filters.Mix_Filters;
import com.example.ndkdemo2.SingleImageBlend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four JNI libraries, called as their Java classes declare them. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibrariesTest {

	/**
	 * HALF_RED's 0x80 alpha shows whether an effect keeps alpha.
	 */
	static final int HALF_RED = 0x80ff2000, DARK = 0xff102030, LIGHT = 0xffc0d0e0;

	@Test
	public void effectsWorkInPlaceAndKeepAlpha() {
		int[] px = { HALF_RED, DARK };
		assertSame(px, Effects.applyInvert(px));
		// Invert flips only RGB: 0x80ff2000 becomes 0x8000dfff, alpha staying 0x80.
		assertArrayEquals(new int[] { 0x8000dfff, 0xffefdfcf }, px);

		px = new int[] { HALF_RED, DARK, LIGHT };
		assertSame(px, Effects.applySaturation(px));
		for (int p : px)
			assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
		// Saturation here turns every pixel grey and leaves HALF_RED's alpha.
		assertEquals(0x80, px[0] >>> 24);

		px = new int[] { DARK, LIGHT, 0x80808080 };
		assertSame(px, Effects.applyBlock(px));
		// Block pushes DARK to black, LIGHT to white and the 0x80 grey to white, keeping its 0x80
		// alpha.
		assertArrayEquals(new int[] { 0xff000000, 0xffffffff, 0x80ffffff }, px);

		px = new int[] { 0xff808080 };
		Effects.applySepia(px);
		// Sepia on mid-grey must give red above green above blue.
		assertTrue(Color.red(px[0]) > Color.green(px[0]) && Color.green(px[0]) > Color.blue(px[0]));
	}

	@Test
	public void pencilSketchIsColourDodgeIntoNewArray() {
		int[] grey = { 0xff404040, 0xff404040, 0x80c0c0c0 };
		int[] mask = { 0xff000000, 0xff7f7f7f, 0x80ffffff };
		int[] out = Effects.applyPencilSketch(grey, mask);
		// 64 * 255 / 255 = 64; 64 * 255 / 128 = 127; a mask of 255 gives 255.
		assertArrayEquals(new int[] { 0xff404040, 0xff7f7f7f, 0x80ffffff }, out);
		// The input is left unchanged, so the sketch lands in a new array.
		assertEquals(0xff404040, grey[0]);
	}

	@Test
	public void slumberGrowsWithIntensityAndLiftsBlacks() {
		int previous = -1;
		for (int intensity = 0; intensity <= 16; intensity++) {
			Bitmap bmp = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
			bmp.setPixel(0, 0, Color.BLACK);
			bmp.setPixel(1, 0, Color.rgb(40, 120, 200));
			assertSame(bmp, Mix_Filters.getSlumberEffect(bmp, intensity));
			int lifted = Color.green(bmp.getPixel(0, 0));
			// Each intensity from 0 to 16 uses a fresh bitmap, and black's green must rise
			// strictly with it.
			assertTrue("intensity " + intensity, lifted > previous);
			previous = lifted;
			int c = bmp.getPixel(1, 0);
			assertTrue(Color.red(c) > 40 && Color.blue(c) < 200);
		}
	}

	@Test
	public void focusKeepsCircleOrSquareSharp() {
		Bitmap blurred = solid(40, 40, Color.BLUE), sharp = solid(40, 40, Color.WHITE);
		Bitmap out = sharp.copy(Bitmap.Config.ARGB_8888, true);
		// The checked pixels show 10 acting as radius about (20, 20): (27, 27) lies about 9.9 away
		// and stays sharp, while (29, 29), about 12.7 away, takes the blurred colour.
		assertSame(out, Focus.applyBlur(blurred, out, 10, 20, 20));
		assertEquals(Color.WHITE, out.getPixel(20, 20));
		assertEquals(Color.WHITE, out.getPixel(27, 27));
		assertEquals(Color.BLUE, out.getPixel(29, 29));
		assertEquals(Color.BLUE, out.getPixel(0, 0));

		out = Focus.applyBlurSquare(blurred, sharp.copy(Bitmap.Config.ARGB_8888, true), 10, 20, 20);
		// The square keeps (29, 29), 9 away on each axis, sharp but not (31, 20), 11 away.
		assertEquals(Color.WHITE, out.getPixel(29, 29));
		assertEquals(Color.BLUE, out.getPixel(31, 20));
	}

	@Test
	public void blurEffectSmoothsAnEdgeIntoOut() {
		Bitmap in = solid(20, 20, Color.BLACK);
		for (int y = 0; y < 20; y++)
			for (int x = 10; x < 20; x++)
				in.setPixel(x, y, Color.WHITE);
		Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		assertSame(out, SingleImageBlend.applyBlurEffect(in, out));
		int edge = Color.red(out.getPixel(10, 10));
		// Column 10, where black meets white, must come out between the two; the input stays
		// unchanged.
		assertTrue(edge > 0 && edge < 255);
		assertEquals(Color.BLACK, out.getPixel(0, 0));
		assertEquals(Color.BLACK, in.getPixel(9, 5));
	}

	static Bitmap solid(int w, int h, int colour) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(colour);
		return bmp;
	}
}
