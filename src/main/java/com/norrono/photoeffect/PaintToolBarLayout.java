/*
 * A FrameLayout that inflates the paint toolbar layout into itself and looks up its undo, redo,
 * colour and size buttons. It exposes each button through a getter.
 */
package com.norrono.photoeffect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class PaintToolBarLayout extends FrameLayout{
	private ImageButton mPaintMenuUndo,mPaintMenuRedo,mPaintMenuColor,mPaintMenuSize; 
	
	int m_color = Color.BLACK;
	Context mcontext;
	public PaintToolBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.paint_toolbar_layout, this, true);
		
		mcontext=context;
		mPaintMenuUndo=findViewById(R.id.mPaintMenuUndo);
		mPaintMenuRedo=findViewById(R.id.mPaintMenuRedo);	
		mPaintMenuColor=findViewById(R.id.mPaintMenuColor);
		mPaintMenuSize=findViewById(R.id.mPaintMenuSize);			
	}
	public ImageButton getmPaintMenuUndo() {
		return mPaintMenuUndo;
	}
	public ImageButton getmPaintMenuRedo() {
		return mPaintMenuRedo;
	}
	public ImageButton getmPaintMenuColor() {
		return mPaintMenuColor;
	}
	public ImageButton getmPaintMenuSize() {
		return mPaintMenuSize;
	}
	
}
