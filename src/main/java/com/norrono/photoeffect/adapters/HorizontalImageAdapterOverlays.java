/*
 * Shows overlay thumbnails read from the app's assets rather than from drawables, and marks the
 * cell whose position equals selectedid. getView reuses rows through a ViewHolder tag, then builds
 * the path "Overlays/Thumb/" plus the mImageIds name and decodes it with getBitmapFromAssets.
 * selectedid is static and only read while binding, so a new value shows only once rows are bound
 * again. mImageIds and mRawImageIds hold 38 entries each and line up by index.
 */
package com.norrono.photoeffect.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

import java.io.IOException;
import java.io.InputStream;

public class HorizontalImageAdapterOverlays extends BaseAdapter {

    /**
     * -1 matches no position, since positions start at 0, so no row is marked until it is set.
     */
    public static int selectedid=-1;

    // Keep all Images in array
    public static String[] mRawImageIds = {
            "01_blender_hardlight.jpg", "02_blender_hardlight.jpg", "03_blender_hardlight.jpg", "04_blender_hardlight.jpg", "05_blender_hardlight.jpg", "06_blender_hardlight.jpg", "07_blender_hardlight.jpg", "08_blender_hardlight.jpg",
            "01_grunge_multiply.jpg", "04_grunge_multiply.jpg", "05_grunge_overlay.jpg", "06_grunge_overlay.jpg", "07_grunge_overlay.jpg", "08_grunge_overlay.jpg", "10_grunge_multiply.jpg", "11_grunge_hardlight.jpg", "12_grunge_multiply.jpg", "13_grunge_multiply.jpg",
            "01_lightleak_screen.jpg", "02_lightleak_screen.jpg", "03_lightleak_screen.jpg", "04_lightleak_screen.jpg", "05_lightleak_screen.jpg", "06_lightleak_screen.jpg", "07_lightleak_screen.jpg", "08_lightleak_screen.jpg", "09_lightleak_screen.jpg", "10_lightleak_screen.jpg",
            "01_scratch_screen.jpg", "02_scratch_screen.jpg", "03_scratch_screen.jpg", "04_scratch_screen.jpg", "05_scratch_screen.jpg", "06_scratch_screen.jpg", "07_scratch_screen.jpg", "08_scratch_screen.jpg", "09_scratch_screen.jpg", "10_scratch_screen.jpg",
    };
    /**
     * Thumbnail file names under Overlays/Thumb/; getCount uses this array's length.
     */
    public static String[] mImageIds = {

            "01_blender_hardlight.jpg", "02_blender_hardlight.jpg", "03_blender_hardlight.jpg", "04_blender_hardlight.jpg", "05_blender_hardlight.jpg", "06_blender_hardlight.jpg", "07_blender_hardlight.jpg", "08_blender_hardlight.jpg",
            "01_grunge.jpg", "04_grunge.jpg", "05_grunge.jpg", "06_grunge.jpg", "07_grunge.jpg", "08_grunge.jpg", "10_grunge.jpg", "11_grunge.jpg", "12_grunge.jpg", "13_grunge.jpg",
            "01_lightleak_screen.png", "02_lightleak_screen.png", "03_lightleak_screen.png", "04_lightleak_screen.png", "05_lightleak_screen.png", "06_lightleak_screen.png", "07_lightleak_screen.png", "08_lightleak_screen.png", "09_lightleak_screen.png", "10_lightleak_screen.png",
            "01_scratch_screen.jpg", "02_scratch_screen.jpg", "03_scratch_screen.jpg", "04_scratch_screen.jpg", "05_scratch_screen.jpg", "06_scratch_screen.jpg", "07_scratch_screen.jpg", "08_scratch_screen.jpg", "09_scratch_screen.jpg", "10_scratch_screen.jpg",
    };
    private LayoutInflater l_Inflater;
    private static ViewHolder holder;
    private static ImageView imageView;
    private Context context;

    // Constructor
    public HorizontalImageAdapterOverlays(Context c) {
        context = c;
        //gets the inflater from context
        l_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item data is given; listeners get only the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.collage_overlay_list_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.icon);
            holder.selectedMark = convertView.findViewById(R.id.seek);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The asset is opened and decoded again on every bind, including for recycled rows;
        // nothing is kept between calls.
        holder.imageView.setImageBitmap(getBitmapFromAssets("Overlays/Thumb/" + mImageIds[position]));


        // Both branches are needed because a recycled row may still show the mark left from
        // another position.
        if (selectedid == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Opens the asset and decodes it into a full bitmap. When open throws, the stack trace is
     * printed and decodeStream gets a null stream. The stream is closed once decoded.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        // Uses the Context passed to the constructor, so the adapter must be built with a non-null
        // one.
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(fileName);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null when the data cannot be decoded, and that null is passed
        // straight back to the caller.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            // The check is needed because istr stays null when open threw above.
            if (istr != null)
                istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static class ViewHolder {

        ImageView imageView;
        /**
         * The view with id seek in the overlay layout, shown only for the selected position.
         */
        ImageView selectedMark;
    }

}
