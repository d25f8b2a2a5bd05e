package com.norrono.photoeffect.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

import java.util.List;

/**
 * Effect preview strip; the item at pos shows the selection marker and no other does.
 */
public class HorizontalImageAdapterBackGround extends BaseAdapter {

    /**
     * Position whose marker is shown; -1 matches no position.
     */
    public int pos = -1;
    /**
     * The list is kept by reference, so callers change it and then call notifyDataSetChanged.
     */
    private LayoutInflater l_Inflater;
    private List<Bitmap> bitmaps;

    // Constructor
    public HorizontalImageAdapterBackGround(Context c, List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        //gets the inflater from context
        l_Inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row has no layout params; HorizontalListView then
            // uses WRAP_CONTENT width and MATCH_PARENT height.
            convertView = l_Inflater.inflate(R.layout.collagefilterlist_item, null);
        }
        ((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap(bitmaps.get(position));
        // Set in both branches, so a recycled row never keeps another position's marker.
        convertView.findViewById(R.id.selected).setVisibility(pos == position ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
