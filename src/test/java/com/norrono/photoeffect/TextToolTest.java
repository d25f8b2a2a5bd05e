/*
 * Checks the text tool end to end. Typing shows a preview, and picking a colour swatch changes the
 * colour drawn; the left, centre and right buttons move the short second line rightward in that
 * order. Picking another font changes the preview. Done adds a layer that a tap can select and
 * delete can remove, and close hides the soft keyboard.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

public class TextToolTest extends ToolsTestBase {

	Bitmap preview() {
		return ((BitmapDrawable) ((ImageView) view(R.id.tv_preview)).getDrawable()).getBitmap();
	}

	/** Left edge of the drawn pixels in the second line of the preview. */
	int secondLineStart() {
		// Scans the bottom half, narrowing start to the leftmost pixel with alpha above 128; it
		// returns the width when nothing is drawn there.
		Bitmap bmp = preview();
		int start = bmp.getWidth();
		for (int y = bmp.getHeight() / 2; y < bmp.getHeight(); y++)
			for (int x = 0; x < start; x++)
				if (Color.alpha(bmp.getPixel(x, y)) > 128)
					start = x;
		return start;
	}

	/**
	 * Looks for an exact colour match anywhere in the bitmap.
	 */
	boolean shows(Bitmap bmp, int colour) {
		for (int y = 0; y < bmp.getHeight(); y++)
			for (int x = 0; x < bmp.getWidth(); x++)
				if (bmp.getPixel(x, y) == colour)
					return true;
		return false;
	}

	@Test
	public void typedTextRendersInPickedColourAlignmentAndFont() {
		click(R.id.text);
		assertTrue(view(R.id.textVew).isShown());
		// The preview stays hidden until text is typed.
		assertFalse(view(R.id.preview).isShown());
		((EditText) view(R.id.tv)).setText("Photo effects\nHi");
		assertTrue(view(R.id.preview).isShown());
		assertTrue(shows(preview(), Color.RED));

		tapItem(view(R.id.hrzColor), 1);
		// The swatch at index 1 paints 0xff191919 and red is gone, so red comes from the first
		// colour.
		assertTrue(shows(preview(), 0xff191919));
		assertFalse(shows(preview(), Color.RED));

		click(R.id.color1);
		assertTrue(view(R.id.alignLL).isShown());
		click(R.id.left);
		int left = secondLineStart();
		click(R.id.center);
		int centre = secondLineStart();
		click(R.id.right);
		int right = secondLineStart();
		// "Hi" is shorter than the first line, so alignment moves it.
		assertTrue(left < centre && centre < right);

		Bitmap before = preview();
		tapItem(view(R.id.hrzFonts), 1);
		assertFalse(preview().sameAs(before));

		((EditText) view(R.id.tv)).setText("\n\n");
		assertTrue(view(R.id.preview).isShown());
	}

	@Test
	public void doneAddsLayerThatCanBeSelectedAndDeleted() {
		click(R.id.text);
		((EditText) view(R.id.tv)).setText("Hi");
		click(R.id.done);
		assertFalse(view(R.id.textVew).isShown());
		CollageViewMaker collage = view(R.id.collageView);
		// After done no layer is selected; the tap at the centre then selects layer 0, which is
		// the only layer and centred.
		assertEquals(-1, collage.position);
		float x = collage.getWidth() / 2f, y = collage.getHeight() / 2f;
		drag(collage, x, y, x, y);
		assertEquals(0, collage.position);

		click(R.id.text);
		assertTrue(view(R.id.delete).isShown());
		click(R.id.delete);
		// Delete clears the selection and removes the layer, so the same tap afterwards selects
		// nothing.
		assertEquals(-1, collage.position);
		assertFalse(view(R.id.delete).isShown());
		drag(collage, x, y, x, y);
		assertEquals(-1, collage.position);
	}

	@Test
	public void closeHidesTheKeyboard() {
		click(R.id.text);
		EditText edit = view(R.id.tv);
		edit.requestFocus();
		// The host reports the focused view only when told which it is.
		shadowOf(activity).setCurrentFocus(edit);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		click(R.id.close);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
