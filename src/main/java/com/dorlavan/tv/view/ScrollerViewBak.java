/*
 * Lays out a BaseAdapter's items as a horizontally scrolling grid of columns, each holding
 * rowCount views placed by FrameLayout left and top margins, and reuses a window of views instead
 * of one view per item. setAdapter creates up to (numColumn+4)*rowCount views, or every item after
 * setAdapterAll, and records the bound adapter range in leftIndex and rightIndex. When a focused
 * view passes a focus margin, adjustToFocus scrolls through startScrollX and, if the far column is
 * off screen, leftAdd or rightAdd moves one column to the other end and rebinds it with
 * adapter.getView. setSelection rebinds the whole window around a position, and
 * getChildDrawingOrder draws the focused child last.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class ScrollerViewBak extends FrameLayout {

    static final String logTag = LLog.makeTag(ScrollerViewBak.class);
    /**
     * Visible column count; the attribute constructor adds 4 to it after computing the focus
     * margins, so the view window then spans the attribute value plus 8 columns.
     */
    private int numColumn;
    /**
     * Items per column and the divisor of every column/row split, so it must be at least 1.
     */
    public int rowCount;
    /**
     * X of the first visible column when numColumn columns are centred in screenWidth; e.g.
     * screenWidth 1280, 4 columns of 295 gives (1280-1180)/2 = 50, and rightFocusMargin, the left
     * edge of the last visible column, is 50 + 3*295 = 935.
     */
    private int leftFocusMargin;
    private int rightFocusMargin;
    private int itemWidth = 295;
    private int itemHeight = 190;
    private View.OnKeyListener keyListener;
    private int screenWidth;
    /**
     * -1 means not yet measured; adjustToFocus fills both bounds from the view's global visible
     * rect on its first call and reuses them afterwards.
     */
    private int parentLeft = -1;
    private int parentRight = -1;
    /**
     * Added to the height of row-0 items and to the top margin of the other rows, but only when
     * isAddHeight is true.
     */
    private int extraHeight = 35;
    public boolean isAddHeight = false;
    OnItemClickListener itemClickListener;
    OnItemFocusChangeListener itemFocusChangeListener;
    private Handler handler = new Handler();
    public HashMap<Integer, Integer> indexMap = null;
    /**
     * setSelection removes every view held here from the layout and clears the map before
     * rebinding.
     */
    public HashMap<Integer, View> lineViewMap = new HashMap<Integer, View>();
    BaseAdapter adapter;
    /**
     * Moves by rowCount on every startScrollX call, whatever the distance, and returns to 0 in
     * setAdapter.
     */
    private int firstViewIndex;
    /**
     * Set by setAdapterAll so that setAdapter creates a view for every adapter item instead of a
     * bounded window.
     */
    private boolean showAll;
    private DataSetObserver adapterObserver = new ScrollerBakDataObserver(this);
    /**
     * Ordered window of reused views; after setAdapter, setSelection, leftAdd or rightAdd, entry k
     * is bound to adapter position leftIndex + k.
     */
    LinkedList<ScrollerItem> items;
    /**
     * When false, startScrollX jumps with scrollBy instead of animating through mScroller.
     */
    private boolean useScroller;
    protected Scroller mScroller;

    // Scrolls so the focused view stays inside the focus margins, recycling columns at the edges when needed.
    private void adjustToFocus(View view) {
        // Measured once only; later calls reuse the cached bounds, and the other reads here only
        // feed the log.
        if (parentLeft == -1) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            parentLeft = rect.left;
            parentRight = rect.right;
            LLog.d(logTag, rect.toShortString());
            view.getGlobalVisibleRect(rect);
            LLog.d(logTag, rect.toShortString());
            int location[] = new int[2];
            getLocationInWindow(location);
            LLog.d(logTag, " ### " + location[0]);
        } 
        int location[] = new int[2];
        view.getLocationInWindow(location);
        LLog.d(logTag, location[0] + "onFocusChange  marginLeftMin " + leftFocusMargin + " parent location = " + parentLeft);
        // The focused view's x in window coordinates, compared against the cached parent bounds
        // plus the focus margins.
        int left = location[0];
        
        try {
            // Left edge crossed: the first item of the last column is checked, and if it sits
            // beyond rightFocusMargin plus one item it is off screen and can be moved to the
            // front.
            if (left < parentLeft + leftFocusMargin) {
                LLog.d(logTag, " mChilds.size()-row= " + (items.size() - rowCount));
                items.get((items.size() - rowCount)).view.getLocationInWindow(location);
                LLog.d(logTag, "leftAdd location[0] = " + location[0]);
                if (location[0] > itemWidth + rightFocusMargin) {
                    leftAdd(items.indexOf(view));
                }
                // Negative distance that puts the view on the left focus margin; e.g. parentLeft
                // 0, margin 50, view at 20 scrolls by -30.
                startScrollX(left - leftFocusMargin - parentLeft);
                LLog.d(logTag, "+++++-----------+++++++");
            } else if (left > parentRight - itemWidth - leftFocusMargin) {
                items.get((rowCount - 1)).view.getLocationInWindow(location);
                if (location[0] < leftFocusMargin - itemWidth) {
                    rightAdd(items.indexOf(view));
                }
                // Puts the view on rightFocusMargin; e.g. parentLeft 0, rightFocusMargin 935, view
                // at 1230 scrolls by 295, one column.
                startScrollX(left - rightFocusMargin - parentLeft);
                LLog.d(logTag, "+++++++++++++");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Children in the order they were added through addView; getFocusViewInChilder uses these
     * positions as drawing indices.
     */
    private ArrayList<View> childViews = new ArrayList<View>();

 

    
	/**
	 * Returns the position of the first child that has or contains focus, or 0 when none does, so
	 * child 0 then counts as focused.
	 */
	private int getFocusViewInChilder(){
        for (int i=0; i< childViews.size(); i++){
            View view = childViews.get(i);
            if (view.hasFocus()){
                return i;
            }
        }
        return 0;
    }

    
    /**
     * The shorter ViewGroup.addView overloads route here, so every added child is appended to
     * childViews, at the end whatever index was passed.
     */
    @Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		childViews.add(child);
	}

    /**
     * While the Scroller runs, applies its current x and posts an invalidate so the next frame
     * calls this again; any exception is ignored.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        try {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                postInvalidate();
            }
        } catch (Exception e) {
        }
    }
	
	/**
	 * focusedIndex must be fresh before super.dispatchDraw, which calls getChildDrawingOrder; the
	 * flag is reset afterwards so the next pass starts unshifted.
	 */
	@Override
    protected void dispatchDraw(Canvas canvas) {
	    focusedIndex = getFocusViewInChilder();
	    LLog.d("TAG", " dispatchDraw focus " + focusedIndex);
	        super.dispatchDraw(canvas);
	    
	    reorderFocusLast = false;
    }
	
	/**
	 * Window slot that setSelection matched to the selection and later hands to the delayed focus
	 * runnable.
	 */
	int focusIndex;
	
	public void requestFocusFirstDelay() {
        // Posted with a 30 ms delay on the view's Handler.
        handler.postDelayed(new FocusFirstRunnable(this), 30);
    }
	
	public void select(int index){
	    // index is an adapter position; one outside the recycled window is re-centred by
	    // setSelection.
	    if (index < 0 || index >= adapter.getCount()){
            // Unlike setSelection, which shows a Toast and returns, an out-of-range index throws
            // here.
            throw new RuntimeException("selection <0 || selection >= mAdapter.getCount()");
	    }   
	    if (index < leftIndex || index >= leftIndex + items.size()){
	        setSelection(index);
	        return;
	    }
	    // Window entries are offset by leftIndex, so adapter position index sits at entry index -
	    // leftIndex.
	    View view = items.get(index - leftIndex).view;
        
        adjustToFocus(view);
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LLog.d(logTag, " dispatchKeyEvent()");
        // Every key is consumed while the scroll animation runs, so focus cannot move until it
        // ends.
        if (!mScroller.isFinished()){
            return true;
        }
        if (keyListener != null){
            // The stored listener sees every key first, with a null view; a true result stops
            // normal dispatch.
            if (keyListener.onKey(null, event.getKeyCode(), event)){
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
	/**
	 * When true, setAdapter posts a first-focus runnable 100 ms after building views.
	 */
	private boolean firstFocusable = true;

	public void setFirstFocusable(boolean firstFocusable) {
		this.firstFocusable = firstFocusable;
	}
	
	

	public void setAdapterAll(BaseAdapter adapter){
	    // Must be set before setAdapter runs so that every item gets a view; the window then spans
	    // positions 0 to count-1.
	    showAll = true;
	    setAdapter(adapter);
	    leftIndex = 0;
	    rightIndex = adapter.getCount()-1;
	}

	/**
	 * Duration in ms equals the distance in px, capped at 300; e.g. 120 px takes 120 ms and -500
	 * px takes 300 ms. With the linear interpolator this is a constant 1 px/ms.
	 */
	public void startScrollX(int scrollMargin) {
	    int duration = 300;
	    if (Math.abs(scrollMargin) <= 300){
	        duration = Math.abs(scrollMargin);
	    } 
	    if (useScroller){
	        mScroller.startScroll(getScrollX(), 0, scrollMargin, 0, duration);
	    }else {
	        scrollBy(scrollMargin, 0);
	    }
        
        // A zero distance counts as a forward move.
        if (scrollMargin < 0) {
            firstViewIndex -= rowCount;
        } else {
            firstViewIndex += rowCount;
        }
        LLog.d(logTag, " firstViewIndex = " + firstViewIndex);
        invalidate();
    }
	
	// Moves the last column of recycled views in front of the first one and binds the preceding adapter items.
	protected void leftAdd(int position) {
        // The column and row are only logged; the column moved is always the last one in the
        // window.
        int indexColume = position / rowCount;
        int indexRow = (rowCount + position) % rowCount;
        LLog.d(logTag, " leftAdd indexColume = " + indexColume + " indexRow = " + indexRow
                + " rightIndex = " + rightIndex + " leftIndex = " + leftIndex);
        // Nothing to do when the window already starts at adapter position 0.
        if (leftIndex - 1 < 0) {
            return;
        }
        for (int i = 0; i < rowCount; i++) {
            // Checked per item, so near position 0 only part of a column is moved.
            if (leftIndex - 1 < 0) {
                continue;
            }
            rightIndex --;
            leftIndex --;
            
            // Read before the move, so each new item is placed relative to the item that was first
            // before it.
            FrameLayout.LayoutParams firstlp = items.getFirst().layoutParams;
            ScrollerItem first = items.removeLast();
            first.index = leftIndex;
            items.addFirst(first);
            
            FrameLayout.LayoutParams lp = first.layoutParams;
            LLog.d(logTag, "i=" + i + ";firstlp.topMargin=" + firstlp.topMargin);
            // If the current first item is in row 0, the new item goes to the bottom row of the
            // column to its left; otherwise it goes one row up in the same column. E.g. rowCount
            // 2, height 190, first at (345, 0): step 0 gives (50, 190), step 1 gives (50, 0).
            if (firstlp.topMargin == 0) {
                lp.leftMargin = firstlp.leftMargin - itemWidth;
                if(isAddHeight){
                	lp.topMargin = ((rowCount - 1) * itemHeight) + extraHeight;
                }else{
                	lp.topMargin = ((rowCount - 1) * itemHeight);
                }
            } else {
                lp.leftMargin = firstlp.leftMargin;
                lp.topMargin = firstlp.topMargin - itemHeight;
            }
            // With isAddHeight the top-row item would land at extraHeight (225-190 = 35), so it is
            // forced back to 0 to match setAdapter's layout.
            if(i == rowCount - 1 && isAddHeight){
            	lp.topMargin = 0;
            }
            lp.width = itemWidth;
            if (i == rowCount - 1) {
            	if(isAddHeight){
            		lp.height = itemHeight + extraHeight;
            	}else{
            		lp.height = itemHeight;
            	}
            } else {
                lp.height = itemHeight;
            }
            first.view.setLayoutParams(lp);
            LLog.d(logTag, " leftAdd  firstlp.leftMargin = " + firstlp.leftMargin + " firstlp.topMargin = " + firstlp.topMargin);
            LLog.d(logTag, " leftAdd  lp.leftMargin = " + lp.leftMargin + " lp.topMargin = " + lp.topMargin);
            // The return value is ignored, so the adapter must bind data into the view it is
            // given.
            adapter.getView(leftIndex, first.view, this);
            
            int index = leftIndex;
            // Replaced with the new adapter position because the old listeners hold the position
            // the view had before.
            first.view.setOnFocusChangeListener(new ScrollerItemFocusListener(this, index));
            first.view.setOnClickListener(new ScrollerBakEntryClickListener(this, first, index));
        }
    }

    int focusedIndex = 0;
    boolean reorderFocusLast = false;
	
    /**
     * Returning false reports that no descendant took focus, so this path never hands focus to a
     * child.
     */
    @Override
	protected boolean onRequestFocusInDescendants (int direction, Rect previouslyFocusedRect){
        LLog.d(logTag,  "Descendants");
        LLog.d(logTag,direction + "");
        if (previouslyFocusedRect != null)
            LLog.d(logTag, previouslyFocusedRect.toShortString());
        return false;
    }
   

    @Override
    public void removeAllViews() {
        // Cleared alongside the children so that focus lookup positions stay aligned with drawing
        // indices.
        childViews.clear();
        super.removeAllViews();
    }

	public void requestFocusLast(){
	    // Throws if the window is empty.
	    items.getLast().view.requestFocus();
	}
	
	/**
	 * Recomputes both focus margins, unlike setNumRow and setColumnCount, but leaves existing
	 * views where they are, so the new sizes apply only to layouts done later.
	 */
	public void setItemParams(int numColumn, int numRow, int width, int height){
	    this.numColumn = numColumn;
	    this.rowCount = numRow;
	    this.itemWidth = width;
	    this.itemHeight = height;
	    leftFocusMargin = (screenWidth - numColumn * width) / 2;
        rightFocusMargin = leftFocusMargin + (numColumn - 1) * itemWidth;
	}

    /**
     * Adapter position of the first window entry; throws if the window is empty.
     */
    public int getFirstPostion(){
        return items.getFirst().index;
    }
    
    public int getLastPostion(){
        return items.getLast().index;
    }
    
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (previouslyFocusedRect!= null){
            LLog.d(logTag, "requestFocus direction " + direction + previouslyFocusedRect.toShortString());
        }else {
            LLog.d(logTag, "requestFocus direction " + direction + null);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }
    
    /**
     * X of window column 0 as computed in setSelection's second path.
     */
    private int leftMost;

    public void setDestroy(){
        isActivityDestroy = true;
    }
    protected boolean isActivityDestroy;
    
    public void setSelection(int selection) {
        if (adapter == null){
            return;
        }
        if (selection < 0 || selection >= adapter.getCount()) {
            LLog.d("TAG", "selection <0 || selection >= mAdapter.getCount()");
            Toast
                    .makeText(getContext(), "selection <0 || selection >= mAdapter.getCount()",
                            Toast.LENGTH_SHORT).show();
            return;
        }
        // For non-negative selection the row is selection % rowCount; adding rowCount first does
        // not change it.
        int selectionColume = selection / rowCount;
        int selectionRow = ((rowCount + selection) % rowCount);

        // First path: the whole adapter fits in the window, so entries still match positions from
        // setAdapter and only the scroll offset changes.
        if (adapter.getCount() <= (numColumn +4) * rowCount) {
            int location[] = new int[2];
            int position = rowCount * selectionColume + selectionRow;
            items.get(position).view.getLocationInWindow(location);
            // Scroll offset that puts the selected item on the left focus margin.
            int scrollMargin = getScrollX() + location[0]
                    - leftFocusMargin - parentLeft;
            // Clamped to content width minus visible width; e.g. 20 items, 2 rows, width 295, 4
            // columns gives 10*295 - 4*295 = 1770.
            if (scrollMargin > adapter.getCount() * itemWidth / rowCount
                    - numColumn * itemWidth) {
                scrollMargin = adapter.getCount() * itemWidth / rowCount
                        - numColumn * itemWidth;
            }
            if (scrollMargin < 0) {
                scrollMargin = 0;
            }
            scrollTo(scrollMargin, 0);
            final int index = rowCount * selectionColume + selectionRow;
            // Delayed 50 ms so the focus request comes after the scroll.
            handler.postDelayed(new ScrollerBakIndexFocusRunnable(this, index), 50);

            LLog.d("TAG", "getwidth() = " + getMeasuredWidth() + " location " + location[0]);
            LLog.d("TAG", "selectedColume = " + selectionColume + " columnCount " + numColumn);

            return;
        }
        
        int indexColume = selection / rowCount;
        int indexRow = ((rowCount + selection) % rowCount);
        LLog.d(logTag, " selectionColume = " + selectionColume + " indexRow = " + indexRow);
        int showFlag = 0;
        int columnCount = adapter.getCount() / rowCount;
        // Second path, selection within the window's width of the last column: the window is set
        // to end at the last adapter item.
        if (columnCount - indexColume < (numColumn+4)) {
            leftIndex = adapter.getCount() - (numColumn +4) * rowCount;
            int leftRow = (leftIndex + rowCount) % rowCount;
            LLog.d(logTag, "222222222222222222 leftRow = " + leftRow);
            // When leftIndex is not on a column boundary, showFlag 1 puts entry 0 alone in the
            // bottom row of an extra column on the left; e.g. 25 items, 2 rows, 16-view window
            // gives leftIndex 9 and showFlag 1.
            if(leftRow == 0){
                leftMost = leftFocusMargin - (numColumn -1) * itemWidth;
                showFlag = 0;
            }else{
                leftMost = leftFocusMargin - (numColumn) * itemWidth;
                showFlag = 1;
            }
            LLog.d(logTag, " leftIndex = " + leftIndex + " leftMost = " + leftMost + "focusindex = " + focusIndex);
        } else {
            // Otherwise up to two columns are kept left of the selection's column so that it lands
            // on leftFocusMargin.
            if(indexColume < 2){
                leftIndex = 0;
                leftMost = leftFocusMargin - itemWidth * indexColume;
            }else{
                leftMost = leftFocusMargin - itemWidth * 2;
                leftIndex = (indexColume - 2) * rowCount;
            }
            LLog.d(logTag, " leftIndex = " + leftIndex + " leftMost = " + leftMost + "focusindex = " + focusIndex);
        }
        rightIndex = 0;
        
        LLog.d(logTag, " getScrollX = " + getScrollX());
        // Margins below are absolute, so the scroll is reset before they are set.
        scrollTo(0, 0);
        LLog.d(logTag, " scrollTo = " + getScrollX());
        
        if(lineViewMap.size() > 0){
			Iterator iterator = lineViewMap.keySet().iterator(); 
			while(iterator.hasNext()){   
			     Integer key = (Integer) iterator.next();
			     View lineView = lineViewMap.get(key);
			     removeView(lineView);
			}
			lineViewMap.clear();
		}
        // Rebinds each entry to adapter position leftIndex + i; the loop stops at the adapter end
        // or when the window runs out of entries.
        for (int i = 0; i < (numColumn+4) * rowCount; i++) {
            if (i == adapter.getCount()) {
                break;
            }
            if (rightIndex + 1 >= adapter.getCount()) {
                break;
            }
            
            if (i >= items.size()){
                break;
            }
            LLog.d(logTag, "--i=" + i + ";mChilds.size=" + items.size());
            View view = items.get(i).view;
         
            int indexColume2, indexRow2;
            if(showFlag != 0){
                // For i = 0, (i - 1) / rowCount truncates to 0 and the row becomes rowCount - 1,
                // the bottom row; from i = 1 on, leftMost is moved one column right.
                indexColume2 = (i - 1) / rowCount;
                indexRow2 = ((rowCount + i - 1) % rowCount);
                if(i == 1){
                    leftMost += itemWidth;
                }
            }else{
                indexColume2 = i / rowCount;
                indexRow2 = ((rowCount + i) % rowCount);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
                    .getLayoutParams();
            lp.leftMargin = leftMost + indexColume2 * itemWidth;
            lp.width = itemWidth;
            // Row 0 gets the extra height, while the other rows are pushed down by it, matching
            // the layout in setAdapter.
            if(indexRow2 == 0){
            	if(isAddHeight){
            		lp.height = itemHeight + extraHeight;
            	}else{
            		lp.height = itemHeight;
            	}
                lp.topMargin = indexRow2 * itemHeight;
            }else{
            	lp.height = itemHeight;
            	if(isAddHeight){
                    lp.topMargin = indexRow2 * itemHeight + extraHeight;
                }else{
                    lp.topMargin = indexRow2 * itemHeight;
                }
            }

            view.setLayoutParams(lp);

            LLog.d(logTag, " indexColume = " + indexColume2 + " lp.leftMargin = "
                    + lp.leftMargin + ";lp.topMargin=" + lp.topMargin + ";height=" + lp.height);

            int ii = leftIndex + i;
            LLog.d(logTag, " ii = " + ii + " selection = " + selection);
            // If no entry matches, focusIndex keeps whatever value it had before.
            if (ii == selection) {
                focusIndex = i;
            }
            view.setOnFocusChangeListener(new ScrollerItemFocusListener(this, ii));
            view.setOnClickListener(new ScrollerBakRowClickListener(this, view, ii));

            // The return value is ignored; the adapter must rebind the passed view.
            adapter.getView(ii, view, this);
            items.get(i).index = ii;
                    rightIndex = ii;
        }
        if (columnCount - indexColume < (numColumn+4)){
        	if(showFlag != 0){
            	leftMost -= 4 * itemWidth;
        	}else{
        		leftMost -= 3 * itemWidth;
        	}
        }else if(indexColume >= 2){
        	leftMost -= (indexColume - 2)  *itemWidth;
        }
        LLog.d(logTag, " leftIndex = " + leftIndex + " rightIndex = " + rightIndex + " leftMost = "
                + leftMost + " focusindex = " + focusIndex);
        
        // Focuses the matched entry 50 ms later, after the layout changes.
        handler.postDelayed(new ScrollerBakIndexFocusRunnable(this, focusIndex), 50);
    }

    /**
     * Adapter positions bound to the last and first window entries; leftAdd and rightAdd shift
     * both by one per moved item.
     */
    private int rightIndex;
	private int leftIndex;

    /**
     * Unlike setItemParams, this does not recompute the focus margins.
     */
    public void setNumRow(int numRow) {
        rowCount = numRow;
    }
    

    public void setColumnCount(int columnCount) {
        this.numColumn = columnCount;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * The item that has just taken focus: scrolls it inside the focus margins.
     */
    public void setSelectItem(View view) {
        adjustToFocus(view);
    }

    public void setOnItemFocusChageListener(OnItemFocusChangeListener changeListener){
        itemFocusChangeListener = changeListener;
    }

    /**
     * Captures the listener for dispatchKeyEvent instead of registering it on the View.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        keyListener = l;
    }


	
    public interface OnItemClickListener {
        void onItemClick(View parent, View view, int position);
    }
    
    public interface OnItemFocusChangeListener{
        void onItemFocusChange(View parent, View view, int position, boolean hasFocus);
    }
    
    public ScrollerViewBak(Context context) {
        super(context);
        init(context);
    }

    /**
     * Reads grid sizes from the scorll attributes; screenWidth is set only by this constructor.
     */
    public ScrollerViewBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.scorll, 0,
                    0);
            numColumn = ta.getInteger(R.styleable.scorll_itemColumnCount, 4);
            rowCount = ta.getInteger(R.styleable.scorll_tabCount, 1);
            itemWidth = ta.getDimensionPixelSize(R.styleable.scorll_item_width, 123);
            itemHeight = ta.getDimensionPixelSize(R.styleable.scorll_item_height, 256);
            screenWidth = ta.getDimensionPixelSize(R.styleable.scorll_viewport_width, 1280);

            // Margins use the attribute column count before the +4; e.g. defaults 4 columns, width
            // 123, screen 1280 give (1280-492)/2 = 394 and 394 + 3*123 = 763.
            leftFocusMargin = (screenWidth - numColumn * itemWidth) / 2;
            rightFocusMargin = leftFocusMargin + (numColumn - 1) * itemWidth;
            numColumn += 4;
            ta.recycle();
            init(context);
        } catch (Exception e) {
        }

	}

    /**
     * Attributes are not read here, so the field defaults apply.
     */
    public ScrollerViewBak(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
        // Needed for getChildDrawingOrder to be consulted at all.
        setChildrenDrawingOrderEnabled(true);
        items = new LinkedList<ScrollerItem>();
        mScroller = new Scroller(context, new LinearInterpolator());
    }
    
    /**
     * Focuses the first entry whose window x is not left of this view's, i.e. the first not
     * scrolled off the left edge; does nothing if none qualifies.
     */
    public void requestFocusFirst(){
        int location[] = new int[2];
        int location2[] = new int[2];
        for (int i=0; i< items.size(); i++){
            View view = items.get(i).view;
            view.getLocationInWindow(location);
            getLocationInWindow(location2);
            if (location[0] >= location2[0]){
                view.requestFocus();
                return;
            }
        }
    }
    
    public boolean isScrolling(){
        return !mScroller.isFinished();
    }
    
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getNumRow() {
        return rowCount;
    }
    
    public int getItemWidth(){
    	return itemWidth;
    }
    
    public int getItemHeight(){
    	return itemHeight;
    }
    
    /**
     * For the attribute constructor this includes the extra 4.
     */
    public int getNumColumn() {
        return numColumn;
    }
    
    public int getLeftFocusMargin() {
        return leftFocusMargin;
    }
    
    public int getRightFocusMargin() {
        return rightFocusMargin;
    }
    
    // Drawing order that moves the focused child to the end so it is drawn on top.
    protected int getChildDrawingOrder(int childCount, int i){
        // Once i reaches focusedIndex, later positions draw the next child; e.g. 5 children with
        // focus 2 draw 0, 1, 3, 4, 2. A focused last child keeps the identity order.
        if (i == focusedIndex && i < childCount-1){
            reorderFocusLast = true;
        }
        int m;
        if (reorderFocusLast){
            m = i+1;
            if (m == childCount){
                LLog.d("TAG", " getChildDrawingOrder focus "+ focusedIndex +" i "+ i + " m "+ focusedIndex);
                return focusedIndex;
            }
        }else {
            m = i;
        }
        LLog.d("TAG", childCount+" getChildDrawingOrder focus "+ focusedIndex +" i "+ i + " m "+m);
        return m;
    }
    
    // Moves the first column of recycled views behind the last one and binds the following adapter items.
    private void rightAdd(int position) {
        int indexColume = position / rowCount;
        int indexRow = ((rowCount + position) % rowCount);
        LLog.d(logTag, "rightAdd indexColume = " + indexColume + " indexRow = " + indexRow
                + " rightIndex = " + rightIndex + "mAdapter.getCount() = " + adapter.getCount());
        // Runs only while adapter items remain past rightIndex; a partial column is moved near the
        // end.
        if (rightIndex + 1 < adapter.getCount()) {
            for (int i = 0; i < rowCount; i++) {
                if (rightIndex + 1 >= adapter.getCount()) {
                    continue;
                }

                rightIndex++;
                leftIndex++;
                // Read before the move, so each new item follows the item that was last before it.
                FrameLayout.LayoutParams lastLp = items.getLast().layoutParams;
                ScrollerItem first = items.removeFirst();
                first.index = rightIndex;
                items.addLast(first);
                
                
                FrameLayout.LayoutParams lp = first.layoutParams;
                // If the last item is in the bottom row, the new item starts the next column at
                // the top; otherwise it goes one row down. E.g. 2 rows, height 190, extra 35, last
                // at (935, 225): step 0 gives (1230, 0), step 1 gives (1230, 225).
                if (lastLp.topMargin >= (rowCount - 1) * itemHeight) {
                    lp.leftMargin = lastLp.leftMargin + itemWidth;
                    lp.topMargin = 0;
                } else {
                    lp.leftMargin = lastLp.leftMargin;
                    lp.topMargin = lastLp.topMargin + itemHeight;
                }
                lp.width = itemWidth;
                if (i == 0) {
                	if(isAddHeight){
                		lp.height = itemHeight + extraHeight;
                	}else{
                		lp.height = itemHeight;
                	}
                	
				} else {
					lp.height = itemHeight;
					if (i == 1 && isAddHeight) {
						lp.topMargin += extraHeight;
					}
				}
                first.view.setLayoutParams(lp);

                LLog.d(logTag, " rightAdd  lp.leftMargin = " + lp.leftMargin + " lp.topMargin = "
                        + lp.topMargin + " lastlp.topMargin = " + lastLp.topMargin);
                // The return value is ignored, so the adapter must bind into the passed view.
                adapter.getView(rightIndex, first.view, this);

                int index = rightIndex;
                first.view.setOnFocusChangeListener(new ScrollerItemFocusListener(this, index));
                first.view.setOnClickListener(new ScrollerBakChildClickListener(this, first, index));
            }
        }

    }
    
    public void setAdapter(BaseAdapter mAdapter) {
        LLog.d(logTag, "setdapter");
        // The old adapter's observer is removed before the swap; a null adapter returns here and
        // leaves the current views in place.
        if (adapter != null)
            adapter.unregisterDataSetObserver(adapterObserver);
        adapter = mAdapter;
        if (adapter == null)
            return;
        adapter.registerDataSetObserver(adapterObserver);
        leftIndex = 0;
        items.clear();
        removeAllViews();
        scrollTo(0, 0);
        
        int end;
        if (showAll){
            end =  adapter.getCount();
        }else {
            end = (numColumn+4) * rowCount;
        }
       
        for (int i = 0; i < end; i++) {
            if (i == mAdapter.getCount()) {
                break;
            }

            // A null convertView asks the adapter for a new view; addView records it in
            // childViews.
            View view = mAdapter.getView(i, null, this);
            addView(view);
            int indexColume = i / rowCount;
            int indexRow = ((rowCount + i) % rowCount);
            LLog.d(logTag, " indexColume = " + indexColume);
            // The cast relies on addView having given the view FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
                    .getLayoutParams();
            // Column 0 starts at leftFocusMargin; e.g. 2 rows, width 295, height 190, item 5 is
            // column 2, row 1 at (50 + 590, 190).
            lp.leftMargin = leftFocusMargin + indexColume * itemWidth;
            lp.width = itemWidth;
            if(i % rowCount == 0){
            	if(isAddHeight){
            		lp.height = itemHeight + extraHeight;
            	}else{
            		lp.height = itemHeight;
            	}
            	lp.topMargin = indexRow * itemHeight;
            }else{
            	lp.height = itemHeight;
            	if(isAddHeight){
                    lp.topMargin = indexRow * itemHeight + extraHeight;
                }else{
                    lp.topMargin = indexRow * itemHeight;
                }
            }
            
            view.setLayoutParams(lp);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setOnFocusChangeListener(new ScrollerItemFocusListener(this, i));
            view.setOnClickListener(new ScrollerBakViewClickListener(this, view, i));
            ScrollerItem item = new ScrollerItem();
            item.view = view;
            item.index = i;
            // The same object as the view's params, so leftAdd and rightAdd edit it in place.
            item.layoutParams = lp;
            items.add(item);
            rightIndex = i;
            firstViewIndex = 0;
        }
            // Focus is posted 100 ms later, only when enabled and at least one view exists.
            if (firstFocusable && items.size() >=1){
                handler.postDelayed(new ScrollerBakFirstFocusRunnable(this), 100);
            }
    }

}
