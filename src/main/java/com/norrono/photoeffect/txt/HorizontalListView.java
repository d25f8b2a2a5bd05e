/*
 * Makes one child view per adapter item, all at once whenever the data changes, and scrolls by
 * shifting where children are laid out rather than by View scrolling. The data observer,
 * setAdapter and the gesture callbacks only change state and request a layout. onLayout builds,
 * measures and places the children and computes the limit that onScroll clamps to. dispatchDraw
 * then paints the divider after each child but the last.
 */
package com.norrono.photoeffect.txt;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out left to right, with the divider drawn in the gap of the divider
 * width between them. A drag scrolls the row sideways; a tap on an item goes to performItemClick
 * with that item's view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private Drawable mDivider;
	private int mDividerWidth;
	/**
	 * mScrollX is how far the row is shifted left, kept within 0..mMaxScrollX by onScroll;
	 * mMaxScrollX is recomputed on each layout.
	 */
	private int mScrollX, mMaxScrollX;
	/**
	 * Starts true so the first layout that has an adapter builds the children.
	 */
	private boolean mDataChanged = true;
	private final GestureDetector mGesture;

	/**
	 * Both notifications mark the children stale; they are rebuilt on the next layout, not at
	 * once.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes onTouchEvent return true, so the view keeps
				// receiving the gesture; otherwise neither scrolls nor taps would be reported.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so dragging left is positive
				// and scrolls toward later items. For example, with mScrollX 0 and max 300, a 400
				// px drag left clamps to 300.
				mScrollX = Math.max(0, Math.min(mMaxScrollX, mScrollX + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect hit = new Rect();
				// Hit rects already include the scroll shift, and children are added in adapter
				// order, so child i is adapter position i.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(hit);
					if (hit.contains((int) e.getX(), (int) e.getY())) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		mScrollX = 0;
		// Marks the data changed even when the new adapter is null, and requests a layout.
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	public void setDivider(Drawable divider) {
		mDivider = divider;
		invalidate();
	}

	public void setDividerWidth(int width) {
		mDividerWidth = width;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mAdapter == null)
			return;
		if (mDataChanged) {
			// Each item's view is made anew, so a changed item (a moved marker) shows.
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// A null convertView makes the adapter build a fresh row each time.
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null)
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				// Adding with preventRequestLayout true keeps these additions from requesting yet
				// another layout pass.
				addViewInLayout(child, -1, params, true);
			}
			mDataChanged = false;
		}
		int height = bottom - top, x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// Width is unspecified so each row takes its own width; height is this view's exact
			// height, refined by the row's params.
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
			// With 70 px rows and a 5 px divider the lefts are 0, 75, 150; with mScrollX 100 they
			// become -100, -25, 50.
			child.layout(x - mScrollX, 0, x - mScrollX + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth() + mDividerWidth;
		}
		// Content width minus view width, never below 0. For example, 20 rows of 70 with a 5 px
		// divider give x = 1500, so content is 1495 and in a 480 px view the max is 1015.
		mMaxScrollX = Math.max(0, x - mDividerWidth - (right - left));
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDivider == null)
			return;
		// Stops one short, so no divider follows the last child.
		for (int i = 0; i < getChildCount() - 1; i++) {
			int x = getChildAt(i).getRight();
			mDivider.setBounds(x, 0, x + mDividerWidth, getHeight());
			mDivider.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}
}
