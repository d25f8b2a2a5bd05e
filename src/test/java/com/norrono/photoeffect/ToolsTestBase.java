package com.norrono.photoeffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norrono.photoeffect.txt.HorizontalListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ToolsTestBase {

	protected ToolsActivity activity;

	@Before
	public void startApp() {
		// The host has no media: tell it the splash sound's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// AsyncTasks run on the calling thread; their results arrive through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out.
		activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
	}

	protected <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	protected void click(int id) {
		view(id).performClick();
		// Click handlers may post work; running the looper makes their effect visible before the
		// next assert.
		ShadowLooper.idleMainLooper();
	}

	/** A drag along the given points, as one gesture; the view dispatches it like a touch. */
	protected static void drag(View target, float... xy) {
		long t = SystemClock.uptimeMillis();
		// Points come as x, y pairs: the first is DOWN, the last UP and the rest MOVE. An odd
		// count throws, and a single pair sends only DOWN.
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Each point is 20 ms after the previous one, since i steps by 2.
			MotionEvent event = MotionEvent.obtain(t, t + i * 10L, action, xy[i], xy[i + 1], 0);
			target.dispatchTouchEvent(event);
			event.recycle();
		}
		ShadowLooper.idleMainLooper();
	}

	/** A tap at the middle of the list's item at position. */
	protected static void tapItem(HorizontalListView list, int position) {
		// position is a child index, so it counts from the first item on screen.
		View item = list.getChildAt(position);
		// x is in the list's coordinates; y assumes the item's top is the list's top.
		float x = item.getLeft() + item.getWidth() / 2f, y = item.getHeight() / 2f;
		drag(list, x, y, x, y);
	}

	/** What the view shows, drawn into a bitmap. */
	protected static Bitmap shot(View v) {
		// The view must be laid out, because a zero width or height makes createBitmap throw.
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		return bmp;
	}
}
