/*
 * Shows a strip of 50 color swatches. Each cell is a new RelativeLayout holding a 100 by 100 pixel
 * ImageView filled with the color parsed from colorArray, and the hex string is stored as the
 * cell's tag so a click handler can read the color back from the view.
 */
package com.norrono.photoeffect.txt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HrzColorAdapter extends BaseAdapter {

	Context context;
	
	public HrzColorAdapter(Context context) {
		this.context=context;
	}
	
	/**
	 * Hex strings for Color.parseColor.
	 */
	String[] colorArray={"#000000","#191919","#333333","#4c4c4c","#666666","#ffffff",
			"#ff2200","#ff4400","#ff6600","#ff8800","#ffaa00","#ffcc00",
			"#ffee00","#efff00","#cdff00","#abff00","#89ff00",
			"#67ff00","#45ff00","#23ff00","#00ff00","#00ff22",
			"#00ff44","#00ff66","#00ff88","#00ffaa","#00ffcc",
			"#00ffee","#00efff","#00cdff","#00abff","#0089ff",
			"#0067ff","#0045ff","#0023ff","#0000ff","#2200ff",
			"#4400ff","#6600ff","#8800ff","#aa00ff","#cc00ff",
			"#ee00ff","#ff00ef","#ff00cd","#ff00ab","#ff0089",
			"#ff0067","#ff0045","#ff0023"};

	@Override
	public int getCount() {
		// One cell per hex string, 50 in all.
		return colorArray.length;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View view, ViewGroup vg) {
		// convertView is ignored, so each call builds a fresh layout and swatch.
		RelativeLayout rLayout=new RelativeLayout(context);
		ImageView imageView=new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		// parseColor accepts these #rrggbb strings; an entry in any other format would throw here.
		imageView.setBackgroundColor(Color.parseColor(colorArray[pos]));
		rLayout.addView(imageView);
		rLayout.setPadding(10,10,10,10);
		// The tag is the hex string itself, such as "#ff2200", not the position.
		rLayout.setTag(colorArray[pos]);
		return rLayout;
	}

}
