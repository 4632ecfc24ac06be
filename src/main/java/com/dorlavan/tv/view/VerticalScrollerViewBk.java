/*
 * Places adapter views as absolutely positioned FrameLayout children and scrolls its own content
 * vertically with a linear Scroller. setAdapter(adapter) builds a grid of up to
 * (numColumn+4)*numRow views, numRow per line. setAdapter(adapter, position) instead builds one
 * column of up to numColumn+4 views around a default position. setSelection rebinds the views
 * already held in items to redraw that column around a new position, and refresh calls it with the
 * last selected position. Key events are swallowed while a scroll runs, and child click listeners
 * report to itemClickListener.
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

public class VerticalScrollerViewBk extends FrameLayout{

	/**
	 * Adapter position of the front entry in items in the grid layout. leftAdd lowers it and stops
	 * at 0.
	 */
	private int leftIndex;

	/**
	 * Adapter position of the last entry in items. setAdapter(adapter) leaves it at the last index
	 * built, and leftAdd lowers it together with leftIndex.
	 */
	private int rightIndex;
	
	/**静置布局，*/
	private int leftOffset;
	
	/**
	 * Derived with leftOffset from containerWidth, numColumn and itemHeight. Example: width 1000,
	 * numColumn 3 and itemHeight 190 give leftOffset (1000-570)/2 = 215 and rightOffset 215+2*190
	 * = 595.
	 */
	private int rightOffset;
	
	/**
	 * Read from itemColumnCount (default 4) by the two-argument constructor. It is the number of
	 * views side by side on one grid line, and the divisor for line and slot.
	 */
	private int numRow;
	/**
	 * Read from tabCount (default 1). The column layout places numColumn views from the default
	 * position downward.
	 */
	private int numColumn;
	private int itemWidth = 295, itemHeight = 190;
	/**
	 * Viewport width from attributes, 0 when absent. The other constructors never set it.
	 */
	private int containerWidth;
	/**
	 * Left margin of the first slot on each grid line, centring numRow items in containerWidth.
	 * Example: 1000 wide with 3 items of 295 gives (1000-885)/2 = 57.
	 */
	private int topMost;
	private boolean enabled=true;

	private BaseAdapter adapter;

	protected boolean isActivityDestroy;

	/**
	 * Linear Scroller started by startScrollY and stepped in computeScroll.
	 */
	protected Scroller mScroller;
	private int offset;
	private boolean ready = true;
	/**
	 * Set by requestFocus and setSelection, and cleared by LocationFocusRunnable after its delayed
	 * focus.
	 */
	boolean focusSuppressed = true;
	/**
	 * Package-private so the click listener classes can read it; they do nothing while it is null.
	 */
	OnItemClickListener itemClickListener;
	OnItemFocusChangeListener itemFocusListener;
	int locationY;

	/**
	 * Adapter position treated as selected. setAdapter(adapter, position) sets the wrapped
	 * default, setSelection sets its argument as given, and refresh re-applies it.
	 */
	public int focusSeletion;
	
	private OnFocusChangeListener focusListener= new EmptyFocusListener(this);
	/**
	 * When true, setAdapter(adapter) posts VerticalFirstFocusRunnable 200 ms later if it built at
	 * least one view.
	 */
	private boolean firstFocusable=true;
	
	/**
	 * Child records in on-screen order, front first. setSelection and leftAdd reuse these views
	 * instead of asking the adapter for new ones.
	 */
	LinkedList<VerticalChild> items;
	
	/**
	 * Reads no attributes, so numRow, numColumn and containerWidth stay 0 unless setItemParams
	 * sets the first two. Item size keeps 295 by 190.
	 */
	public VerticalScrollerViewBk(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The attributes go only to FrameLayout; the scorll attributes are not read.
	 */
	public VerticalScrollerViewBk(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	/**
	 * Only constructor that reads the scorll styleable. The offsets are derived before init, and
	 * the TypedArray is recycled after the last read.
	 */
	public VerticalScrollerViewBk(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.scorll, 0, 0);
		numRow = styledAttrs.getInteger(R.styleable.scorll_itemColumnCount, 4);
		numColumn = styledAttrs.getInteger(R.styleable.scorll_tabCount, 1);
		 itemWidth = styledAttrs.getDimensionPixelSize(R.styleable.scorll_item_width, 295);
		 itemHeight = styledAttrs.getDimensionPixelSize(R.styleable.scorll_item_height, 190);
		 containerWidth = styledAttrs.getDimensionPixelSize(R.styleable.scorll_viewport_width, 0);
		 leftOffset = (containerWidth - (numColumn*itemHeight))/2;
		 rightOffset = leftOffset+  (numColumn-1)*itemHeight;
		styledAttrs.recycle();
		init(context);
	}
	
	/**
	 * Wraps a position one step past either end: -1 becomes count-1 and count becomes 0. Values
	 * farther out are reset the same way, not taken modulo; with 10 items, -3 gives 9 and 12 gives
	 * 0. In-range values are returned unchanged.
	 */
	private int wrapIndex(int i) {
		if(i<0){
			i = adapter.getCount()-1;	
		}else if(i>adapter.getCount()-1){
			i = 0;
		}
		return i;
	}

	/**
	 * Shared by every constructor: items and the Scroller must exist before an adapter is set or a
	 * scroll is computed.
	 */
	private void init(Context context) {
		items = new LinkedList<VerticalChild>();
		mScroller = new Scroller(context, new LinearInterpolator());
	}

	/**
	 * Called during drawing. Each call moves the content to the Scroller's current Y and asks for
	 * another frame until the Scroller finishes, which animates startScrollY; X stays 0.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}
	
	/**
	 * While a scroll animation is unfinished, every key event is consumed, so key-driven focus
	 * moves wait until it ends.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(!mScroller.isFinished()){
			LLog.d("VerticalScrollerView", " +++11++++++++++++++++++ ");
			return true;
		}else{
			LLog.d("VerticalScrollerView", " +++++++++++++++++++++ ");
			return super.dispatchKeyEvent(event);
		}
	}
	
	/**
	 * Focuses the first entry in items whose left edge in the window is strictly greater than 0. A
	 * view at exactly x 0 is skipped, and focus is unchanged if none qualifies.
	 */
	public void getFocusFirst() {
		int itemLeft[] = new int[2];
	
		for (int i = 0; i < items.size(); i++) {
			View child = items.get(i).view;
			child.getLocationInWindow(itemLeft);
			if(itemLeft[0]>0){
				child.requestFocus();
				break;
			}
		}
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getItemWidth() {
		return itemWidth;
	}
	public int getNumColumn() {
		return numColumn;
	}
	public int getNumRow() {
		return numRow;
	}

	/**
	 * The flag is raised before delegating, whether or not focus is granted. The framework's
	 * result is returned unchanged.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		focusSuppressed = true;
		boolean requestFocus = super.requestFocus(direction, previouslyFocusedRect);
		LLog.d("VerticalScrollerView", " +++requestFocus +"+requestFocus+"++++++++ ");
		return requestFocus;
	}
	
	@Override
	public void requestChildFocus(View child, View focused) {
		LLog.d("VerticalScrollerView", " +++requestChildFocus++++++++ ");
		super.requestChildFocus(child, focused);
	}
	
	/**滚动到上面一时显示下面几列*/
	protected void leftAdd(int left_item_index) {
		LLog.d("VerticalScrollerView", " leftAdd indexColume = "+left_item_index/numRow+
									   " indexRow = "+  (numRow + left_item_index)%numRow+" rightIndex = "+rightIndex+"" +
									   		" leftIndex = "+leftIndex);
		// Nothing is added once the front item is adapter position 0.
		if(leftIndex -1 <0){
			return;
		}

		// Moves up to numRow views from the back of items to the front, one per pass, stopping
		// early at position 0. Both indices drop by one per moved view.
		for (int i = 0; i < numRow && leftIndex -1 >=0; i++) {
			
			rightIndex--;
			leftIndex--;
			// firstlp is read before the move, so each recycled view is placed relative to the
			// entry it will precede.
			LayoutParams firstlp = items.getFirst().layoutParams;
			VerticalChild item = items.removeLast();
			items.addFirst(item);
			LayoutParams lp = item.layoutParams;
			
			// A front item at the line's start (topMost) opens a new line one itemHeight higher at
			// the last slot; otherwise the item goes one itemWidth to the left on the same line.
			if(firstlp.leftMargin==topMost){
				// Example with itemHeight 190, itemWidth 295, numRow 3 and topMost 57: a front
				// item at left 57, top 190 puts the moved view at top 0, left 57+2*295 = 647.
				lp.topMargin = firstlp.topMargin-itemHeight;
				lp.leftMargin = topMost+(numRow-1)*itemWidth;
			}else{
				lp.topMargin = firstlp.topMargin;
				lp.leftMargin = firstlp.leftMargin-itemWidth;
			}
			lp.width = itemWidth;
			lp.height= itemHeight;
			
			item.view.setLayoutParams(lp);
			
			LLog.d("VerticalScrollerView", " leftAdd  firstlp.leftMargin = "+firstlp.leftMargin+" firstlp.topMargin = "+firstlp.topMargin);
			LLog.d("VerticalScrollerView", " leftAdd  lp.leftMargin = "+lp.leftMargin+" lp.topMargin = "+lp.topMargin);
			
			// The adapter must refill the given view in place, because its return value is
			// ignored.
			adapter.getView(leftIndex, item.view, this);
			// A fresh listener replaces the old one, so clicks report the new position.
			item.view.setOnClickListener(new VerticalChildClickListener(this,item,leftIndex));
		}
	}
	
	/**
	 * Rebuilds the column around focusSeletion through setSelection, so items must already hold
	 * the views built by setAdapter(adapter, position).
	 */
	public void refresh() {
		setSelection(focusSeletion);
		LLog.d(" focusSeletion  = "+focusSeletion);
	}
	
	/**
	 * Grid layout. Position i goes on line i/numRow at slot i%numRow. Example with numRow 3,
	 * itemWidth 295 and itemHeight 190: position 4 lands at top 190, left topMost+295.
	 */
	public void setAdapter(final BaseAdapter adapter) {
		this.adapter = adapter;
		leftIndex = 0;
		items.clear();
		removeAllViews();
		// The bound stops at the adapter count, so an empty adapter builds nothing; with numRow 0
		// the bound is 0 as well.
		for (int i = 0; i <(numColumn+4)*numRow && i!=this.adapter.getCount(); i++) {
			View child = this.adapter.getView(i, null, this);
			topMost = (containerWidth - (numRow*itemWidth))/2;
			addView(child);
			
			LLog.d("VerticalScrollerView", " topMost = "+topMost);
			
			final int index =  i/numRow;
			final int rowIndex =  (numRow+i)%numRow;
			
			LLog.d("VerticalScrollerView", " column = "+index+" row = "+rowIndex);
			// addView has already given the child FrameLayout params, so this cast matches.
			LayoutParams lp  = (LayoutParams) child.getLayoutParams();
			lp.topMargin = index*itemHeight;
			lp.width = itemWidth;
			lp.height= itemHeight;
			
			lp.leftMargin=topMost+rowIndex*itemWidth;
			child.setLayoutParams(lp);
			LLog.d("VerticalScrollerView", " lp.leftMargin ="+lp.leftMargin);	
				
			child.setFocusable(true);
			child.setOnFocusChangeListener(focusListener);
			child.setOnClickListener(new VerticalViewClickListener(this,child, i ));
			
			VerticalChild e = new VerticalChild();
			e.view = child;
			e.layoutParams = lp;
			items.add(e);
			
			rightIndex = i;
			offset = 0;
		}
		
		// The focus runnable is posted on a Handler bound to the calling thread's looper rather
		// than run immediately.
		if(firstFocusable && items.size() > 0){
			new Handler().postDelayed( new VerticalFirstFocusRunnable(this), 200);
		}
	}
	
	/**
	 * Column layout. The first loop places numColumn views from defaultPosition down at tops
	 * (i-2)*itemHeight for i from 4; the second puts up to four positions above it at tops 1, 0,
	 * -1 and -2 itemHeights. Example with 10 items, default 0, numColumn 3, itemHeight 190:
	 * positions 0, 1, 2 sit at 380, 570, 760 and 9, 8, 7, 6 at 190, 0, -190, -380.
	 */
	public void setAdapter(BaseAdapter adapter, int defaultPosition) {
		this.adapter = adapter;
		
		LLog.d("VerticalScrollerView", " setAdapter = ");
		items.clear();
		removeAllViews();
			
		int list_index = defaultPosition-1;
		int view_index = defaultPosition;
		View defaultView = null;
		for (int i = 4; i < numColumn+4; i++) {
			
			list_index++;
			// Adapters of at most five items end the column at the last item instead of wrapping
			// to position 0.
			if(adapter.getCount()<=5 && list_index == adapter.getCount()){
				break;
			}
			// Larger adapters step past the end back to 0 and continue from there.
			list_index = wrapIndex(list_index);
			
			View child = adapter.getView(list_index, null, this);
			addView(child);
			
			// The first pass holds the default position: its view is the one to focus, and
			// focusSeletion takes its wrapped position.
			if(i == 4){
				defaultView = child;
				focusSeletion = list_index;
			}
			
			child.setFocusable(true);
			child.setFocusableInTouchMode(true);
			
			VerticalChild e = new VerticalChild();
			e.view = child;
			e.layoutParams = (LayoutParams) child.getLayoutParams();
			items.add(e);
			
			e.layoutParams.leftMargin=0;
			e.layoutParams.topMargin = (i-2)*itemHeight;
			e.layoutParams.width = itemWidth;
			e.layoutParams.height= itemHeight;
			e.view.setLayoutParams(e.layoutParams);
			e.position = list_index;
			
			LLog.d("VerticalScrollerView", "====index = "+list_index+"====topMargin = "+e.layoutParams.topMargin);
			
			child.setFocusable(true);
			child.setOnFocusChangeListener(focusListener);
			child.setOnClickListener(new VerticalItemClickListener(this, child, list_index ));
		}
		
		for (int i = 3; i >=0 ; i--) {
			
			view_index--;
			
			// Small adapters stop at position 0 rather than wrapping to the last item. Larger ones
			// turn -1 into count-1.
			if(view_index<0&& adapter.getCount()<=5){
				break;
			}
			view_index = wrapIndex(view_index);
			View child = adapter.getView(view_index, null, this);
			addView(child);
			child.setFocusable(true);
			child.setFocusableInTouchMode(true);
			
			VerticalChild e = new VerticalChild();
			e.view = child;
			e.layoutParams = (LayoutParams) child.getLayoutParams();
			e.layoutParams.leftMargin=0;
			e.layoutParams.topMargin = (i-2)*itemHeight;
			e.layoutParams.width = itemWidth;
			e.layoutParams.height= itemHeight;
			e.view.setLayoutParams(e.layoutParams);
			e.position = view_index;
			
			LLog.d("VerticalScrollerView", "====index = "+view_index+"====topMargin = "+e.layoutParams.topMargin);
			// addFirst keeps items in top-to-bottom order, since this loop walks upward.
			items.addFirst(e);
			
			child.setFocusable(true);
			child.setOnFocusChangeListener(focusListener);
			child.setOnClickListener(new VerticalRowClickListener(this, child, view_index ));
		}
		
		// The default view gets focus after a delay, once layout has run. There is none when the
		// first loop breaks at once (an empty adapter, or a small one's count as defaultPosition).
		if(defaultView != null)
			new Handler().postDelayed( new LocationFocusRunnable(this, defaultView), 100);
	}
	
	public void setDestroy() {
		isActivityDestroy = true;
	}
	
	public void setFirstFocusable(boolean firstFocusable) {
		this.firstFocusable = firstFocusable;
	}
	
	/**
	 * Replaces the sizes and recomputes both offsets from the current containerWidth. Children
	 * already placed keep their positions until an adapter is set again.
	 */
	public void setItemParams(int numColumn, int numRow, int itemWidth, int itemHeight) {
		this.numColumn = numColumn;
		this.numRow = numRow;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		
		leftOffset = (containerWidth - (this.numColumn*itemHeight))/2;
		rightOffset = leftOffset+  (this.numColumn-1)*itemHeight;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	public void setOnItemFocusChageListener(OnItemFocusChangeListener listener){
		this.itemFocusListener = listener;
	}
	
	/**
	 * Redraws the column around selection with the same top offsets as setAdapter(adapter,
	 * position). It reuses the views in items, rebinding each through adapter.getView(position,
	 * view, this) and re-adding it.
	 */
	public void setSelection(int selection) {
		focusSuppressed = true;
		View defaultView = null;
		int list_index = selection-1;
		int view_index = selection;
		final int items_count = numColumn+4;
		

		LLog.d("VerticalScrollerView", " set selection ========== selection = "+selection);
		
		// All children are removed and the scroll reset to 0, so the reused views are re-added at
		// fixed offsets from the top.
		removeAllViews();
		scrollTo(0, 0);
		for (int i = 4; i < items_count; i++) {
			
			list_index++;
			if(adapter.getCount()<=5 && list_index == adapter.getCount()){
				break;
			}
			list_index = wrapIndex(list_index);
			
			VerticalChild e = null;
			// Small adapters pick the record by adapter position. Larger ones pick it by slot i,
			// which matches the top-to-bottom order setAdapter(adapter, position) left in items.
			if(adapter.getCount()<=5){
				e = items.get(list_index);
			}else{
				e = items.get(i);
			}
			View child = e.view;
			addView(child);
			// The adapter must fill the given view in place; its return value is dropped.
			adapter.getView(list_index, child, this);
			
			if(i == 4){
				defaultView = child;
				// Stores selection as passed, not the wrapped list_index.
				focusSeletion = selection;
			}
			
			e.view = child;
			e.layoutParams = (LayoutParams) child.getLayoutParams();

			e.layoutParams.leftMargin=0;
			e.layoutParams.topMargin = (i-2)*itemHeight;
			e.layoutParams.width = itemWidth;
			e.layoutParams.height= itemHeight;
			e.view.setLayoutParams(e.layoutParams);
			e.position = list_index;
			
			LLog.d("VerticalScrollerView", "====index = "+list_index+"====topMargin = "+e.layoutParams.topMargin);
			child.setOnClickListener(new BkItemClickListener(this, child, list_index ));
		}
		
		for (int i = 3; i >=0 ; i--) {
			
			view_index--;
			
			if(view_index<0&& adapter.getCount()<=5){
				break;
			}
			view_index = wrapIndex(view_index);
			
			VerticalChild e = null;
			if(adapter.getCount()<=5){
				e = items.get(view_index);
			}else{
				e = items.get(i);
			}
			View child = e.view;
			addView(child);
			adapter.getView(view_index, child, this);
			
			e.view = child;
			e.layoutParams = (LayoutParams) child.getLayoutParams();
			e.layoutParams.leftMargin=0;
			e.layoutParams.topMargin = (i-2)*itemHeight;
			e.layoutParams.width = itemWidth;
			e.layoutParams.height= itemHeight;
			e.view.setLayoutParams(e.layoutParams);
			e.position = view_index;
			
			LLog.d("VerticalScrollerView", "====index = "+view_index+"====topMargin = "+e.layoutParams.topMargin);

			child.setOnFocusChangeListener(focusListener);
			child.setOnClickListener(new BkRowClickListener(this, child, view_index ));
		}
		
		// defaultView stays null if the first loop breaks at once, which is the case when a small
		// adapter's selection equals its count; then nothing takes focus.
		if(defaultView != null){
			// Focus is requested now and once more after 100 ms through VerticalFocusRunnable.
			defaultView.requestFocus();
			new Handler().postDelayed( new VerticalFocusRunnable(this, defaultView), 100);
		}
	}
	
	/**
	 * Scrolls y pixels from the current Y for |y| ms, capped at 300, so y -120 takes 120 ms and y
	 * 500 takes 300 ms. invalidate starts the computeScroll cycle.
	 */
	public void startScrollY(int y) {
		LLog.d("VerticalScrollerView", "yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy + distance = "+y);
		int duration = 300;
		duration = Math.abs(y)>300?300:Math.abs(y);
		mScroller.startScroll(0, getScrollY(), 0, y, duration);
		invalidate();
		
	}

	/**
	 * Receives the scroller, the clicked child and the adapter position bound when the child's
	 * click listener was attached.
	 */
	public interface OnItemClickListener {

		void onItemClick(View scrollerView, View view, int position);

	}

	public interface OnItemFocusChangeListener {
		void onItemFocusChange(View scrollerView, View view, int position, boolean hasFocus);
	}
}
