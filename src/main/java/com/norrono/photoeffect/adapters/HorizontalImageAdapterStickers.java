/*
 * Shows a horizontal strip of sticker thumbnails from drawables, using the same list-item layout
 * and ViewHolder recycling as the border strip. getView inflates a row only when none is offered
 * for reuse, keeps its icon in the view's tag and sets the thumbnail for the position. mImageIds
 * holds thumbnail drawables and mRawImageIds holds raw resource ids; both have 27 entries in the
 * same order, so sticker_5_t pairs with sticker_5.
 */
package com.norrono.photoeffect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

public class HorizontalImageAdapterStickers extends BaseAdapter {
    private LayoutInflater l_Inflater;
    /**
     * Static and reassigned at the start of each getView call, so it holds nothing useful between
     * calls.
     */
    private static ViewHolder holder;
    private Context context;
    private static ImageView imageView;
    /**
     * Thumbnails shown in the strip; getCount follows this array's length.
     */
    public static Integer[] mImageIds = {

            R.drawable.sticker_1_t,
            R.drawable.sticker_2_t,
            R.drawable.sticker_3_t,
            R.drawable.sticker_4_t,
            R.drawable.sticker_5_t,
            R.drawable.sticker_6_t,
            R.drawable.sticker_7_t,
            R.drawable.sticker_8_t,
            R.drawable.sticker_9_t,
            R.drawable.sticker_10_t,
            R.drawable.sticker_11_t,
            R.drawable.sticker_12_t,
            R.drawable.sticker_13_t,
            R.drawable.sticker_14_t,
            R.drawable.sticker_15_t,
            R.drawable.sticker_16_t,
            R.drawable.sticker_17_t,
            R.drawable.sticker_18_t,
            R.drawable.sticker_19_t,
            R.drawable.sticker_20_t,
            R.drawable.sticker_21_t,
            R.drawable.sticker_22_t,
            R.drawable.sticker_23_t,
            R.drawable.sticker_24_t,
            R.drawable.sticker_25_t,
            R.drawable.sticker_26_t,
            R.drawable.sticker_27_t,
    };
    /**
     * Raw resources at the same indexes as the thumbnails, so a position from the strip picks the
     * matching entry here.
     */
    public static Integer[] mRawImageIds = {

            R.raw.sticker_1,
            R.raw.sticker_2,
            R.raw.sticker_3,
            R.raw.sticker_4,
            R.raw.sticker_5,
            R.raw.sticker_6,
            R.raw.sticker_7,
            R.raw.sticker_8,
            R.raw.sticker_9,
            R.raw.sticker_10,
            R.raw.sticker_11,
            R.raw.sticker_12,
            R.raw.sticker_13,
            R.raw.sticker_14,
            R.raw.sticker_15,
            R.raw.sticker_16,
            R.raw.sticker_17,
            R.raw.sticker_18,
            R.raw.sticker_19,
            R.raw.sticker_20,
            R.raw.sticker_21,
            R.raw.sticker_22,
            R.raw.sticker_23,
            R.raw.sticker_24,
            R.raw.sticker_25,
            R.raw.sticker_26,
            R.raw.sticker_27,

    };

    // Constructor
    public HorizontalImageAdapterStickers(Context c) {
        context = c;
        //gets the inflater from context
        l_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Only mImageIds is counted; mRawImageIds must keep the same length for position lookups
        // to line up.
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data and every id is 0, so handlers rely on the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the offered row when there is one, reading its icon back from the tag instead of
        // searching the layout again.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.collage_background_list_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Always reset, since a recycled row keeps the previous position's image.
        holder.imageView.setImageResource(mImageIds[position]);


        return convertView;
    }


    private static class ViewHolder {

        ImageView imageView;
    }

}
