package com.dorlavan.tv.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out side by side and scrolls horizontally by touch and
 * fling. Only the visible children are attached; views scrolled out are kept for reuse as
 * convertView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter mAdapter;
	/** Adapter position just left of the first laid-out child. */
	int mLeftViewIndex = -1;
	/** Adapter position just right of the last laid-out child. */
	private int mRightViewIndex = 0;
	private int mCurrentX;
	/** Scroll offset the next layout pass moves to. */
	int mNextX;
	/**
	 * Unbounded until the last adapter item has been laid out, so an early fling may run past the
	 * real end.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	/** Left edge of the first child relative to this view. */
	private int mDisplayOffset = 0;
	private Scroller mScroller;
	private GestureDetector mGesture;
	private Queue<View> mRemovedViewQueue = new LinkedList<View>();
	OnItemSelectedListener mOnItemSelectedListener;
	OnItemClickListener mOnItemClickListener;
	OnItemLongClickListener mOnItemLongClickListener;
	boolean mDataChanged = false;
	private DataSetObserver mDataObserver = new AdapterDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * With nothing laid out yet, the first fill starts at position 0 and nothing lies to the left
	 * (-1).
	 */
	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		mGesture = new GestureDetector(getContext(), new GestureListener(this));
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		mOnItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		// The adapter must be non-null, since the observer is registered on it directly.
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	/**
	 * No item is selected in this list.
	 */
	@Override
	public void setSelection(int position) {
	}

	/**
	 * Back to the start: no children, scroll offset 0.
	 */
	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// Items without params get their content width and the full height of the list.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// Added without requesting a layout, because this runs inside onLayout.
		addViewInLayout(child, viewPos, params, true);
		// Measured AT_MOST the list's size, so an item never gets wider or taller than the list.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			// The children are rebuilt from the new data at the same scroll offset.
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		// This advances a running fling and takes its position as the new target.
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		// The target is clamped to 0..mMaxX, and any fling is stopped when it reaches either end.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		// A positive dx moves the children right; for example mCurrentX 100 and mNextX 150 give dx
		// -50, a 50 px shift left.
		int dx = mCurrentX - mNextX;
		// Children are removed first so their views are in the queue for reuse when fillList adds
		// new ones.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		// A fling still running moves on in the next layout pass.
		if (!mScroller.isFinished()) {
			post(new RelayoutTask(this));
		}
	}

	private void fillList(final int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// The last item fixes the largest scroll offset: its right edge at the list's right.
			if (mRightViewIndex == mAdapter.getCount() - 1) {
				// For example, mCurrentX 0, a right edge of 1500 and a width of 1280 give mMaxX
				// 220; if everything fits, mMaxX is 0.
				mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		// Filling stops at adapter position 0.
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// The offset moves left by the added width, so the existing children stay where they
			// were.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(final int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// The offset grows by the removed width, so the next child keeps its place on screen.
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			// The scroll step is applied once here, after removing and filling used dx only to
			// test the edges.
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				// Children are top-aligned at y 0 with their measured height.
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The children get the event first, and the gesture detector always sees it as well, so
		// dragging works over clickable items.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	/**
	 * Starts a fling from the current offset; the layout passes it requests move the children.
	 */
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// The velocity is negated, so a finger moving right scrolls toward offset 0; the fling
			// is bounded to 0..mMaxX.
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	/**
	 * A touch stops a running fling.
	 */
	boolean onDown(MotionEvent e) {
		mScroller.forceFinished(true);
		// Returning true makes dispatchTouchEvent report the down event as handled, so the
		// following moves keep arriving.
		return true;
	}

}
