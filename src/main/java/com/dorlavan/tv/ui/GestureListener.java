/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go straight back to the
 * view, and a scroll adds to its pending horizontal offset mNextX and requests layout. A tap or
 * long press is matched to a child by its screen bounds and reported with its adapter position and
 * id.
 */
package com.dorlavan.tv.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	GestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	/**
	 * Compares raw screen coordinates with the child's on-screen rectangle, so the list's own
	 * position and scroll do not affect the test.
	 */
	private boolean isTouchInside(MotionEvent e, View child) {
		Rect viewRect = new Rect();
		int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		int left = childPosition[0];
		int right = left + child.getWidth();
		int top = childPosition[1];
		int bottom = top + child.getHeight();
		viewRect.set(left, top, right, bottom);
		return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (listView.mOnItemLongClickListener != null) {
					// Child i sits at adapter position mLeftViewIndex + 1 + i; with mLeftViewIndex
					// 4, the third child (i = 2) is position 7.
					listView.mOnItemLongClickListener.onItemLongClick(listView, child, listView.mLeftViewIndex + 1
							+ i, listView.mAdapter.getItemId(i
							+ (listView.mLeftViewIndex + 1)));
				}
				// Stops at the first child hit, so at most one child is reported per gesture.
				break;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized (listView) {
			listView.mNextX += (int) distanceX;
		}
		listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (listView.mOnItemClickListener != null) {
					listView.mOnItemClickListener.onItemClick(listView, child, listView.mLeftViewIndex + 1 + i,
							listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				if (listView.mOnItemSelectedListener != null) {
					listView.mOnItemSelectedListener.onItemSelected(listView, child, listView.mLeftViewIndex + 1
							+ i, listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				break;
			}
		}
		// The tap is reported as consumed even when no child was hit.
		return true;
	}

}
