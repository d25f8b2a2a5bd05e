package com.example.ndkdemo2;

import android.graphics.Bitmap;

/**
 * Box blur of ARGB pixels, done in place: each channel becomes the mean over a square of side
 * 2 * radius + 1, with the edge pixels repeated past the border. Alpha is kept.
 */
public class Snippet {

	/**
	 * Blurs rows first, then columns, so the column pass averages values the row pass already
	 * averaged. Together the two passes give the full square.
	 */
	public static int[] GetBlurredBitmap(int[] pixels, int radius, int width, int height) {
		// Sized to the longer side so one buffer holds either a whole row or a whole column.
		int[] line = new int[Math.max(width, height)];
		for (int y = 0; y < height; y++)
			blurLine(pixels, line, y * width, 1, width, radius);
		for (int x = 0; x < width; x++)
			blurLine(pixels, line, x, width, height, radius);
		return pixels;
	}

	/**
	 * Returns bmp with its pixels blurred; a radius below 1 leaves it as it is.
	 */
	public static Bitmap GetBlurredBitmap(Bitmap bmp, int radius) {
		if (radius < 1)
			return bmp;
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		bmp.setPixels(GetBlurredBitmap(pixels, radius, w, h), 0, w, 0, 0, w, h);
		return bmp;
	}

	/** Blurs the n pixels at start, start + step, ... with a running sum over the window. */
	private static void blurLine(int[] px, int[] line, int start, int step, int n, int radius) {
		// Copies the line first because px is overwritten as the pass goes, while the window must
		// keep reading the values from before the pass.
		for (int i = 0; i < n; i++)
			line[i] = px[start + i * step];
		int size = 2 * radius + 1;
		// Shifts 0, 8 and 16 are blue, green and red; alpha (bits 24 to 31) is never touched.
		for (int shift = 0; shift <= 16; shift += 8) {
			int sum = 0;
			// Fills the window for i = 0, with clamped indexes repeating the edge pixel. With
			// radius 2 the indexes -2..2 read 0, 0, 0, 1, 2.
			for (int k = -radius; k <= radius; k++)
				sum += line[Math.min(Math.max(k, 0), n - 1)] >> shift & 0xff;
			for (int i = 0; i < n; i++) {
				int p = start + i * step;
				// Truncating mean. The sum is at most 255 * size, so the result stays within
				// 0..255.
				px[p] = px[p] & ~(0xff << shift) | (sum / size) << shift;
				// Slides the window by one: adds the entering pixel and drops the leaving one,
				// both clamped to the line's ends.
				sum += (line[Math.min(i + radius + 1, n - 1)] >> shift & 0xff)
						- (line[Math.max(i - radius, 0)] >> shift & 0xff);
			}
		}
	}
}
