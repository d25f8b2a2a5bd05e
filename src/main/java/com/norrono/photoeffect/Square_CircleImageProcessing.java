/*
 * Lets the user place a circular or square focus area on a photo: inside it the sharp bitmap
 * shows, outside it a blurred bitmap, composited by Focus on an AsyncTask. Drags move the center,
 * pinches resize the radius, and the seek bar rebuilds the blurred bitmap at a new strength. While
 * a finger is down, a white outline is drawn on a transparent overlay ImageView; after release a
 * render runs one second later and the overlay is hidden. initialize must run before turn or any
 * gesture, and deinitialize clears ctx so background and delayed touch renders stop updating the
 * view.
 */
package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.example.focus.Focus;
import com.example.ndkdemo2.Snippet;

public class Square_CircleImageProcessing {

	Context ctx;
	/**
	 * The views, bitmaps and center coordinates are static, so they are shared by every instance
	 * and stay set after deinitialize unless cleared there.
	 */
	static CropImageView mainImageView;
	static ImageView frontImageView;
	GestureDetector gd;
	static Bitmap temp, bmp, blurbmpG, SaveImage;
	ScaleGestureDetector sgd;
	static float val_X = 0f, val_Y = 0f;
	RelativeLayout rl;
	SeekBar seekBar;

	/**
	 * Shape mode: 0 selects the circle outline with Focus.applyBlur, 1 the square outline with
	 * Focus.applyBlurSquare; any other value renders nothing.
	 */
	int turn = 0;
	/**
	 * Pinch zoom factor, kept in 0.5..5.0; radius is 100 times this, so the starting 0.5 matches
	 * the starting radius of 50.
	 */
	float scale = 0.5f;
	/**
	 * height and width hold the focus center in bitmap pixels as ints, and val_X/val_Y mirror them
	 * as floats for drawing and rendering.
	 */
	int bmp_width = 0, height = 0, width = 0;
	int real_Height=0,real_Width=0;
	float radius = 50, min = 0;
	boolean isEnd = true, firstTime = true;

	/**
	 * Switches the shape and starts a fresh background render with the current center and radius.
	 */
	void turn(int turn_) {
		turn = turn_;
		new ImageProcess().execute();
	}

	void initialize(CropImageView IView, Bitmap bmp_, Bitmap bmp_b, Context ctx_,
			RelativeLayout Rl, SeekBar sk) {
		mainImageView = IView;
		bmp = bmp_;
		blurbmpG = bmp_b;
		ctx = ctx_;
		rl = Rl;
		seekBar = sk;

		AttachingImageView(rl);

		sgd = new ScaleGestureDetector(ctx_, new ScaleListener());
		gd = new GestureDetector(ctx_, new MoveListener());

		// The center starts in the middle of the bitmap, e.g. 800x600 gives (400, 300).
		bmp_width = bmp_.getWidth() / 2;
		height = bmp_.getHeight() / 2;
		width = bmp_.getWidth() / 2;
		
		real_Height=bmp_.getHeight();
		real_Width=bmp_.getWidth();
		
		val_X = width;
		val_Y = height;

		// Blank transparent bitmap the size of the photo; each outline is drawn on a copy of it so
		// the overlay shows only the stroke.
		temp = Bitmap.createBitmap(bmp_.getWidth(), bmp_.getHeight(),
				Config.ARGB_8888);

		FirstTime();

		sk.setMax(100);
		// Default strength 20 becomes blur 5 once SeekChange divides by 4.
		sk.setProgress(20);
		seekBarChangedListener(sk);
		// Smaller side of the photo; ScaleListener caps the radius at half of it so the shape
		// never exceeds the image.
		min=Math.min(real_Height, real_Width);
		
		

		mainImageView.setOnTouchListener(new OnTouchListener() {

			Handler handler;
			Runnable r;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// On release, the final render is delayed one second and assigned to r so a new
				// touch can cancel it before it runs.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (turn == 0) {

						handler = new Handler();
						handler.postDelayed(r = new Runnable() {
							@Override
							public void run() {
								
								// deinitialize sets ctx to null, so a render firing after teardown
								// does nothing.
								if (ctx == null)
									return;
								mainImageView.setImageBitmap(SaveImage = Focus.applyBlur(blurbmpG.copy(Config.ARGB_8888, true),
										bmp.copy(Config.ARGB_8888, true), (int) radius, (int) val_X, (int) val_Y));
								
								frontImageView.setVisibility(View.GONE);
							}
						}, 1000);
					}
					if (turn == 1) {

						handler = new Handler();
						handler.postDelayed(r = new Runnable() {
							@Override
							public void run() {

								if (ctx == null)
									return;
								mainImageView.setImageBitmap(SaveImage = Focus.applyBlurSquare(blurbmpG.copy(Config.ARGB_8888, true),
										bmp.copy(Config.ARGB_8888, true), (int) radius, (int) val_X, (int) val_Y));
								
								frontImageView.setVisibility(View.GONE);
							}
						}, 1000);
					}
				}

				// A new touch cancels the pending release render and the startup timer, so they
				// cannot overwrite the live preview.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (r != null) {
						handler.removeCallbacks(r);
						r = null;
					}

