/*
 * Exercises the effect panel's gallery. It checks that the panel holds 20 previews, each 70 by 70
 * and unlike the plain picture at that size, and that after a selection only that row shows its
 * marker. It also checks that a tap reports the tapped row and its own view, and that a leftward
 * drag scrolls far enough that a tap at the same spot hits a later row.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListAdapter;

import com.norrono.photoeffect.txt.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class EffectsStripTest extends ToolsTestBase {

	@Test
	public void stripHoldsTwentyEffectPreviewsAndMarksOnlyTheSelection() {
		click(R.id.effect);
		PanelEffect panel = view(R.id.panel_effect);
		HorizontalListView gallery = panel.findViewById(R.id.gallery);
		ListAdapter adapter = gallery.getAdapter();
		assertEquals(20, adapter.getCount());
		// Scaled to the previews' size, so sameAs compares pixels; a preview equal to it would
		// mean its effect changed nothing.
		Bitmap plain = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sample),
				70, 70, true);
		for (int i = 0; i < 20; i++) {
			Bitmap preview = (Bitmap) adapter.getItem(i);
			assertEquals(70, preview.getWidth());
			assertEquals(70, preview.getHeight());
			assertFalse("preview " + i, preview.sameAs(plain));
		}

		panel.setSelection(3);
		// Lets queued main-thread work, such as the layout the data change requests, run before
		// the rows are read.
		ShadowLooper.idleMainLooper();
		assertEquals(20, gallery.getChildCount());
		for (int i = 0; i < 20; i++)
			assertEquals(i == 3, gallery.getChildAt(i).findViewById(R.id.selected).getVisibility() == View.VISIBLE);
	}

	@Test
	public void tapReachesListenerWithItsViewAndDragScrolls() {
		click(R.id.effect);
		HorizontalListView gallery = view(R.id.gallery);
		final Object[] clicked = new Object[2];
		gallery.setOnItemClickListener((parent, v, position, id) -> {
			clicked[0] = position;
			clicked[1] = v;
		});
		View second = gallery.getChildAt(1);
		// 5 px inside the second row's left edge, halfway down.
		float x = second.getLeft() + 5, y = second.getHeight() / 2f;
		// Identical start and end points make this drag a tap.
		drag(gallery, x, y, x, y);
		assertEquals(1, clicked[0]);
		assertSame(second, clicked[1]);

		// The finger moves 290 px left, which scrolls the row so the second item's left edge goes
		// negative.
		drag(gallery, 300, y, 200, y, 100, y, 10, y);
		assertTrue(second.getLeft() < 0);
		drag(gallery, x, y, x, y);
		assertTrue((Integer) clicked[0] > 1);
		assertSame(gallery.getChildAt((Integer) clicked[0]), clicked[1]);
	}
}
