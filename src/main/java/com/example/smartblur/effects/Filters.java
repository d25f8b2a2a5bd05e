package com.example.smartblur.effects;

/**
 * Unsharp mask: each colour channel becomes original + (original - blurred), clamped to 0..255;
 * the original alpha is kept.
 */
public class Filters {

	public static int[] applySharpening(int[] blurMask, int[] original) {
		int[] result = new int[original.length];
		// blurMask must be at least as long as original; the result has original's length.
		for (int i = 0; i < original.length; i++) {
			int pixel = original[i] & 0xff000000;
			for (int shift = 0; shift <= 16; shift += 8) {
				int o = original[i] >> shift & 0xff;
				// Equals o + (o - blurred). With o = 200 and blurred = 100 it is 300, which clamps
				// to 255.
				int value = 2 * o - (blurMask[i] >> shift & 0xff);
				pixel |= Math.min(255, Math.max(0, value)) << shift;
			}
			result[i] = pixel;
		}
		return result;
	}
}
