/*
 * Shows a horizontal strip of border thumbnails taken from drawable resources, one cell per entry
 * of mImageIds. getView inflates the list-item layout only when no recycled view is offered, keeps
 * its icon in a ViewHolder stored as the view's tag, and on every call only swaps the image. The
 * two static arrays hold 26 entries each and pair up by index, so b_109 sits at the same position
 * as "109"; adding a border means adding to both at the same index.
 */
package com.norrono.photoeffect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

public class HorizontalImageAdapterBorders extends BaseAdapter {
    private LayoutInflater l_Inflater;
    /**
     * Static and overwritten at the start of every getView call, so it only carries a value within
     * a single call.
     */
    private static ViewHolder holder;
    private Context context;
    private static ImageView imageView;
    /**
     * Drives both getCount and the image shown at each position.
     */
    public static Integer[] mImageIds = {

            R.drawable.b_5,
            R.drawable.b_7,
            R.drawable.bor43_t,
            R.drawable.b_109,
            R.drawable.b_17,
            R.drawable.b_16,
            R.drawable.b_112,
            R.drawable.b_1,
            R.drawable.b_3,
            R.drawable.b_118,
            R.drawable.b_22,
            R.drawable.b_23,
            R.drawable.b_18,
            R.drawable.b_121,
            R.drawable.b_131,
            R.drawable.b_194,
            R.drawable.b_37,
            R.drawable.b_198,
            R.drawable.b_132,
            R.drawable.b_139,
            R.drawable.b_144,
            R.drawable.b_82,
            R.drawable.b_154,
            R.drawable.b_2,
            R.drawable.b_135,
            R.drawable.b_88,
    };
    /**
     * Names sit at the same indexes as the drawables above, for example index 2 holds "bor43"
     * beside bor43_t.
     */
    public static String[] mRawImageIds = {

            "5",
            "7",
            "bor43",
            "109",
            "17",
            "16",
            "112",
            "1(1)",
            "3(1)",
            "118",
            "22",
            "23",
            "18",
            "121",
            "131",
            "194",
            "37",
            "198",
            "132",
            "139",
            "144",
            "82",
            "154",
            "2",
            "135",
            "88",

    };

    // Constructor
    public HorizontalImageAdapterBorders(Context c) {
        context = c;
        //gets the inflater from context
        l_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts mImageIds only, so mRawImageIds must stay at least as long for index lookups by
        // position to work.
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Each item is null and each id is 0, so listeners get nothing from the adapter and have
        // to work from the click position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is free for reuse, so a new one is inflated and tagged;
        // otherwise the tag already holds its icon.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.collage_background_list_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled row still shows whatever image its previous
        // position had.
        holder.imageView.setImageResource(mImageIds[position]);


        return convertView;
    }


    private static class ViewHolder {

        ImageView imageView;
    }

}