					if (firstTimer != null) {
						firstTimeHandler.removeCallbacks(firstTimer);
						firstTimer = null;
					}

					if (turn == 0) {
						
						frontImageView.setVisibility(View.VISIBLE);
						
						Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
						linePaint.setStyle(Paint.Style.STROKE);
						linePaint.setStrokeWidth(4);
						linePaint.setColor(Color.WHITE);
						
						Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
						Canvas cc = new Canvas(ss);
						cc.drawCircle(val_X, val_Y, radius, linePaint);
						frontImageView.setImageBitmap(ss);
						
						frontImageView.bringToFront();
						
						new ImageProcess().execute();
					}

					if (turn == 1) {
						
						frontImageView.setVisibility(View.VISIBLE);
						Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
						linePaint.setStyle(Paint.Style.STROKE);
						linePaint.setStrokeWidth(4);
						linePaint.setColor(Color.WHITE);
						
						Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
						Canvas cc = new Canvas(ss);
						cc.drawRect(-radius + val_X, -radius + val_Y, val_X
								+ radius, val_Y + radius, linePaint);
						frontImageView.setImageBitmap(ss);
						frontImageView.bringToFront();
						
						new ImageProcess().execute();
					}
				}

				// Both detectors see every event; returning true keeps the move and up events of
				// this gesture coming to this listener.
				sgd.onTouchEvent(event);
				gd.onTouchEvent(event);

				return true;
			}
		});
	}

	/**
	 * ctx must already be set, as initialize does before calling this; the overlay is centered in
	 * the layout with wrap-content size.
	 */
	void AttachingImageView(RelativeLayout rl_tem){

		RelativeLayout.LayoutParams relT = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relT.addRule(RelativeLayout.CENTER_IN_PARENT);

		frontImageView = new ImageView(ctx);
		frontImageView.setLayoutParams(relT);
		frontImageView.bringToFront();
		

		rl_tem.addView(frontImageView);
	}

	void removeImageView(RelativeLayout rl_tem){
		if (frontImageView != null) {
			rl_tem.removeView(frontImageView);
		}
	}

	class ImageProcess extends AsyncTask<Void, Bitmap, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {

			// turn, radius and the center are read here on the worker thread while gestures may
			// still be changing them.
			Bitmap result = null;

			if (turn == 0) {

				result = Focus.applyBlur(blurbmpG.copy(Config.ARGB_8888, true), bmp
						.copy(Config.ARGB_8888, true),
						(int) radius, (int) val_X, (int) val_Y);
			}

			if (turn == 1) {

				result = Focus.applyBlurSquare(blurbmpG.copy(
						Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888,
						true), (int) radius, (int) val_X, (int) val_Y);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Skipped after deinitialize, and when turn is neither 0 nor 1 so result stays null;
			// SaveImage gets its own copy of what is shown.
			if (result != null && ctx != null) {

				SaveImage = result.copy(Config.ARGB_8888, true);
				mainImageView.setImageBitmap(result);
			}
		}
	}

	private class MoveListener extends SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(4);
			linePaint.setColor(Color.WHITE);
			
			
			// A move is taken only if the center stays more than 30 pixels from each edge,
			// otherwise the old value is kept; e.g. height 40 with distanceY 15 would give 25, so
			// it stays 40.
			if (height - distanceY > 30 && height - distanceY < real_Height-30) {
				height = (int) (height - distanceY);
				val_Y = height;
			}
			else
			{	
				val_Y = height;
			}
			

			if (width - distanceX > 30 && width - distanceX < real_Width-30) {
				width = (int) (width - distanceX);
				val_X = width;
			}
			else
			{	
				val_X = width;
			}

			if (turn == 0) {
				Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
				Canvas cc = new Canvas(ss);
				cc.drawCircle(val_X, val_Y, radius, linePaint);
				frontImageView.setImageBitmap(ss);
				frontImageView.bringToFront();

				new ImageProcess().execute();
			}

			if (turn == 1) {
				Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
				Canvas cc = new Canvas(ss);
				cc.drawRect(-radius + val_X, -radius + val_Y, val_X + radius,
						val_Y + radius, linePaint);
				frontImageView.setImageBitmap(ss);
				frontImageView.bringToFront();

				new ImageProcess().execute();
			}

			return true;
		}
	}

	void deinitialize() {
		if (mainImageView != null) {

			mainImageView.setOnTouchListener(null);
			frontImageView.setVisibility(View.GONE);

			ctx = null;
			rl = null;
			sgd = null;
			gd = null;
			temp = null;
			SaveImage = null;
			if (firstTimer != null) {
				firstTimeHandler.removeCallbacks(firstTimer);
				firstTimer = null;
			}
			// With ctx cleared, renders still queued or delayed show nothing. The static bitmaps
			// bmp and blurbmpG and both views are not cleared here.
			System.gc();
		}
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			// Factors multiply across events, then are clamped; e.g. with min 400 and scale 3,
			// 100*3 = 300 exceeds 200, so radius becomes 200.
			scale *= detector.getScaleFactor();
			scale = Math.max(0.5f, Math.min(scale, 5.0f));
			radius=0;
			radius = 100 * scale <= min/2 ? 100 * scale : min/2;

			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);
		}
	}

	class SeekChange extends AsyncTask<Integer, Bitmap, Bitmap> {

		@Override
		protected Bitmap doInBackground(Integer... params) {

			Bitmap result = null;

			// Rebuilds the blurred layer from the sharp bitmap at strength progress/4, which is
			// 0..25 for the 0..100 range set in initialize.
			synchronized (seekBar) {
				blurbmpG = Snippet.GetBlurredBitmap(bmp.copy(Config.ARGB_8888,
						true), seekBar.getProgress() / 4);
			}

			if (turn == 0) {

				result = Focus.applyBlur(blurbmpG.copy(Config.ARGB_8888, true), bmp
						.copy(Config.ARGB_8888, true),
						(int) radius, (int) val_X, (int) val_Y);

			}

			if (turn == 1) {

				result = Focus.applyBlurSquare(blurbmpG.copy(
						Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888,
						true), (int) radius, (int) val_X, (int) val_Y);

			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null && ctx != null) {

				// Same guard as ImageProcess: nothing is shown once ctx is cleared or when turn
				// matches no shape.
				SaveImage = result.copy(Config.ARGB_8888, true);
				mainImageView.setImageBitmap(result);
			}
		}
	}

	void seekBarChangedListener(SeekBar sk) {
		sk.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				new SeekChange().execute(0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
	}

	/**
	 * Startup render scheduled by FirstTime; cancelled on the first touch down or in deinitialize.
	 */
	Runnable firstTimer;
	Handler firstTimeHandler;

	/**
	 * Latest composite from a background or delayed touch render; null before any finishes and
	 * after deinitialize.
	 */
	Bitmap getSaveImage() {
		return SaveImage;
	}

	void FirstTime() {

		Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4);
		linePaint.setColor(Color.WHITE);

		if (turn == 0) {
			
			Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
			Canvas cc = new Canvas(ss);
			// The circle path uses a fixed radius of 50 for both outline and delayed render, while
			// the square path uses the radius field.
			cc.drawCircle(val_X, val_Y, 50, linePaint);
			frontImageView.setImageBitmap(ss);
			frontImageView.bringToFront();
			
			new ImageProcess().execute();
			
			firstTimeHandler = new Handler();
			// Three seconds after setup, the preview is replaced by a render and the overlay is
			// hidden; unlike the touch renders, it does not check ctx or set SaveImage.
			firstTimeHandler.postDelayed(firstTimer = new Runnable() {
				@Override
				public void run() {
					
					mainImageView.setImageBitmap(Focus.applyBlur(blurbmpG.copy(Config.ARGB_8888, true),
							bmp.copy(Config.ARGB_8888, true), 50, (int) val_X, (int) val_Y));
					
					frontImageView.setVisibility(View.GONE);
				}
			}, 3000);
		}

		if (turn == 1) {

			Bitmap ss = temp.copy(Bitmap.Config.ARGB_8888, true);
			Canvas cc = new Canvas(ss);
			cc.drawRect(-radius + val_X, -radius + val_Y, val_X + radius, val_Y
					+ radius, linePaint);
			frontImageView.setImageBitmap(ss);
			frontImageView.bringToFront();
			new ImageProcess().execute();

			firstTimeHandler = new Handler();
			firstTimeHandler.postDelayed(firstTimer = new Runnable() {
				@Override
				public void run() {

					mainImageView.setImageBitmap(Focus.applyBlurSquare(blurbmpG.copy(Config.ARGB_8888, true),
							bmp.copy(Config.ARGB_8888, true), 50, (int) val_X, (int) val_Y));
					
					frontImageView.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}
}
