/*
 * A FrameLayout holding a horizontal list of effect previews. The constructor scales a sample
 * image to 70x70 for each effect id from 0 to 20 except 7 and runs it through one filter, giving
 * 20 thumbnails. Ids below 17 use Mix_Filters, and ids 17 to 20 work on the raw pixel array.
 * setSelection then tells the adapter which thumbnail to mark.
 */
package com.norrono.photoeffect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norrono.photoeffect.adapters.HorizontalImageAdapterBackGround;
import com.norrono.photoeffect.txt.HorizontalListView;
import com.example.jony_filters.Mix_Filters;
import com.example.ndkdemo2.Snippet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pack.Effects.Effects;

public class PanelEffect extends FrameLayout{
	private HorizontalListView listView;
    private List<Bitmap> drawables;
	private HorizontalImageAdapterBackGround imageAdapter;
	public PanelEffect(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.paint_background_base, this, true);
		listView = findViewById(R.id.gallery);
		// Must run before setupUI, since the adapter is built from drawables.
		getDrawablesList(BitmapFactory.decodeResource(getResources(),R.drawable.sample));
		setupUI();		
	}
	public void setupUI() {
		imageAdapter = new HorizontalImageAdapterBackGround(getContext(),drawables);
		listView.setAdapter(imageAdapter);
		}
	@SuppressLint("NewApi")
	public void getDrawablesList(Bitmap bmp){
		drawables=new ArrayList<Bitmap>();
		// Skipping 7 shifts later entries, so from id 8 on the list index is one less, e.g. id 8
		// sits at index 7.
		for(int i=0;i<21;i++){
			 if(i ==7) continue;
	          Bitmap srcBmp;
	      	  // A fresh scaled copy each time keeps one effect's changes out of the next.
	      	  srcBmp = Bitmap.createScaledBitmap( bmp,70 , 70, true);
	      	  Bitmap iconBmp;	
	      	  if(i< 17)
		      	    iconBmp = Mix_Filters.getSlumberEffect(srcBmp,i);
	      	  else{
	      		  // Row-major ARGB pixels with the bitmap width as stride, 70 * 70 = 4900 ints.
	      		  int[] pixels = new int[srcBmp.getWidth() * srcBmp.getHeight()];
			      srcBmp.getPixels(pixels, 0, srcBmp.getWidth(), 0, 0, srcBmp.getWidth(), srcBmp.getHeight());
			      switch (i) {
					case 17:
						Effects.applyBlock(pixels);
						break;
					case 18:
						Effects.applySaturation(pixels);
						break;
					case 19:
						Effects.applySepia(pixels);
						break;
					case 20:
						Effects.applySaturation(pixels);/*Convert the source into grayscale*/
						
						// sat keeps the grayscale values apart from pixels, which the next calls
						// invert and blur before applyPencilSketch combines the two.
						int[] sat =Arrays.copyOf(pixels, pixels.length);					
						Effects.applyInvert(pixels);
						
						Snippet.GetBlurredBitmap(pixels, 3, srcBmp.getWidth(), srcBmp.getHeight());
						pixels = Effects.applyPencilSketch(sat,pixels);						
						break;
					default:
						break;
					}
			      // The result is written back into the scaled copy, which becomes the thumbnail.
			      srcBmp.setPixels(pixels, 0, srcBmp.getWidth(), 0, 0, srcBmp.getWidth(), srcBmp.getHeight());
		          iconBmp = srcBmp;
		      }	           
	      	 drawables.add(iconBmp);     		      	 
		}
	}
	/**
	 * position is an index into drawables, not an effect id, and imageAdapter exists only after
	 * the constructor has run setupUI.
	 */
	public void setSelection(int position){
			imageAdapter.pos=position;
			imageAdapter.notifyDataSetChanged();
	}	
}
