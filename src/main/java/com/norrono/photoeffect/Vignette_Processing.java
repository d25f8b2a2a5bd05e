/*
 * Shows the photo in an ImageViewVignette that fills the layout and links two seek bars to it: the
 * first sets vignette intensity, the second feather. initialize reads the view's current values to
 * place the bars, and later user moves write back to the view.
 */
package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class Vignette_Processing {

	Context ctx;
	static ImageViewVignette mImageView;
	RelativeLayout rl;
	static Bitmap bmp;
	SeekBar seekBar, seekBar2;

	void initialize(Context context, RelativeLayout Rl, SeekBar see1, SeekBar see2, Bitmap bmp_t) 
	{
		bmp = bmp_t;
		ctx = context;
		rl = Rl;
		seekBar = see1;
		seekBar2 = see2;

		AttachingImageView(rl);

		seekBarChangedListener(see1);
		seekBarChangedListener(see2);

		int vVignette = mImageView.getVignetteIntensity();
		// Maps intensity -100..100 to progress 0..100; e.g. 0 becomes 50.
		vVignette = (vVignette + 100) / 2;

		// Listeners are already set, but this change has fromUser false, so it is not written
		// back.
		see1.setProgress(vVignette);

		float feather = mImageView.getVignetteFeather();
		see2.setProgress((int) (feather * 100));

	}

	void seekBarChangedListener(SeekBar see) 
	{
		see.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar mSeekBar, int progress, boolean fromUser) 
			{
				if (fromUser) 
				{
					// Ids tell the bars apart; e.g. progress 75 on the first bar gives intensity
					// 50, on the second feather 0.75.
					if (seekBar.getId() == mSeekBar.getId()) 
					{
						mImageView.setVignetteIntensity(progress * 2 - 100);
					} 
					else 
					{
						mImageView.setVignetteFeather(progress / 100f);
					}
				}
			}
		});
	}

	void deinitialize()
	{
		if (mImageView != null)
		{
			mImageView.setVisibility(View.GONE);
		}
		ctx = null;
		rl = null;
		System.gc();
	}

	void AttachingImageView(RelativeLayout rl_tem) 
	{

		RelativeLayout.LayoutParams relT = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		relT.addRule(RelativeLayout.CENTER_IN_PARENT);

		mImageView = new ImageViewVignette(ctx, null);
		mImageView.setLayoutParams(relT);
		mImageView.setImageBitmap(bmp);
		mImageView.bringToFront();

		rl_tem.addView(mImageView);
	}

	void removeImageView(RelativeLayout rl_tem) 
	{
		if (mImageView != null)
			rl_tem.removeView(mImageView);
	}


	/**
	 * Sets the view's paint alpha to 0, then invalidates so the view is redrawn.
	 */
	void showEllipse(boolean check) 
	{
		mImageView.setPaintAlpha(0);
		mImageView.invalidate();
	}

}
