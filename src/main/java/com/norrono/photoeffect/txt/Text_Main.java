/*
 * Builds a text-overlay panel for a collage editor. It inflates the panel into the given root,
 * loads 26 asset fonts into a shared list, and wires the buttons, the color and font lists, and
 * one shared seek bar. The style lives in fields: colors, border width, shadow offsets, opacity,
 * alignment and the current typeface. Every edit, tap or slider move writes one of these fields
 * and then re-renders a preview bitmap through getTextImage. The selected category decides which
 * field a color tap or slider move changes. Done hands the rendered bitmap to the collage maker
 * and records the string in a list indexed by collage position, which delete later uses.
 */
package com.norrono.photoeffect.txt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.norrono.photoeffect.CollageViewMaker;
import com.norrono.photoeffect.R;

import java.util.ArrayList;

public class Text_Main implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Default style: red text, a transparent border and shadow color, and full opacity (255). The
     * shadow offsets of 10 match a slider value of 20 in shadow mode, because onProgressChanged
     * maps progress p to offset p - 10.
     */
    int txtColor = Color.RED, borderColor = Color.TRANSPARENT, shadowColor = Color.TRANSPARENT,
            borderWidth = 0, shadowWidth = 5, opacity = 255;
    float shadowDX = 10, shadowDY = 10;
    /**
     * Static, so every instance shares it. Each construction runs init, which appends another 26
     * typefaces, while font-list taps index it from 0.
     */
    public static ArrayList<Typeface> typeFaceArrayLst = new ArrayList<>();
    /**
     * Used by every preview and by done. Only the left, center and right buttons change it.
     */
    Text.TextAlign aligned = Text.TextAlign.Left;
    /**
     * Held only to fill typeFaceArrayLst in init, in order, so list index n holds typeface n+1.
     */
    Typeface typeface1, typeface2, typeface3, typeface4, typeface5,
            typeface6, typeface7, typeface8, typeface9, typeface10, typeface11,
            typeface12, typeface13, typeface14, typeface15, typeface16, typeface17,
            typeface18, typeface19, typeface20, typeface21, typeface22, typeface23,
            typeface24, typeface25, typeface26;
    /**
     * Decides what a color tap and a seek bar move change, and what reset restores.
     */
    private enum CATEGORIES {EDIT_TEXT, COLOR, ALIGNMENT, BORDER, TEXT_SHADOW, OPACITY}

    CATEGORIES selected = CATEGORIES.COLOR;
    /**
     * Gets one entry per text item added by done. Delete removes the entry at the collage's
     * selected position when that index is in range.
     */
    ArrayList<String> stringArray = new ArrayList<>();
    Context ctxt;
    RelativeLayout mTextrel;
    LinearLayout prevLinearLayout, etLinearLayout, alignLinearLayout,
            seekbar_colorLinearLayout, seekbarLinearLayout;
    HorizontalListView hrzColor, fontsHrz;
    CollageViewMaker collageViewMaker;
    ImageView del, tvPreview, seekbar_iconImageView;
    EditText editText;
    SeekBar seekBar;

    /**
     * The font getTextImage actually draws with. It starts as the edit field's own typeface and is
     * replaced by a font-list tap. The typeface passed inside Text is not the one painted.
     */
    Typeface typeface;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public Text_Main(Context ctx, ViewGroup rootView, CollageViewMaker collageView_Maker) {
        ctxt = ctx;
        LayoutInflater mInflater = (LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns rootView itself, so the lookups below search the
        // whole root, not just the panel.
        View vv = mInflater.inflate(R.layout.text_main, rootView, true);
        // Reads assets through ctxt, so it must run after ctxt is assigned. Any missing font file
        // throws here and the panel is never built.
        init();
        mTextrel = vv.findViewById(R.id.textVew);
        collageViewMaker = collageView_Maker;
        // preview area
        prevLinearLayout = vv.findViewById(R.id.preview);
        tvPreview = vv.findViewById(R.id.tv_preview);
        editText = vv.findViewById(R.id.tv);
        // Kept as the drawing font until a font is picked from the list.
        typeface = editText.getTypeface();
        vv.findViewById(R.id.reset_icon).setOnClickListener(this);
        del = vv.findViewById(R.id.delete);
        del.setOnClickListener(this);
        vv.findViewById(R.id.left).setOnClickListener(this);
        vv.findViewById(R.id.center).setOnClickListener(this);
        vv.findViewById(R.id.right).setOnClickListener(this);
        vv.findViewById(R.id.close).setOnClickListener(this);
        vv.findViewById(R.id.done).setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview appears on the first edit; done sets it INVISIBLE again.
                prevLinearLayout.setVisibility(View.VISIBLE);
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
            }
        };
        editText.addTextChangedListener(textWatcher);
        //end of preview area
        //start of text area
        etLinearLayout = vv.findViewById(R.id.tvLL);
        alignLinearLayout = vv.findViewById(R.id.alignLL);
        seekbar_colorLinearLayout = vv.findViewById(R.id.seekbar_colors);
        hrzColor = vv.findViewById(R.id.hrzColor);
        fontsHrz = vv.findViewById(R.id.hrzFonts);
        fontsHrz.setDividerWidth(10);
        // A 1x25 white bitmap is used as the drawable between font items, with a divider width of
        // 10.
        Bitmap bmp = Bitmap.createBitmap(1, 25, Bitmap.Config.RGB_565);
        bmp.eraseColor(Color.WHITE);
        fontsHrz.setDivider(new BitmapDrawable(bmp));
        fontsHrz.setAdapter(new FontAdapter(ctx));
        fontsHrz.setOnItemClickListener(this);
        // set up horizontal color list and set its adapter
        hrzColor.setAdapter(new HrzColorAdapter(ctx));
        hrzColor.setOnItemClickListener(this);
        // One seek bar serves border width, shadow offset and opacity. The category buttons below
        // change its range, and onProgressChanged reads it according to selected.
        seekBar = vv.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        seekbar_iconImageView = vv.findViewById(R.id.seekbar_icon);
        seekbarLinearLayout = vv.findViewById(R.id.seekbarLL);
        vv.findViewById(R.id.color).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The first tap, with the container hidden, opens the color list in COLOR mode and
                // hides the alignment row and the slider row.
                if (seekbar_colorLinearLayout.getVisibility() == View.GONE) {
                    selected = CATEGORIES.COLOR;
                    alignLinearLayout.setVisibility(View.GONE);
                    hrzColor.setVisibility(View.VISIBLE);
                    seekbarLinearLayout.setVisibility(View.GONE);
                    seekbar_colorLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    hrzColor.setVisibility(View.VISIBLE);
                    // A second tap while COLOR is already active swaps the color container for the
                    // slider row. From any other category it switches to COLOR and hides the
                    // slider.
                    if (seekbar_colorLinearLayout.getVisibility() == View.VISIBLE && selected == CATEGORIES.COLOR) {
                        seekbarLinearLayout.setVisibility(View.VISIBLE);
                        seekbar_colorLinearLayout.setVisibility(View.GONE);
                    } else {
                        selected = CATEGORIES.COLOR;
                        seekbarLinearLayout.setVisibility(View.GONE);
                        seekbar_colorLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        vv.findViewById(R.id.color1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Toggles the alignment row. While ALIGNMENT is selected, color taps fall to the
                // default branch and change nothing.
                if (alignLinearLayout.getVisibility() != View.VISIBLE) {
                    selected = CATEGORIES.ALIGNMENT;
                    hrzColor.setVisibility(View.VISIBLE);
                    alignLinearLayout.setVisibility(View.VISIBLE);
                    seekbar_colorLinearLayout.setVisibility(View.GONE);
                } else {
                    alignLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        vv.findViewById(R.id.color2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekbar_colorLinearLayout.getVisibility() == View.GONE) {
                    //style and borderwidth
                    selected = CATEGORIES.BORDER;
                    alignLinearLayout.setVisibility(View.GONE);
                    hrzColor.setVisibility(View.VISIBLE);
                    seekbarLinearLayout.setVisibility(View.VISIBLE);
                    seekbar_colorLinearLayout.setVisibility(View.VISIBLE);
                    seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.text_border));
                    seekBar.setMax(12);
                    seekBar.setProgress(0);
                } else {
                    // A second tap while border mode is active closes the container without
                    // touching the style.
                    if (seekbar_colorLinearLayout.getVisibility() == View.VISIBLE && selected == CATEGORIES.BORDER) {
                        seekbar_colorLinearLayout.setVisibility(View.GONE);
                    } else {
                        selected = CATEGORIES.BORDER;
                        hrzColor.setVisibility(View.VISIBLE);
                        seekbarLinearLayout.setVisibility(View.VISIBLE);
                        seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.text_border));
                        seekBar.setMax(12);
                        seekBar.setProgress(0);
                    }
                }
            }
        });
        vv.findViewById(R.id.color3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekbar_colorLinearLayout.getVisibility() == View.GONE) {
                    // Shadow range 0..20 maps to offsets -10..10. Starting at 20 gives offsets of
                    // 10, the field defaults.
                    selected = CATEGORIES.TEXT_SHADOW;
                    alignLinearLayout.setVisibility(View.GONE);
                    hrzColor.setVisibility(View.VISIBLE);
                    seekbarLinearLayout.setVisibility(View.VISIBLE);
                    seekbar_colorLinearLayout.setVisibility(View.VISIBLE);
                    seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.shadow));
                    seekBar.setMax(20);
                    seekBar.setProgress(20);
                } else {
                    if (seekbar_colorLinearLayout.getVisibility() == View.VISIBLE && selected == CATEGORIES.TEXT_SHADOW) {
                        seekbar_colorLinearLayout.setVisibility(View.GONE);
                    } else {
                        selected = CATEGORIES.TEXT_SHADOW;
                        hrzColor.setVisibility(View.VISIBLE);
                        seekbarLinearLayout.setVisibility(View.VISIBLE);
                        seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.shadow));
                        seekBar.setMax(20);
                        seekBar.setProgress(20);
                    }
                }
            }
        });
        vv.findViewById(R.id.color4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekbar_colorLinearLayout.getVisibility() == View.GONE) {
                    // The color list is hidden because opacity takes no color. Progress 0 maps to
                    // opacity 255, fully opaque.
                    selected = CATEGORIES.OPACITY;
                    alignLinearLayout.setVisibility(View.GONE);
                    seekbar_colorLinearLayout.setVisibility(View.VISIBLE);
                    // Raising the max to 255 cannot clamp the current progress, so only
                    // setProgress(0) can trigger a callback.
                    hrzColor.setVisibility(View.GONE);
                    seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.opacity));
                    seekbarLinearLayout.setVisibility(View.VISIBLE);
                    seekBar.setMax(255);
                    seekBar.setProgress(0);
                } else {
                    if (seekbar_colorLinearLayout.getVisibility() == View.VISIBLE && selected == CATEGORIES.OPACITY) {
                        seekbar_colorLinearLayout.setVisibility(View.GONE);
                    } else {
                        selected = CATEGORIES.OPACITY;
                        hrzColor.setVisibility(View.GONE);
                        seekbarLinearLayout.setVisibility(View.VISIBLE);
                        seekbar_iconImageView.setImageBitmap(BitmapFactory.decodeResource(ctxt.getResources(), R.drawable.opacity));
                        seekBar.setMax(255);
                        seekBar.setProgress(0);
                    }
                }
            }
        });
        //END OF TEXT
    }

    /**
     * Handles the panel's own buttons. The category buttons have separate listeners in the
     * constructor.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // A negative position means no collage item is selected, so delete does nothing.
                if (collageViewMaker.position>= 0) {
                    // Stickers share the collage but have no entry here.
                    if (collageViewMaker.position < stringArray.size())
                        stringArray.remove(collageViewMaker.position);
					Log.d("abcd", stringArray.size()+"");
                    Log.d("abcd",  collageViewMaker.position+"");
                    // The selected collage item is removed even when it has no string entry.
                    collageViewMaker.deleteSelectedImage();
                    if (stringArray.isEmpty()) {
                        // Based only on stringArray, so the button hides once no text entries
                        // remain, even if other collage items exist.
                        del.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.close:
                // Close only hides the soft keyboard; the panel stays open.
                View view = ((Activity) ctxt).getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) ctxt.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.done:
                // Renders the current text and style once more and adds the bitmap to the collage.
                collageViewMaker.loadImages(ctxt, getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)), false);
                stringArray.add(editText.getText().toString());
                del.setVisibility(View.VISIBLE);
                // Clears the selection, so delete stays inactive until the collage sets position
                // again.
                collageViewMaker.position=-1;
                mTextrel.setVisibility(View.GONE);
                prevLinearLayout.setVisibility(View.INVISIBLE);
                View focusedView = ((Activity) ctxt).getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) ctxt.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                break;
            case R.id.left:
                // Each alignment button stores its choice and re-renders at once. In getTextImage,
                // left starts at x = 50, while right and middle are offset from x = 10.
                aligned = Text.TextAlign.Left;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            case R.id.center:
                aligned = Text.TextAlign.Middle;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            case R.id.right:
                aligned = Text.TextAlign.Right;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            case R.id.reset_icon:
                // Progress 10 in shadow mode gives offsets of 0. Elsewhere, progress 0 gives
                // border width 0 or opacity 255, and in COLOR or ALIGNMENT mode the callback
                // changes nothing. setProgress calls back only when the value differs from the
                // current one.
                if (selected == CATEGORIES.TEXT_SHADOW) {
                    seekBar.setProgress(10);
                } else {
                    seekBar.setProgress(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads each font from the assets "fonts" folder. Typeface.createFromAsset throws a
     * RuntimeException when a file is missing, which aborts the constructor.
     */
    private void init() {

        this.typeface1 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font1.ttf");
        this.typeface2 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font2.otf");

        this.typeface3 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font3.ttf");

        this.typeface4 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font4.ttf");

        this.typeface5 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font5.ttf");

        this.typeface6 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font6.otf");

        this.typeface7 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font7.ttf");

        this.typeface8 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font8.ttf");

        this.typeface9 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font9.ttf");

        this.typeface10 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font10.ttf");

        this.typeface11 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font11.TTF");

        this.typeface12 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font12.ttf");

        this.typeface13 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font13.ttf");

        this.typeface14 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font14.ttf");

        this.typeface15 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font15.ttf");

        this.typeface16 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font16.ttf");

        this.typeface17 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font17.ttf");

        this.typeface18 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font18.ttf");

        this.typeface19 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font19.ttf");

        this.typeface20 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font20.ttf");

        this.typeface21 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font21.ttf");

        this.typeface22 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font22.ttf");

        this.typeface23 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font23.ttf");

        this.typeface24 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font24.ttf");

        this.typeface25 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font25.ttf");

        this.typeface26 = Typeface.createFromAsset(ctxt.getAssets(), "fonts/font26.ttf");


        // The append order fixes the index each font-list position maps to.
        typeFaceArrayLst.add(typeface1);
        typeFaceArrayLst.add(typeface2);
        typeFaceArrayLst.add(typeface3);
        typeFaceArrayLst.add(typeface4);
        typeFaceArrayLst.add(typeface5);
        typeFaceArrayLst.add(typeface6);
        typeFaceArrayLst.add(typeface7);
        typeFaceArrayLst.add(typeface8);
        typeFaceArrayLst.add(typeface9);
        typeFaceArrayLst.add(typeface10);
        typeFaceArrayLst.add(typeface11);
        typeFaceArrayLst.add(typeface12);
        typeFaceArrayLst.add(typeface13);
        typeFaceArrayLst.add(typeface14);
        typeFaceArrayLst.add(typeface15);
        typeFaceArrayLst.add(typeface16);
        typeFaceArrayLst.add(typeface17);
        typeFaceArrayLst.add(typeface18);
        typeFaceArrayLst.add(typeface19);
        typeFaceArrayLst.add(typeface20);
        typeFaceArrayLst.add(typeface21);
        typeFaceArrayLst.add(typeface22);
        typeFaceArrayLst.add(typeface23);
        typeFaceArrayLst.add(typeface24);
        typeFaceArrayLst.add(typeface25);
        typeFaceArrayLst.add(typeface26);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterVw, View view, int pos, long id) {

        if (adapterVw.getAdapter() == hrzColor.getAdapter()) {
            // color selected
            // find which category is selected to know its effect
            switch (selected) {
                case COLOR:
                    // The item's tag must be a color string that Color.parseColor accepts, such as
                    // "#RRGGBB". Anything else, including a null tag that becomes "null", throws
                    // IllegalArgumentException.
                    txtColor = Color.parseColor(view.getTag() + "");
                    tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                            txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                    break;
                case BORDER:
                    // The border color only shows when the stroke is drawn, with its width set by
                    // the slider in border mode.
                    borderColor = Color.parseColor(view.getTag() + "");
                    tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                            txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                    break;
                case TEXT_SHADOW:
                    // The shadow is invisible until a color is picked here, because the default
                    // shadow color is transparent.
                    shadowColor = Color.parseColor(view.getTag() + "");
                    tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                            txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                    break;
                default:
                    break;
            }
        }
        if (adapterVw.getAdapter() == fontsHrz.getAdapter()) {
            // font style
            typeface = typeFaceArrayLst.get(pos);
            tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                    txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
        }
    }

    /**
     * Renders multi-line text to a transparent bitmap. The size comes from the longest line and
     * the text metrics at size 50; each line gets a stroke pass for the border and then a fill
     * pass with the shadow.
     */
    public Bitmap getTextImage(Text text) {
        boolean left_indention, mid_indention, right_indention;
        // Only the flag matching the alignment is true, so each line is drawn by exactly one
        // branch below.
        left_indention = text.getAligned() == Text.TextAlign.Left;
        mid_indention = text.getAligned() == Text.TextAlign.Middle;
        right_indention = text.getAligned() == Text.TextAlign.Right;
        // spacing stays 0, so lines are stacked with no extra gap.
        int word_lngth = 0, spacing = 0, index = 0, turn = 0;
        String str = text.getText().toString();
        // Lines are split on newlines, and split drops trailing empty lines; text of line breaks
        // alone renders as one empty line. The longest line, by character count, sets the bitmap
        // width.
        String[] array = str.split("\n");
        if (array.length == 0)
            array = new String[] { "" };
        // Picks the first longest line by character count. For lines "ab", "abcd" and "wxyz",
        // word_lngth = 4 and index = 1.
        for (String itr : array) {
            if (itr.length() > word_lngth) {
                word_lngth = itr.length();
                index = turn;
            }
            turn++;
        }
        Paint watermarkPaint = new Paint();
        watermarkPaint.setTextSize(50);
        watermarkPaint.setColor(text.getTextColor());
        // setAlpha after setColor replaces the text color's own alpha with the opacity value.
        watermarkPaint.setAlpha(text.getOpacity());
        watermarkPaint.setTypeface(typeface);
        watermarkPaint.setTextAlign(Paint.Align.LEFT);
        watermarkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow blur radius is half the shadow width, and the shadow is offset by dx and dy.
        watermarkPaint.setShadowLayer(text.getShadowWidth() / 2, text.getShadowDx(), text.getShadowDy(),
                text.getShadowColor());
        // Rounds the measured width of the longest line to a whole pixel: 249.6 becomes 250.
        float width_paint = (int) (watermarkPaint.measureText(array[index]) + 0.5f);
        // ascent is negative, so its negation is the distance from the top of a line to its
        // baseline.
        float baseline = (int) (-watermarkPaint.ascent() + 0.5f);
        // Each line's height is the baseline plus the descent below it, rounded.
        int height_paint = (int) (baseline + watermarkPaint.descent() + 0.5f);
        Log.d("abcd", "width_paint:" + width_paint + ",baseline:" + baseline + ",height_pane:"
                + height_paint);
        // Average glyph width of the longest line, used to shift shorter lines by character count.
        // For example, 250 px over 10 characters gives 25 px per character.
        float char_width = width_paint / array[index].length();
        Log.d("abcd", "char_width:" + char_width);
        // Width is the longest line plus 100 px of margin. Height is lines times line height, plus
        // spacing times lines minus 1, plus 50. For example, 3 lines of 59 px with spacing 0 give
        // 177 - 1 + 50 = 226.
        Bitmap image = Bitmap.createBitmap((int) width_paint + 100, height_paint * array.length + (spacing * array.length -
                1) + 50, Bitmap.Config.ARGB_8888);

        // The clear background lets only the glyphs, border and shadow show on the collage.
        image.eraseColor(Color.TRANSPARENT);

        // The border is a stroke-only copy of the text at the same size, font and opacity, drawn
        // before the fill.
        Paint stkPaint = new Paint();
        stkPaint.setTextSize(50);
        stkPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is the border width, 0 to 12 from the slider.
        stkPaint.setStrokeWidth(text.getBorderWidth());
        stkPaint.setColor(text.getBorderColor());
        stkPaint.setAlpha(text.getOpacity());
        stkPaint.setTypeface(typeface);

        Canvas canvas2 = new Canvas(image);
        int incr = 0;
        for (String string : array) {
            string.trim();
            if (right_indention) {
                // The right edge of each line lines up with the longest one. With 25 px per
                // character, a 4-character line under a 10-character one starts at 10 + 25 * 6 =
                // 160.
                canvas2.drawText(string, 10 + char_width * (word_lngth - string.length()), baseline + (height_paint
                        + spacing) * incr, stkPaint);
                canvas2.drawText(string, 10 + char_width * (word_lngth - string.length()), baseline + (height_paint
                        + spacing) * incr, watermarkPaint);
            }
            if (mid_indention) {
                // Integer division halves the character difference before scaling. For 10 versus 5
                // characters, 5 / 2 = 2, so x = 10 + 2 * 25 = 60.
                canvas2.drawText(string, 10 + char_width * ((word_lngth - string.length()) / 2), baseline + (height_paint
                        + spacing) * incr, stkPaint);
                canvas2.drawText(string, 10 + char_width * ((word_lngth - string.length()) / 2), baseline + (height_paint
                        + spacing) * incr, watermarkPaint);
            }
            if (left_indention) {
                // The stroke is drawn first so the fill covers its inner half, leaving the border
                // outside the glyphs.
                canvas2.drawText(string, 50, baseline + (height_paint + spacing) * incr, stkPaint);
                canvas2.drawText(string, 50, baseline + (height_paint + spacing) * incr, watermarkPaint);
            }
            incr++;
        }
        return image;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean arg2) {
        switch (selected) {
            case BORDER:
                borderWidth = progress;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            case TEXT_SHADOW:
                // Both offsets move together along a diagonal. Progress 20 gives 10, 10 and
                // progress 0 gives -10, -10.
                shadowDX = shadowDY = progress - 10;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            case OPACITY:
                // The slider is inverted: progress 0 gives 255 (opaque) and progress 255 gives 0
                // (invisible).
                opacity = 255 - progress;
                tvPreview.setImageBitmap(getTextImage(new Text(editText.getText().toString(), editText.getTypeface(),
                        txtColor, aligned, borderColor, borderWidth, shadowWidth, shadowColor, 0, opacity, shadowDX, shadowDY)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    /**
     * Shows or hides the whole panel. GONE also removes it from the layout.
     */
    public void setVisibility(boolean visible) {
        if (visible) {
            mTextrel.setVisibility(View.VISIBLE);
        } else {
            mTextrel.setVisibility(View.GONE);
        }
    }

}
