/*
 * Fills a list with font previews built in code: each cell is a LinearLayout 150 pixels wide
 * holding the text "aA" drawn in the typeface at the same position in Text_Main.typeFaceArrayLst.
 * The count is fixed at 26, so that list must hold at least 26 typefaces before the adapter is
 * shown.
 */
package com.norrono.photoeffect.txt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

    Context context;

    public FontAdapter(Context con) {
        this.context=con;
    }

    @Override
    public int getCount() {
        // Fixed rather than taken from the typeface list; a shorter list makes get(pos) fail for
        // the last positions.
        return 26;
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int Id) {
        return Id;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup vg) {
        // convertView is ignored, so a new layout and TextView are built on every call.
        LinearLayout r = new LinearLayout(context);
        r.setLayoutParams(new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.MATCH_PARENT));
        r.setGravity(Gravity.CENTER);


        TextView tv = new TextView(context);
        tv.setText("aA");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        // The one-argument setTextSize takes scaled pixels, so 30 follows the user's font scale.
        tv.setTextSize(30);
        tv.setPadding(10, 10, 10, 10);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        tv.setTypeface(Text_Main.typeFaceArrayLst.get(pos));
        r.addView(tv);

        return r;

    }
}
