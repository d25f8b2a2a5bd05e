/*
 * Opens the border, sticker and overlay strips and checks that each shows all its rows with an
 * image in every row. Sticker taps must add layers to the collage with the last one selected, and
 * an overlay tap must mark that overlay alone.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.norrono.photoeffect.adapters.HorizontalImageAdapterOverlays;
import com.norrono.photoeffect.txt.HorizontalListView;

import org.junit.Test;

public class StripsTest extends ToolsTestBase {

	/** Shows the strip behind the button and checks that every row's image loaded. */
	HorizontalListView open(int button, int list, int items) {
		// Rows are counted right after the click, so the strip must have built every item.
		click(button);
		HorizontalListView strip = view(list);
		assertTrue(strip.isShown());
		assertEquals(items, strip.getChildCount());
		for (int i = 0; i < items; i++)
			assertNotNull("row " + i, ((ImageView) strip.getChildAt(i).findViewById(R.id.icon)).getDrawable());
		return strip;
	}

	@Test
	public void bordersStripShowsItsThumbnails() {
		open(R.id.border, R.id.Listborders, 26);
	}

	@Test
	public void stickerTapAddsSelectedLayerToCollage() {
		HorizontalListView strip = open(R.id.sticker, R.id.Liststickers, 27);
		CollageViewMaker collage = view(R.id.collageView);
		tapItem(strip, 0);
		tapItem(strip, 2);
		// The second tapped sticker is layer 1 and, added last, is selected.
		assertEquals(1, collage.position);
		float x = collage.getWidth() / 2f, y = collage.getHeight() / 2f;
		// Both stickers are centred, so a tap at the centre hits both and the top one, layer 1,
		// wins.
		drag(collage, x, y, x, y);
		assertEquals(1, collage.position);
	}

	@Test
	public void overlayTapMarksThatOverlayOnly() {
		HorizontalListView strip = open(R.id.overlay, R.id.Listoverlay, 38);
		tapItem(strip, 1);
		assertEquals(1, HorizontalImageAdapterOverlays.selectedid);
		// For overlays the marker is the view with id seek.
		for (int i = 0; i < 38; i++)
			assertEquals(i == 1, strip.getChildAt(i).findViewById(R.id.seek).getVisibility() == View.VISIBLE);
	}
}
