package com.example.jony_filters;

import android.graphics.Bitmap;

/**
 * Native filter entry points, backed by the library loaded in the static block.
 */
public class Mix_Filters {

	static {
		System.loadLibrary("Mix1_Filters");
	}

	/**
	 * Apply the slumber effect on a Bitmap
	 * 
	 * @param bmpIn
	 *            Original {@link Bitmap}
	 * @param intensity
	 *            Intensity of effect
	 */
	public static native Bitmap getSlumberEffect(Bitmap bmpIn, int intensity);
}
