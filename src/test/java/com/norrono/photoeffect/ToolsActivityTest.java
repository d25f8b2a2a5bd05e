/*
 * Drives the launched ToolsActivity through start-up, tool switching and sharpening, checking
 * views, the splash it starts and the bitmap shown; each click idles the main looper first.
 */
package com.norrono.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.example.ndkdemo2.SingleImageBlend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import pack.Effects.Magic_Activity;

public class ToolsActivityTest extends ToolsTestBase {

	@Test
	public void startShowsPictureAndSplashThatFinishesByItself() throws Exception {
		// Writes the start screen as a PNG under target for viewing after the run; the directory
		// must exist.
		Bitmap screen = shot(activity.getWindow().getDecorView());
		try (FileOutputStream out = new FileOutputStream("target/tools-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(view(R.id.CropImageView).isShown());

		// Robolectric only records the splash intent, so the test builds that activity from it.
		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(Magic_Activity.class.getName(), splash.getComponent().getClassName());
		ActivityController<Magic_Activity> controller = Robolectric.buildActivity(Magic_Activity.class, splash).create();
		Magic_Activity magic = controller.get();
		magic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		magic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A back press before the splash starts must not finish it.
		assertFalse(magic.isFinishing());
		controller.start().resume().visible();
		// Five seconds of main-looper time let the splash finish by itself and hide View03.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(magic.isFinishing());
		assertEquals(View.GONE, magic.findViewById(R.id.View03).getVisibility());
	}

	@Test
	public void eachToolButtonShowsItsPanelAndHidesTheOthers() {
		for (int i = 0; i < ToolsActivity.TOOLS.length; i++) {
			click(ToolsActivity.TOOLS[i]);
			// A 0 in PANELS marks a tool with no panel, skipped here; tool i may show only panel
			// i.
			for (int j = 0; j < ToolsActivity.PANELS.length; j++)
				if (ToolsActivity.PANELS[j] != 0)
					assertEquals(i == j, view(ToolsActivity.PANELS[j]).getVisibility() == View.VISIBLE);
			assertEquals(ToolsActivity.TOOLS[i] == R.id.text, view(R.id.textVew).isShown());
		}
	}

	@Test
	public void sharpnessShowsTheSharpenedPicture() {
		click(R.id.sharpness);
		Bitmap shown = ((BitmapDrawable) ((CropImageView) view(R.id.CropImageView)).getDrawable()).getBitmap();
		// The shown bitmap must match native sharpening with 3 and differ from the picture.
		assertTrue(shown.sameAs(SingleImageBlend.applySharpening(activity.picture, 3)));
		assertFalse(shown.sameAs(activity.picture));
	}
}
