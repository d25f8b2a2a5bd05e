/*
 * Builds the editing screen from the layout, decodes the sample picture into picture, and sends
 * every tool button and the two shape buttons to onClick. A tool click first ends the tool being
 * left with leaveTool. It then shows only the panel paired with the clicked button in TOOLS and
 * PANELS, and resets the shown image to picture before the vignette or sharpness tool runs. The
 * shape buttons start the focus tool at most once per visit, giving it picture and a blurred copy,
 * and then switch its shape. When the focus tool is left, its last render replaces picture, so
 * every later tool works on that render.
 */
package com.norrono.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.ndkdemo2.SingleImageBlend;
import com.example.ndkdemo2.Snippet;
import com.norrono.photoeffect.adapters.HorizontalImageAdapterBorders;
import com.norrono.photoeffect.adapters.HorizontalImageAdapterOverlays;
import com.norrono.photoeffect.adapters.HorizontalImageAdapterStickers;
import com.norrono.photoeffect.txt.HorizontalListView;
import com.norrono.photoeffect.txt.Text_Main;

import pack.Effects.Magic_Activity;

/**
 * The start: shows the picture under a row of tool buttons, each of which shows its own panel and
 * hides the others', and puts the splash over itself.
 */
public class ToolsActivity extends Activity implements View.OnClickListener {

	/** The tool buttons, and at the same index the panel each shows (0: none of its own). */
	static final int[] TOOLS = { R.id.effect, R.id.focus, R.id.vignette, R.id.sharpness, R.id.draw, R.id.text,
			R.id.sticker, R.id.border, R.id.overlay };
	/**
	 * Must keep the same length and order as TOOLS, since onClick walks both with one index. A 0
	 * entry is skipped, so that tool changes no panel's visibility; for example, sharpness at
	 * index 3 hides every panel.
	 */
	static final int[] PANELS = { R.id.panel_effect, R.id.panel_shapes, R.id.panel_seekbars, 0, R.id.panel_paint, 0,
			R.id.Liststickers, R.id.Listborders, R.id.Listoverlay };

	/** The picture that the tools work on. */
	Bitmap picture;
	CropImageView cropImageView;
	RelativeLayout imgRelative;
	CollageViewMaker collage;
	Text_Main textMain;
	/**
	 * Both helpers live as long as the activity and are reused on every visit to their tool;
	 * focusStarted records whether focus.initialize has run since the last leaveTool.
	 */
	final Square_CircleImageProcessing focus = new Square_CircleImageProcessing();
	final Vignette_Processing vignette = new Vignette_Processing();
	boolean focusStarted;
	/**
	 * Id of the last clicked tool button; it is 0 before any click, which matches no resource id,
	 * so the first leaveTool does nothing.
	 */
	int currentTool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		picture = BitmapFactory.decodeResource(getResources(), R.drawable.sample);
		cropImageView = findViewById(R.id.CropImageView);
		cropImageView.setImageBitmap(picture);
		imgRelative = findViewById(R.id.img_relative);
		collage = findViewById(R.id.collageView);
		textMain = new Text_Main(this, findViewById(R.id.main_frame), collage);
		for (int id : TOOLS)
			findViewById(id).setOnClickListener(this);
		findViewById(R.id.btnShape_Circle).setOnClickListener(this);
		findViewById(R.id.btnShape_Square).setOnClickListener(this);

		((HorizontalListView) findViewById(R.id.Listborders)).setAdapter(new HorizontalImageAdapterBorders(this));
		HorizontalListView stickers = findViewById(R.id.Liststickers);
		stickers.setAdapter(new HorizontalImageAdapterStickers(this));
		stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap decodes the sticker afresh and adds it as the selected top layer, so
				// tapping one sticker twice adds two layers.
				collage.loadImages(ToolsActivity.this, BitmapFactory.decodeResource(getResources(),
						HorizontalImageAdapterStickers.mRawImageIds[position]), true);
			}
		});
		final HorizontalImageAdapterOverlays overlays = new HorizontalImageAdapterOverlays(this);
		HorizontalListView overlayList = findViewById(R.id.Listoverlay);
		overlayList.setAdapter(overlays);
		overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is a static field on the adapter class; notifyDataSetChanged makes
				// HorizontalListView rebuild every row, which moves the marker.
				HorizontalImageAdapterOverlays.selectedid = position;
				overlays.notifyDataSetChanged();
			}
		});

		startActivity(new Intent(this, Magic_Activity.class));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The shape buttons skip leaveTool and the panel loop, so the focus panel stays open;
		// circle maps to shape 0 and square to 1.
		if (id == R.id.btnShape_Circle || id == R.id.btnShape_Square) {
			int shape = id == R.id.btnShape_Circle ? 0 : 1;
			if (!focusStarted) {
				SeekBar seek = findViewById(R.id.blur_seek);
				// initialize draws its first outline with the shape already chosen.
				focus.turn = shape;
				// Blurs a mutable copy because GetBlurredBitmap writes the result back into the
				// bitmap it is given, and picture must stay sharp. The radius 20 / 4 = 5 averages
				// each channel over an 11 by 11 square.
				focus.initialize(cropImageView, picture, Snippet.GetBlurredBitmap(picture.copy(Bitmap.Config.ARGB_8888, true),
						20 / 4), this, imgRelative, seek);
				focusStarted = true;
			}
			focus.turn(shape);
			return;
		}
		// Must run before currentTool is reassigned, because leaveTool decides what to end from
		// the tool being left.
		leaveTool();
		currentTool = id;
		for (int i = 0; i < TOOLS.length; i++)
			if (PANELS[i] != 0)
				findViewById(PANELS[i]).setVisibility(TOOLS[i] == id ? View.VISIBLE : View.GONE);
		textMain.setVisibility(id == R.id.text);
		// Drops whatever the previous tool showed; after leaving focus this is its render.
		cropImageView.setImageBitmap(picture);
		if (id == R.id.vignette)
			vignette.initialize(this, imgRelative, findViewById(R.id.seekintense),
					findViewById(R.id.seekfether), picture);
		else if (id == R.id.sharpness)
			cropImageView.setImageBitmap(SingleImageBlend.applySharpening(picture, 3));
	}

	/** Ends the focus or vignette tool when it is the one being left. */
	void leaveTool() {
		// Focus is ended only if a shape was picked, since initialize runs only from a shape
		// click.
		if (currentTool == R.id.focus && focusStarted) {
			Bitmap render = focus.getSaveImage();
			// A null render keeps the previous picture.
			if (render != null)
				picture = render;
			focus.deinitialize();
			focus.removeImageView(imgRelative);
			focusStarted = false;
		} else if (currentTool == R.id.vignette) {
			vignette.deinitialize();
			vignette.removeImageView(imgRelative);
		}
	}
}
