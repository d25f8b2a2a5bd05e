package com.norrono.photoeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view that shows the picture; Square_CircleImageProcessing renders the focus effect into it.
 */
public class CropImageView extends ImageView {

	/**
	 * The only constructor is the one used when the view is inflated from a layout.
	 */
	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
