/*
 * Shows the text tool options as icons only. options and icons are paired by index, five each, and
 * getCount follows options, so the two arrays must stay the same length.
 */
package com.norrono.photoeffect.txt;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

public class TextVwAdapter extends BaseAdapter {
	
	Context ctx;
	String[] options={"Color","Align","Border","Shadow","Opacity"};
	
	/**
	 * Same order as options: index 0 is the color icon for "Color".
	 */
	int[] icons={R.drawable.color,R.drawable.align_left,R.drawable.text_border,R.drawable.shadow,R.drawable.opacity};

	public TextVwAdapter(Context ctx) {
		this.ctx=ctx;
	}

	@Override
	public int getCount() {
		return options.length;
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageView imageView=new ImageView(ctx);
		// The icon is decoded from resources again on every call, and convertView is never reused.
		imageView.setImageBitmap(BitmapFactory.decodeResource(ctx.getResources(), icons[pos]));
		imageView.setPadding(10, 10, 10, 10);
		
		return imageView;
	}

}
