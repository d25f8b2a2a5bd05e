/*
 * Activity class that loads a native library on class initialization, declares a native blur
 * between two bitmaps, and offers a sharpening helper that combines a blurred pixel mask with the
 * untouched source pixels.
 */
package com.example.ndkdemo2;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.smartblur.effects.Filters;

public class SingleImageBlend extends Activity {

	static {
		System.loadLibrary("NdkDemo2");
	}
	
	public static  native Bitmap applyBlurEffect( Bitmap bmpIn, Bitmap bmpOut);
	
 public static Bitmap applySharpening(Bitmap bmp1,int radius)
 {
    int[] BmpArray = new int[bmp1.getWidth()*bmp1.getHeight()];
    bmp1.getPixels(BmpArray,0,bmp1.getWidth(),0,0,bmp1.getWidth(),bmp1.getHeight());
   
    // This second read stays separate from the array handed to the blur helper, so the sharpen
    // step receives pixels the blur call never touched.
    int[] BmpArrayCopy = new int[bmp1.getWidth()*bmp1.getHeight()];
    bmp1.getPixels(BmpArrayCopy,0,bmp1.getWidth(),0,0,bmp1.getWidth(),bmp1.getHeight());
   
		 int[] BlurMask =Snippet.GetBlurredBitmap(BmpArray,radius,bmp1.getWidth(),bmp1.getHeight());
		 
	
			 
		 BmpArray = Filters.applySharpening(BlurMask, BmpArrayCopy);
			   
		 // The result is a new ARGB_8888 bitmap of the input's size; this method only reads from
		 // the input bitmap.
		 Bitmap toReturn = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
		 toReturn.setPixels(BmpArray, 0, bmp1.getWidth(), 0, 0, bmp1.getWidth(), bmp1.getHeight());
		 
		 return toReturn;
 }
 
}
