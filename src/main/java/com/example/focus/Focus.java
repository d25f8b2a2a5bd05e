/*
 * Loads a native library once when the class initializes and exposes two native blur operations on
 * bitmaps.
 */
package com.example.focus;

import android.graphics.Bitmap;

public class Focus {
	static {
		System.loadLibrary("mylib");
	}

	public static native Bitmap applyBlur(Bitmap bmpIn, Bitmap bmpOut, int bmpImageSO, int centerX, int centerY);

	public static native Bitmap applyBlurSquare(Bitmap bmpIn, Bitmap bmpOut, int bmpImageSO, int centerX, int centerY);
}
