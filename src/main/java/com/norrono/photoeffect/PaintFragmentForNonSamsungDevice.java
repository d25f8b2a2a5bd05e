/*
 * An ImageView that records finger strokes drawn over its image and paints them back on every
 * redraw. Touch down starts the working path, moves extend it with smoothed curves, and touch up
 * files it in paths with its Paint and stroke width before a fresh path is begun. onDraw draws the
 * image first, then every filed path from the two maps, then the stroke still in progress.
 */
package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PaintFragmentForNonSamsungDevice extends ImageView {
private float mX, mY;
	
	/**
	 * Minimum move in pixels on either axis before a segment is added; smaller moves are skipped,
	 * and mX/mY stay at the last accepted point.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	private ArrayList<Path> paths = new ArrayList<Path>();
	
	private ArrayList<Path> undonePaths = new ArrayList<Path>();
    /**
     * Both maps are filled on ACTION_UP for each path added to paths, so onDraw finds an entry for
     * every stored path.
     */
    HashMap<Path , Paint> colorsMap = new HashMap<Path , Paint>();
    HashMap<Path , Integer> sizeMap = new HashMap<Path , Integer>();
    
    boolean isPaintBarVisible; 
    
    LinearLayout mPaint_Menu_layout;
    ImageButton mPaint_Menu;
    Animation anim_delete_in, anim_delete_out;

    /**
     * Stroke width is progress + 4, so the default 12 draws 16-pixel lines.
     */
    int progress = 12;

    
	private Path mPath;
	private Paint paintColor;
	
    
	PaintToolBarLayout paintToolBarLayout;
	
	Bitmap bitmap;
	
    public PaintFragmentForNonSamsungDevice( Context context, AttributeSet attrs) {
        super(context,attrs);
        mPath = new Path();
        paintColor = new Paint();
 
        paintColor.setColor(Color.RED);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// Starting a new stroke discards any undone paths.
            	undonePaths.clear();
            	mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                invalidate();
		
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    // The control point is the last accepted point and the end is the midpoint,
                    // e.g. from (0,0) to (10,0) the curve ends at (5,0), which keeps joins smooth.
                    mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                    mX = x;
                    mY = y;
                    
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Ends at the last accepted point, not at the lift position.
                mPath.lineTo(mX, mY);
               
                paths.add(mPath);
                // Stores a reference to the current paintColor object, not a copy.
                colorsMap.put(mPath, paintColor);
                sizeMap.put(mPath, progress+4);
                
                // A new object is needed because paths and the maps hold the old one.
                mPath = new Path();
                mPath.reset();
                invalidate();
                break;
       
        }
        // Returning true keeps move and up events coming for this gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    
        for (Path p : paths) {
        	Paint paint = new Paint();
            	paint.setStrokeWidth(sizeMap.get(p));
            	paint.setColor(colorsMap.get(p).getColor());
            	paint.setStyle(Paint.Style.STROKE);
  
            	canvas.drawPath(p, paint);
        }
        // The stroke still under the finger, in the width and colour it will be stored with.
        Paint current = new Paint(paintColor);
        current.setStrokeWidth(progress + 4);
        current.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, current);
    }
}
