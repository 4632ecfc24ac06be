/*
 * Shows adapter views as a vertical column inside a FrameLayout, placing each by its top margin
 * and moving the content with a linear Scroller. items is the window of live VerticalItem entries,
 * each holding a view, its layout params and the adapter index it shows. When an item takes focus,
 * setSelectItem compares its window Y with getCenterFocusY, adds one item at the top or bottom and
 * scrolls by the difference, so the focused item ends on the center line. Once the window holds 4
 * + numColumn items, adding reuses the item from the opposite end. wrapIndex decides whether
 * moving past either end of the adapter wraps around.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.R;

import java.util.LinkedList;

public class VerticalScrollerView extends FrameLayout
{
	/**
	 * Pixel size of one item; itemHeight is also the step between neighbouring top margins.
	 */
	private int itemWidth = 295, itemHeight = 190;
	/**
	 * numColumn sizes the column window (4 + numColumn items) and the center line offset; numRow
	 * is the grid width used by setAdapter(BaseAdapter).
	 */
	private int numColumn, numRow;

	private int topIndex;
	private BaseAdapter adapter;
	private boolean scrollable = true;
	private int lastIndex;
	/**
	 * Items in display order; the add methods read the first or last entry, so they need it
	 * non-empty.
	 */
	LinkedList<VerticalItem> items;

	private View.OnKeyListener keyListener;
	private int containerWidth;
	private int pendingScroll;
	OnItemClickListener itemClickListener;
	OnItemFocusChangeListener itemFocusListener;

	private boolean wrapAround = true;
	private int leftOffset;
	/**
	 * Adapter index placed on the center slot by the last setAdapter(BaseAdapter, int) or
	 * setSelection; refresh rebuilds around it.
	 */
	public int focusSeletion;
	protected Scroller mScroller;
	boolean needsFocus = true;
	protected boolean isActivityDestroy;
	private boolean firstFocusable = true;
	private int startMargin, endMargin;
	public static interface OnItemFocusChangeListener
	{
		public void onItemFocusChange(View parent, View view, int id,
				boolean hasFocus);
	}

	public interface OnItemClickListener
	{
		public void onItemClick(View parent, View current, int id);
	}

	/**
	 * Out-of-range indices wrap to the other end when wrapAround is set, otherwise they return -1,
	 * which callers treat as "nothing to add". An empty adapter makes any index out of range, and
	 * gives -1 at either end.
	 */
	private int wrapIndex(int index)
	{
		if (index < 0)
		{
			if (wrapAround)
				index = adapter.getCount() - 1;
			else
				index = -1;

		}
		else if (index > adapter.getCount() - 1)
		{
			if (wrapAround && adapter.getCount() > 0)
				index = 0;
			else
				index = -1;
		}
		return index;
	}

	/**
	 * Appends the next adapter index one itemHeight below the last item: a last top margin of 380
	 * with itemHeight 190 puts it at 570. Below 4 + numColumn items a new view is inflated; after
	 * that the first item is taken off the top and rebound, and since the view getView returns is
	 * ignored, the adapter has to fill the passed view in place.
	 */
	private void addBottomItem()
	{
		VerticalItem item;
		FrameLayout.LayoutParams lastlp = items.getLast().layoutParams;
		int i = wrapIndex(items.getLast().index + 1);
		LLog.d("VerticalScrollerView", "bottomAdd dataIndex = " + i);
		if (i != -1)
		{
			if (items.size() < 4 + numColumn)
			{
				View view = adapter.getView(i, null, this);
				addView(view);
				item = new VerticalItem();
				item.view = view;
				item.layoutParams = (LayoutParams) view.getLayoutParams();

			}
			else
			{
				item = items.removeFirst();
				adapter.getView(i, item.view, this);

			}
			items.addLast(item);
			LayoutParams lp = item.layoutParams;
			lp.topMargin = lastlp.topMargin + itemHeight;
			lp.leftMargin = 0;
			lp.width = itemWidth;
			lp.height = itemHeight;
			item.view.setLayoutParams(lp);
			item.index = i;
			LLog.d("VerticalScrollerView",
					" rightAdd  lp.leftMargin = " + lp.leftMargin
							+ " lp.topMargin = " + lp.topMargin
							+ " lastlp.topMargin = " + lastlp.topMargin);
			item.view.setOnFocusChangeListener(new VerticalItemFocusListener(
					this, i));
			item.view.setOnClickListener(new RowClickListener(this, item, i));
		}
	}

	private void init(Context context)
	{
		items = new LinkedList<VerticalItem>();
		mScroller = new Scroller(context, new LinearInterpolator());
	}

	/**
	 * Worked case: with this view at window Y 100, numColumn 3 and itemHeight 190 the center line
	 * is 100 + 1 * 190 = 290; a focused item at Y 480 appends one item and scrolls by 190, one at
	 * Y 100 prepends one and scrolls by -190. An item already on the line changes nothing.
	 */
	private void handleItemFocus(View view)
	{
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int i = location[1];
		int centerFocusY = getCenterFocusY();
		LLog.d("VerticalScrollerView", i + "onFocusChange  centerFocusY >>> "
				+ centerFocusY + " focusSeletion = " + focusSeletion);
		if (i < centerFocusY)
		{
			addTopItem();
			startScrollY(i - centerFocusY);
		}
		else if (i > centerFocusY)
		{
			addBottomItem();
			startScrollY(i - centerFocusY);
		}
	}

	/**
	 * Mirror of addBottomItem: prepends the previous adapter index one itemHeight above the first
	 * item, reusing the last item once the window is full.
	 */
	private void addTopItem()
	{
		LayoutParams firstlp = items.getFirst().layoutParams;
		int i = wrapIndex(items.getFirst().index - 1);
		LLog.d("VerticalScrollerView", "topAdd dataIndex = " + i);
		if (i != -1)
		{
			VerticalItem item;
			if (items.size() < 4 + numColumn)
			{
				View view = adapter.getView(i, null, this);
				addView(view);
				item = new VerticalItem();
				item.view = view;
				item.layoutParams = (LayoutParams) view.getLayoutParams();
			}
			else
			{
				item = items.removeLast();
				adapter.getView(i, item.view, this);
			}
			items.addFirst(item);
			LayoutParams lp = item.layoutParams;
			lp.topMargin = firstlp.topMargin - itemHeight;
			lp.leftMargin = 0;
			lp.width = itemWidth;
			lp.height = itemHeight;
			item.view.setLayoutParams(lp);
			item.index = i;
			LLog.d("VerticalScrollerView",
					" topAdd  firstlp.leftMargin = " + firstlp.leftMargin
							+ " firstlp.topMargin = " + firstlp.topMargin);
			LLog.d(
					"VerticalScrollerView",
					" topAdd  lp.leftMargin = " + lp.leftMargin
							+ " lp.topMargin = " + lp.topMargin);

			item.view.setOnFocusChangeListener(new VerticalItemFocusListener(
					this, i));
			item.view.setOnClickListener(new RowItemClickListener(this, item,
					i));
		}
	}

	/**
	 * Each frame applies the scroller's current Y and schedules another frame until the scroll
	 * finishes; X stays at 0.
	 */
	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if (mScroller.computeScrollOffset())
		{
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}
	public VerticalScrollerView(Context context)
	{
		super(context);
		init(context);
	}
	
	public VerticalScrollerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Only this constructor reads attributes; the other two leave numRow, numColumn and
		// containerWidth at 0, so until setItemParams runs setAdapter(BaseAdapter) builds nothing
		// (n = 0).
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.scorll, 0, 0);
		// Defaults are 4 rows, 1 column and 295x190 items.
		numRow = a.getInteger(R.styleable.scorll_itemColumnCount, 4);
		numColumn = a.getInteger(R.styleable.scorll_tabCount, 1);
		itemWidth = a.getDimensionPixelSize(R.styleable.scorll_item_width, 295);
		itemHeight = a.getDimensionPixelSize(R.styleable.scorll_item_height, 190);
		containerWidth = a.getDimensionPixelSize(R.styleable.scorll_viewport_width, 0);
		startMargin = (containerWidth - numColumn * itemHeight) / 2;
		endMargin = startMargin + (numColumn - 1) * itemHeight;
		a.recycle();
		init(context);
	}
	
	public VerticalScrollerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every key is consumed while a scroll runs, so focus cannot move before items settle. Then
	 * the listener from setOnKeyListener gets the key, with a null view, and normal dispatch runs
	 * only if it declines.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (!mScroller.isFinished()) {
			LLog.d("VerticalScrollerView", " +++11++++++++++++++++++ ");
			return true;
		}
		if(keyListener != null && keyListener.onKey(null, event.getKeyCode(), event)){
			return true;
		}
		LLog.d("VerticalScrollerView", " +++++++++++++++++++++ ");
		return super.dispatchKeyEvent(event);

	}

	@Override
	public View focusSearch(int direction)
	{
		LLog.d("VerticalScrollerView", " +++focusSearch++++++++ " + direction);
		return super.focusSearch(direction);
	}

	@Override
	public View focusSearch(View focused, int direction)
	{
		LLog.d("VerticalScrollerView", " +++focusSearch direction++++++++ "
				+ direction);
		return super.focusSearch(focused, direction);
	}

	/**
	 * Center line in window coordinates: this view's top plus numColumn / 2 whole items, e.g. top
	 * 100, numColumn 4, itemHeight 190 gives 480. Integer division makes 2 and 3 both give one
	 * item.
	 */
	public int getCenterFocusY()
	{
		int[] location = new int[2];
		getLocationInWindow(location);
		return location[1] + numColumn / 2 * itemHeight;
	}

	/**
	 * Focuses the first item in list order whose left edge lies at a positive window X; if none
	 * does, focus is left as is.
	 */
	public void getFocusFirst()
	{
		int[] location = new int[2];
		for (int i = 0; i < items.size(); i++)
		{
			View v = items.get(i).view;
			v.getLocationInWindow(location);
			if (location[0] > 0)
			{
				v.requestFocus();
				break;
			}
		}
	}

	public int getItemHeight()
	{
		return itemHeight;
	}

	public int getItemWidth()
	{
		return itemWidth;
	}

	public int getNumColumn()
	{
		return numColumn;
	}

	public int getNumRow()
	{
		return numRow;
	}

	public void refresh()
	{
		setSelection(focusSeletion);
		LLog.d(" focusSeletion  = " + focusSeletion);
	}

	@Override
	public void requestChildFocus(View child, View focused)
	{
		LLog.d("VerticalScrollerView", " +++requestChildFocus++++++++ ");
		LLog.d("VerticalScrollerView", child + "");
		LLog.d("VerticalScrollerView", focused + "");
		super.requestChildFocus(child, focused);
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect)
	{
		// needsFocus is raised before the framework's focus request runs.
		needsFocus = true;
		boolean ret = super.requestFocus(direction, previouslyFocusedRect);
		LLog.d("VerticalScrollerView", " +++requestFocus +" + ret
				+ "++++++++ ");
		return ret;
	}

	/**
	 * Lays items out as a grid numRow wide, not the single column the add methods keep. For index
	 * i, i / numRow is the grid line and i % numRow the cell in it: with numRow 4, itemWidth 295,
	 * itemHeight 190 and containerWidth 1280, leftOffset is (1280 - 1180) / 2 = 50 and i = 5 lands
	 * at top 190, left 345.
	 */
	public void setAdapter(BaseAdapter baseAdapter)
	{
		this.adapter = baseAdapter;
		LayoutParams lp;
		topIndex = 0;
		items.clear();
		removeAllViews();
		// Builds up to numRow * (4 + numColumn) views in a grid, stopping early when the adapter
		// runs out.
		int n = numRow * (4 + numColumn);
		for (int i = 0; i < n; i++)
		{
			if (i == adapter.getCount())
				break;
			View view = adapter.getView(i, null, this);
			leftOffset = (containerWidth - numRow * itemWidth) / 2;
			addView(view);
			LLog.d("VerticalScrollerView", " topMost = " + leftOffset);
			int column = i / numRow;
			// (i + numRow) % numRow equals i % numRow for any i from 0 up.
			int row = (i + numRow) % numRow;
			LLog.d("VerticalScrollerView", " column = " + column + " row = "
					+ row);
			lp = (LayoutParams) view.getLayoutParams();
			lp.topMargin = column * itemHeight;
			lp.width = itemWidth;
			lp.height = itemHeight;
			lp.leftMargin = leftOffset + row * itemWidth;
			view.setLayoutParams(lp);
			LLog.d("VerticalScrollerView", " lp.leftMargin =" + lp.leftMargin);
			view.setFocusable(true);
			view.setOnFocusChangeListener(new VerticalItemFocusListener(this, i));
			view.setOnClickListener(new ViewItemClickListener(this, view, i));
			VerticalItem item = new VerticalItem();
			item.view = view;
			item.layoutParams = lp;
			item.index = i;
			items.add(item);
			lastIndex = i;
			pendingScroll = 0;
		}
		// Initial focus is posted 100 ms later, and only when firstFocusable is set and at least
		// one view was built.
		if (firstFocusable && items.size() > 0)
			new Handler().postDelayed(new FirstItemFocusRunnable(this), 100L);
	}

	/**
	 * The first loop fills slots numColumn / 2 + 2 up to numColumn + 3 with selection and the
	 * indexes after it; the second fills the slots below, down to 0, with the indexes before it,
	 * each at top margin (slot - 2) * itemHeight. With numColumn 3 and itemHeight 190 the
	 * selection sits at 190, the same center offset getCenterFocusY uses, and the column holds 7
	 * items from -380 to 760.
	 */
	public void setAdapter(BaseAdapter baseAdapter, int selection)
	{
		View target;
		VerticalItem item;
		this.adapter = baseAdapter;
		LLog.d("VerticalScrollerView", " setAdapter = ");
		items.clear();
		removeAllViews();
		int index = selection - 1;
		target = null;
		// index starts one below selection so the first pass lands on it; without wrapping the
		// loop stops at the adapter's end.
		for (int slot = numColumn / 2 + 2; slot < numColumn + 4; slot++)
		{
			index++;
			index = wrapIndex(index);
			if (index == -1)
				break;
			View view = adapter.getView(index, null, this);
			addView(view);
			if (slot == numColumn / 2 + 2)
			{
				focusSeletion = index;
				target = view;
			}
			item = new VerticalItem();
			item.view = view;
			item.layoutParams = (LayoutParams) view.getLayoutParams();
			item.index = index;
			item.layoutParams.leftMargin = 0;
			item.layoutParams.topMargin = (slot - 2) * itemHeight;
			item.layoutParams.width = itemWidth;
			item.layoutParams.height = itemHeight;
			item.view.setLayoutParams(item.layoutParams);
			items.add(item);
			LLog.d("VerticalScrollerView", "====index = " + index
					+ "====topMargin = " + item.layoutParams.topMargin);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.setOnFocusChangeListener(new VerticalItemFocusListener(this,
					index));
			view.setOnClickListener(new ViewPositionClickListener(this, view, index));
		}
		for (int slot = numColumn / 2 + 2 - 1; slot >= 0; slot--)
		{
			// selection is reused as the running index, one step back per slot; without wrapping
			// the loop stops once it would go below 0.
			selection = wrapIndex(selection - 1);
			if (selection == -1)
				break;
			View view = adapter.getView(selection, null, this);
			addView(view);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			item = new VerticalItem();
			item.view = view;
			item.layoutParams = (LayoutParams) view.getLayoutParams();
			item.layoutParams.leftMargin = 0;
			item.layoutParams.topMargin = (slot - 2) * itemHeight;
			item.layoutParams.width = itemWidth;
			item.layoutParams.height = itemHeight;
			item.view.setLayoutParams(item.layoutParams);
			item.index = selection;
			LLog.d("VerticalScrollerView", "====index = " + selection
					+ "====topMargin = " + item.layoutParams.topMargin);
			items.addFirst(item);
			view.setFocusable(true);// 让每个item可以获得焦点
			view.setOnFocusChangeListener(new VerticalItemFocusListener(this,
					selection));
			view.setOnClickListener(new ItemPositionClickListener(this, view, selection));
		}

		// Focus is requested after 100 ms so the newly added views are laid out first. Nothing is
		// focused if the first index wrapped to -1.
		if (target != null)
			new Handler().postDelayed(new DelayedFocusRunnable(this, target), 100L);
	}

	public void setDestroy()
	{
		isActivityDestroy = true;
	}

	public void setFirstFocusable(boolean enable)
	{
		firstFocusable = enable;
	}

	/**
	 * The row argument becomes numColumn and column becomes numRow; startMargin and endMargin are
	 * recomputed from the new height and containerWidth.
	 */
	public void setItemParams(int row, int column, int width, int height)
	{
		numColumn = row;
		numRow = column;
		itemWidth = width;
		itemHeight = height;
		startMargin = (containerWidth - numColumn * height) / 2;
		endMargin = startMargin + (numColumn - 1) * height;
	}

	/**
	 * The item that has just taken focus: scrolls it onto the center line, recycling a row at the
	 * top or bottom on the way.
	 */
	public void setSelectItem(View view)
	{
		handleItemFocus(view);
	}

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		itemClickListener = listener;
	}

	public void setOnItemFocusChageListener(
			OnItemFocusChangeListener listener)
	{
		itemFocusListener = listener;
	}

	/**
	 * Stores the listener without passing it to View, so it is called from this class's
	 * dispatchKeyEvent, not through the framework's key listener path.
	 */
	@Override
	public void setOnKeyListener(View.OnKeyListener listener)
	{
		keyListener = listener;
	}

	/**
	 * Unlike setAdapter(BaseAdapter, int), this rebinds existing items instead of inflating views,
	 * and puts the selection at slot 4, top margin 2 * itemHeight. For more than 5 adapter items,
	 * items.get(slot) needs at least numColumn + 4 entries; for 5 or fewer, items.get(index) needs
	 * one entry per adapter index, as setAdapter(BaseAdapter) leaves them.
	 */
	public void setSelection(int selection)
	{
		needsFocus = true;
		View target = null;
		int indexCenter = selection - 1;

		LLog.d("VerticalScrollerView", " set selection ========== selection = "
				+ selection);
		removeAllViews();
		// Scroll is reset because every top margin below is rebuilt from 0.
		scrollTo(0, 0);
		for (int slot = 4; slot < numColumn + 4; slot++)
		{
			indexCenter++;
			// Small adapters do not wrap forward: with 4 items, selection 2 and numColumn 3, this
			// pass places 2 and 3 and stops at 4.
			if (adapter.getCount() <= 5)
			{
				if (indexCenter == adapter.getCount())
					break;
			}
			indexCenter = wrapIndex(indexCenter);
			VerticalItem item;
			if (adapter.getCount() <= 5)
				item = items.get(indexCenter);
			else
				item = items.get(slot);
			View view = item.view;
			addView(view);
			adapter.getView(indexCenter, view, this);
			if (slot == 4)
			{
				focusSeletion = selection;
				target = view;
			}
			item.view = view;
			item.layoutParams = (LayoutParams) view.getLayoutParams();
			item.index = indexCenter;
			item.layoutParams.leftMargin = 0;
			item.layoutParams.topMargin = (slot - 2) * itemHeight;
			item.layoutParams.width = itemWidth;
			item.layoutParams.height = itemHeight;
			item.view.setLayoutParams(item.layoutParams);
			LLog.d("VerticalScrollerView", "====index = " + indexCenter
					+ "====topMargin = " + item.layoutParams.topMargin);
			view.setOnFocusChangeListener(new VerticalItemFocusListener(this, indexCenter));
			view.setOnClickListener(new ItemClickHandler(this, view,indexCenter));
		}

		for (int slot = 3; slot >= 0; slot--)
		{
			int previous = selection - 1;
			// Nor backward: with the same 4 items this pass places 1 and 0 and stops when the
			// previous index would be -1.
			if (previous < 0 && adapter.getCount() <= 5)
				break;
			selection = wrapIndex(previous);
			VerticalItem verticalItem;
			if (adapter.getCount() <= 5)
				verticalItem = items.get(selection);
			else
				verticalItem = items.get(slot);
			View view1 = verticalItem.view;
			addView(view1);
			adapter.getView(selection, view1, this);
			verticalItem.view = view1;
			verticalItem.layoutParams = (LayoutParams) view1
					.getLayoutParams();
			verticalItem.layoutParams.leftMargin = 0;
			verticalItem.layoutParams.topMargin = (slot - 2) * itemHeight;
			verticalItem.layoutParams.width = itemWidth;
			verticalItem.layoutParams.height = itemHeight;
			verticalItem.view.setLayoutParams(verticalItem.layoutParams);
			verticalItem.index = selection;
			LLog.d("VerticalScrollerView", "====index = " + selection
					+ "====topMargin = " + verticalItem.layoutParams.topMargin);
			view1.setOnFocusChangeListener(new VerticalItemFocusListener(this,selection));
			view1.setOnClickListener(new ChildClickListener(this, view1, selection));
		}
		if (target != null)
			new Handler().postDelayed(new DeferredFocusRunnable(this, target), 100L);
	}

	/**
	 * Scrolls by the distance from the current scroll Y; the duration is the distance in pixels
	 * capped at 300, then doubled, so 190 px takes 380 ms and 500 px takes 600 ms. invalidate
	 * leads to computeScroll on the next draw, which drives the animation.
	 */
	public void startScrollY(int position)
	{
		int duration;
		LLog.d(
				"VerticalScrollerView",
				"yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy + distance = "
						+ position);
		if (Math.abs(position) > 300)
			duration = 300;
		else
			duration = Math.abs(position);
		mScroller.startScroll(0, getScrollY(), 0, position, duration * 2);
		invalidate();
	}
}
