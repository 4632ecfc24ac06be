/*
 * Lays out adapter item views in a horizontally scrolling grid filled column by column, rowCount
 * items per column, and keeps only a window of them as children. setAdapter creates the views and
 * records them in items, whose order follows adapter positions leftIndex through rightIndex.
 * addRight and leftAdd move up to one column of views from one end of that list to the other and
 * rebind them through adapter.getView. scrollToFocusedView uses the focused view's window position
 * to decide whether to recycle a column and how far startScrollX scrolls. Key events are swallowed
 * while mScroller runs, and getChildDrawingOrder draws the focused child last.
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
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public class ScrollerView extends RelativeLayout
{
	static final String TAG = LLog.makeTag(ScrollerView.class);
	BaseAdapter adapter;
	
	/**
	 * The attribute constructor adds 4 to the attribute value, and setAdapter and setSelection
	 * size the window as (columnCount + 4) * rowCount items.
	 */
	private int columnCount;
	/**
	 * Adapter position p sits in column p / rowCount and row p % rowCount.
	 */
	public int rowCount;
	private int viewportWidth;
	
	private int itemWidth = 295;
	private int itemHeight = 190;
	/**
	 * Stays -1 until the first scrollToFocusedView call caches this view's global left and right
	 * edges here.
	 */
	private int parentLeft = -1;
	private int parentRight = -1;
	private int verticalGap = 35;
	protected boolean isActivityDestroy;

	/**
	 * leftIndex and rightIndex are the adapter positions of the first and last views in items;
	 * each view recycled by addRight or leftAdd shifts both by one.
	 */
	private int rightIndex;
	private int leftIndex;
	/**
	 * Left margin of the first laid-out column, computed in setSelection.
	 */
	private int leftMost;
	private int leftFocusMargin;
	private int rightFocusMargin;
	/**
	 * startScrollX moves this by rowCount per scroll, and setAdapter resets it to 0.
	 */
	private int firstViewIndex;
	private boolean loadAll;
	private boolean smoothScroll;
	
	/**
	 * Index in items of the view bound to the selected position, set during setSelection's
	 * rebinding loop.
	 */
	int focusIndex;
	
	/** 为true时，每列第一项加高 verticalGap，其余项下移 verticalGap */
	public boolean isAddHeight = false;
	private Handler handler = new Handler();
	private DataSetObserver dataSetObserver = new ScrollerDataObserver(this);
	private boolean firstFocusable = true;
	/**
	 * Index in childViews of the focused child; dispatchDraw refreshes it before the children are
	 * drawn.
	 */
	int focusedChildIndex = 0;
	/**
	 * Set during one draw pass once the focused slot is reached, and cleared again by
	 * dispatchDraw.
	 */
	boolean drawFocusLast = false;

	/**
	 * The 30 ms delay lets pending layout finish before the runnable moves focus.
	 */
	public void requestFocusFirstDelay()
	{
		handler.postDelayed(new ScrollerVisibleFocusRunnable(this),30);
	}
	
    /**
     * Only logs and returns false, so this hook passes focus to no child.
     */
    protected boolean onRequestFocusInDescendants(int direction, Rect mPreviouslyFocusedRect) 
    {
    	LLog.d(TAG, "Descendants");
    	LLog.d(TAG, direction+"");
    	if(mPreviouslyFocusedRect!=null)
    	{
    		LLog.d(TAG, mPreviouslyFocusedRect.toShortString());
    	}
		return false;
    }
    public boolean requestFocus(int direction, Rect mPreviouslyFocusedRect)
    {
		if(mPreviouslyFocusedRect!=null)
		{
			LLog.d(TAG, "requestFocus direction "+direction+mPreviouslyFocusedRect.toShortString());
		}else{
			LLog.d(TAG, "requestFocus direction "+direction+null);
		}
		return super.requestFocus(direction, mPreviouslyFocusedRect);
    	
    }
	public ScrollerView(Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * init runs inside the try after the attributes are read, so an exception before it leaves
	 * items and mScroller unassigned.
	 */
	public ScrollerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		try
		{
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.scorll, 0, 0);
			columnCount = a.getInteger(R.styleable.scorll_itemColumnCount, 4);
			rowCount = a.getInteger(R.styleable.scorll_tabCount, 4);
			itemWidth = a.getDimensionPixelSize(R.styleable.scorll_item_width, 123);
			itemHeight = a.getDimensionPixelSize(R.styleable.scorll_item_height, 256);
			viewportWidth = a.getDimensionPixelSize(R.styleable.scorll_viewport_width, 1280);
			leftFocusMargin = getResources().getDimensionPixelSize(R.dimen.focus_margin);
			rightFocusMargin = getResources().getDimensionPixelSize(R.dimen.focus_margin);
			// With the default attribute of 4, columnCount becomes 8 and the window holds (8 + 4)
			// * 4 = 48 items.
			columnCount+=4;
			a.recycle();
			
			init(context);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * Attributes are ignored here, so columnCount, rowCount and viewportWidth stay 0.
	 * setItemParams or setNumRow must set rowCount before setAdapter, which divides by it.
	 */
	public ScrollerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Without this flag the framework would not consult getChildDrawingOrder.
		setChildrenDrawingOrderEnabled(true);
		items = new LinkedList<ScrollerChild>();
		// A linear interpolator keeps the scroll speed constant from start to end.
		mScroller = new Scroller(context,new LinearInterpolator());
	}
	protected Scroller mScroller;

	/**
	 * Called by the framework while drawing. While mScroller still has an offset, this applies its
	 * x, pins y to 0 and invalidates so the next frame continues the scroll.
	 */
	public void computeScroll()
	{
		super.computeScroll();
		try
		{
			if (mScroller.computeScrollOffset())
			{
				scrollTo(mScroller.getCurrX(),0);
				this.postInvalidate();

			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Out-of-range indexes throw. An index inside the window is found at items.get(index -
	 * leftIndex) and scrolled into view. Any other index makes setSelection rebuild the window.
	 */
	public void select(int index)
	{
		if (index<0||index>=adapter.getCount())
		{
			throw new RuntimeException("selection <0 || selection >= mAdapter.getCount()");
		}
		if (index<leftIndex||index>=leftIndex+items.size())
		{
			setSelection(index);
			return;
		}
		scrollToFocusedView(items.get(index-leftIndex).view);
	}
	
	void scrollToFocusedView(View view)
	{
		// Only the cached edges are used later; the other rectangles and locations are only
		// logged.
		if(parentLeft==-1)
		{
			Rect parntRect = new Rect();
			this.getGlobalVisibleRect(parntRect);
			
			parentLeft = parntRect.left;
			parentRight = parntRect.right;
			LLog.d(TAG, parntRect.toShortString());
			view.getGlobalVisibleRect(parntRect);
			LLog.d(TAG, parntRect.toShortString());
			int location[] = new int[2];
			this.getLocationInWindow(location);
			LLog.d(TAG, " ### "+location[0]);
		}
		int[] location = new int[2];
		view.getLocationInWindow(location);
		LLog.d(TAG, location[0]+"onFocusChange  marginLeftMin "+leftFocusMargin+" parent location = "+parentLeft);
		int viewX = location[0];
	 	try
        {
            // The focused view is left of the left focus margin. If the last column is not already
            // at the left edge, a column is recycled from the right end to the left before
            // scrolling.
            if(viewX< parentLeft+leftFocusMargin)
            {
            	LLog.d(TAG, " mChilds.size()-row= "+ (items.size()-rowCount));
            	// items.size() - rowCount is the first view of the last column. A column is
            	// recycled to the left only while that column starts past itemWidth +
            	// rightFocusMargin, for example past x 335 with itemWidth 295 and a margin of 40.
            	View rightFoot = items.get(items.size()-rowCount).view;
            	rightFoot.getLocationInWindow(location);
            	LLog.d(TAG, "leftAdd location[0] = "+ location[0]);
            	if(location[0]>itemWidth+rightFocusMargin)
            	{
            		leftAdd(items.indexOf(view));
            	}
            	// dx is negative here, so the focused view lands at leftFocusMargin. With
            	// parentLeft 0, margin 40 and viewX 10, dx is -30.
            	startScrollX(viewX-leftFocusMargin-parentLeft);
                LLog.d(TAG, "+++++-----------+++++++");
            }
            else if(viewX> parentRight-itemWidth-leftFocusMargin){
            	// items.get(rowCount - 1) is the last view of the first column. It is recycled to
            	// the right only once it sits fully left of leftFocusMargin - itemWidth.
            	View leftFoot = items.get(rowCount-1).view;
        		leftFoot.getLocationInWindow(location);
        		if(location[0]<leftFocusMargin-itemWidth)
                {
                	addRight(items.indexOf(view));    
                }
             	// Moves the view to rightFocusMargin relative to the parent's left edge. With
             	// viewX 1000, rightFocusMargin 935 and parentLeft 0, dx is 65.
             	startScrollX(viewX-rightFocusMargin-parentLeft);
                LLog.d(TAG, "+++++++++++++");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
    
	/**
	 * Moves views one at a time from the head of items to the tail, each taking position
	 * rightIndex + 1, and stops after rowCount views or at the adapter's last position, so a short
	 * last column moves fewer.
	 */
	private void addRight(int i)
	{
		int indexColume = i / rowCount;
		// For i >= 0 this equals i % rowCount; both values feed only the log.
		int indexRow = (rowCount + i) % rowCount;
		LLog.d(TAG, "rightAdd indexColume = " + indexColume + " indexRow = "
				+ indexRow + " rightIndex = " + rightIndex + "mAdapter.getCount() = "+adapter.getCount());				
		if(rightIndex+1<adapter.getCount())
		{
			for (int c = 0; c < rowCount  && rightIndex + 1<adapter.getCount(); c++)
			{
				rightIndex++;
				leftIndex++;
				// Read before removeFirst so it still refers to the previous tail.
				RelativeLayout.LayoutParams lastlp = items.getLast().layoutParams;
				ScrollerChild child = items.removeFirst();
				child.position = rightIndex;
				items.addLast(child);
				RelativeLayout.LayoutParams lp = child.layoutParams;
				// A tail in the bottom row starts a new column. With rowCount 4 and itemHeight
				// 190, a tail topMargin of 570 reaches 570, so the new view goes one itemWidth
				// right at top 0. Otherwise it goes one itemHeight below the tail.
				if(lastlp.topMargin>=(rowCount - 1)*itemHeight)
				{
					lp.leftMargin = lastlp.leftMargin + itemWidth;
					lp.topMargin = 0;
				}else
				{
					lp.leftMargin = lastlp.leftMargin;
					lp.topMargin = lastlp.topMargin + itemHeight;
				}
				lp.width = itemWidth;
				// c counts views moved in this call. c == 0 gets the column's first-item height,
				// which matches the top row only when the window starts on a column boundary.
				if(c == 0)
				{
					if(isAddHeight)
					{
						lp.height = itemHeight + verticalGap; 
					}else
					{
						lp.height = itemHeight; 
					}
				}else{
					lp.height = itemHeight;
					if(c == 1&&isAddHeight)
						lp.topMargin += verticalGap;
					
				}
				child.view.setLayoutParams(lp);
				LLog.d(TAG," rightAdd  lp.leftMargin = "+lp.leftMargin+" lp.topMargin = "+lp.topMargin+" lastlp.topMargin = "+lastlp.topMargin);				
				// The return value is ignored, so the adapter must bind the data into the view it
				// is passed.
				adapter.getView(rightIndex, child.view, this);
				final int index = rightIndex;
				// New listeners replace the old ones so focus and click report the new position.
				ScrollerFocusListener listener = new ScrollerFocusListener(
						this,index);
				child.view.setOnFocusChangeListener(listener);
				child.view.setOnClickListener(new ScrollerChildClickListener(this,child,index));
			}
		}

	}
	
	OnItemClickListener onItemClickListener;
	/**
	 * Mirror of addRight. Views move from the tail of items to the head, each taking position
	 * leftIndex - 1, for up to rowCount views or until position 0 is reached.
	 */
	protected void leftAdd(int i)
	{

		int indexColume = i / rowCount;
		int indexRow = (rowCount + i) % rowCount;
		LLog.d(TAG, " leftAdd indexColume = " + indexColume + " indexRow = "
				+ indexRow + " rightIndex = " + rightIndex + " leftIndex = " + leftIndex);				
		if(leftIndex-1>=0)
			for (int c = 0; c < rowCount&&leftIndex-1>=0; c++)
			{
				rightIndex--;
				leftIndex--;
				RelativeLayout.LayoutParams flp = items.getFirst().layoutParams;
				ScrollerChild child = items.removeLast();
				child.position = leftIndex;
				items.addFirst(child);
				RelativeLayout.LayoutParams lp = child.layoutParams;
				LLog.d(TAG,"i=" + c+";firstlp.topMargin="+flp.topMargin);
				// A head in the top row means the new view starts the previous column at the
				// bottom. With flp.leftMargin 335, itemWidth 295, rowCount 4 and itemHeight 190,
				// it gets leftMargin 40 and topMargin 570.
				if(flp.topMargin==0)					
				{
					lp.leftMargin = flp.leftMargin - itemWidth;
					if(isAddHeight)
						lp.topMargin = itemHeight * (rowCount - 1) + verticalGap;
					else
						lp.topMargin = itemHeight * (rowCount - 1);
				}else{
					lp.leftMargin = flp.leftMargin;
					lp.topMargin = flp.topMargin - itemHeight;					
				}
				// The last view moved in a full column is its top item, so it gets topMargin 0 and
				// the taller height when isAddHeight is set.
				if(c==rowCount - 1&&isAddHeight)
					lp.topMargin=0;
				lp.width = itemWidth;
				if(c==rowCount - 1)
				{
					if(isAddHeight)
					{						
						lp.height = itemHeight + verticalGap;
					}else
					{
						lp.height = itemHeight;
					}
				}else{
				lp.height = itemHeight;
				}
				
				child.view.setLayoutParams(lp);
				LLog.d(TAG," leftAdd  firstlp.leftMargin = "+flp.leftMargin+" firstlp.topMargin = "+flp.topMargin);				
				LLog.d(TAG," leftAdd  lp.leftMargin = "+lp.leftMargin+" lp.topMargin = "+lp.topMargin);				
				adapter.getView(leftIndex, child.view, this);
				child.view.setOnFocusChangeListener(new ScrollerFocusListener(this,leftIndex));
				child.view.setOnClickListener(new ScrollerEntryClickListener(this,child,leftIndex));

			}

	}
	/**
	 * Returns the first child reporting hasFocus, or 0 when none does, so child 0 is then treated
	 * as focused.
	 */
	private int getFocusViewInChilder()
	{
		for (int i = 0; i < childViews.size(); i++)
		{
			if(childViews.get(i).hasFocus())
				return i;
		}
		return 0;
	}
	/**
	 * Maps drawing slot i to a child index so the focused child is drawn last. With 5 children and
	 * focus on 2, slots 0 to 4 return 0, 1, 3, 4, 2. A focused last child needs no change, so the
	 * order stays as is.
	 */
	protected int getChildDrawingOrder(int childCount, int i)
	{
		if(i == focusedChildIndex&&i<(childCount-1))
		{
			drawFocusLast =true;
		}
		int m = i;
		if(drawFocusLast)
		{
			m = i+1;
			if(m==childCount)
			{
				LLog.d("TAG", " getChildDrawingOrder focus "+focusedChildIndex+" i "+i+" m "+focusedChildIndex);			
				return focusedChildIndex;
			}
		}		
		LLog.d("TAG", childCount+" getChildDrawingOrder focus "+focusedChildIndex+" i "+i+" m "+m);			
		return m;
	}
	public BaseAdapter getAdapter()
	{
		return adapter;
	}

	/**
	 * LinkedList.getFirst throws NoSuchElementException when no adapter views exist;
	 * getLastPostion behaves the same.
	 */
	public int getFirstPostion()
	{
		return items.getFirst().position;
	}

	public int getItemHeight()
	{
		return itemHeight;
	}

	public int getItemWidth()
	{
		return itemWidth;
	}

	public int getLastPostion()
	{
		return items.getLast().position;
	}

	public int getLeftFocusMargin()
	{
		return leftFocusMargin;
	}

	public int getNumColumn()
	{
		return columnCount;
	}

	public int getNumRow()
	{
		return rowCount;
	}

	public int getRightFocusMargin()
	{
		return rightFocusMargin;
	}

	public boolean isScrolling()
	{
		return !mScroller.isFinished();
	}
	public HashMap<Integer,Integer> indexMap = null;
	/**
	 * setSelection removes every view stored here from the layout and then clears the map.
	 */
	public HashMap<Integer, View> lineViewMap = new HashMap<Integer, View>();
	
	/**
	 * Window of laid-out children in adapter order: items.get(k) holds position leftIndex + k.
	 */
	LinkedList<ScrollerChild> items;
	
	/**
	 * Also clears childViews so its indexes keep matching the children after the layout is
	 * emptied.
	 */
	public void removeAllViews()
	{
		childViews.clear();
		super.removeAllViews();
	}
	
	/**
	 * A null adapter only clears the reference and stops observing the old one. The existing
	 * children and window stay as they were.
	 */
	public void setAdapter(BaseAdapter adapter)
	{
		LLog.d(TAG, "setdapter");
		if (this.adapter != null)
		{
			// The old adapter is unregistered first so its changes no longer reach
			// dataSetObserver.
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (this.adapter == null)
		{
			return;
		}
		else
		{
			adapter.registerDataSetObserver(dataSetObserver);
		}
		this.leftIndex = 0;
		items.clear();
		removeAllViews();
		scrollTo(0, 0);
		// Unless loadAll is set, the window is capped. With columnCount 8 and rowCount 4, max is
		// 48, and an adapter of 30 items creates 30 views because the loop stops at getCount.
		int max = loadAll ? this.adapter.getCount() : (columnCount + 4)*rowCount;
		for (int i = 0; i <max; i++)
		{
			if (i==this.adapter.getCount())
			{
				break;
			}
			View view = this.adapter.getView(i, null, this);
			addView(view);
			final int indexColume = i / rowCount;
			final int indexRow = (rowCount + i) % rowCount;
			LLog.d(TAG, " indexColume = " + indexColume);
			// addView has given the view RelativeLayout.LayoutParams.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Column 2 with a focus margin of 40 and itemWidth 295 gets leftMargin 630.
			lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.focus_margin) + itemWidth * indexColume;
			lp.width = itemWidth;
			if(i%rowCount==0)
			{
				if(isAddHeight)						
				{
					lp.height = itemHeight + verticalGap;
				}else
				{
					lp.height = itemHeight;
				}
			}else{
				lp.height = itemHeight;
				if(isAddHeight)
				{
					lp.topMargin = itemHeight * indexRow + verticalGap;
				}else
				{
					lp.topMargin = itemHeight * indexRow;
				}
			}
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// These two lines run after the branches above, so the final values are always height
			// = itemHeight and topMargin = itemHeight * indexRow.
			lp.height = itemHeight;
			lp.topMargin = itemHeight * indexRow;	
			System.out.println("----i * itemHeight-------------"+itemHeight * i);
			
			view.setLayoutParams(lp);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			ScrollerFocusListener listener = new ScrollerFocusListener(
					this,i);
			view.setOnFocusChangeListener(listener);
			
			view.setOnClickListener(new ScrollerViewClickListener(this,view,i));
			ScrollerChild child = new ScrollerChild();
			child.view = view;
			child.position = i;
			child.layoutParams = lp;

			items.add(child);
			// Reassigned each pass, so after the loop it holds the last created position.
			rightIndex = i;
			firstViewIndex = 0;
		}
		if(firstFocusable&&items.size()>=1)
		{
			// Delayed so the children are laid out before the runnable moves focus.
			handler.postDelayed(new ScrollerFirstFocusRunnable(this), 100);
		}
	}

	/** 加载全部数据
	 * @param adapter
	 */
	public void setAdapterAll(BaseAdapter adapter)
	{
		loadAll = true;
		setAdapter(adapter);
		leftIndex = 0 ;
		rightIndex = adapter.getCount() - 1;
	}

	public void setColumnCount(int columnCount)
	{
		this.columnCount = columnCount;
	}

	public void setDestroy()
	{
		isActivityDestroy = true;
	}

	/**默认为true，初始化时会将第一个View聚焦
	 * @param firstFocusable
	 */
	public void setFirstFocusable(boolean firstFocusable)
	{
		this.firstFocusable = firstFocusable;
	}

	/**
	 * Margins centre numColumn columns in viewportWidth. With 1280, 4 and 295, leftFocusMargin is
	 * 50 and rightFocusMargin is 50 + 3 * 295 = 935. Existing children are not repositioned.
	 */
	public void setItemParams(int numColumn, int numRow, int itemWidth, int itemHeight)
	{
		this.columnCount = numColumn;
		this.rowCount = numRow;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.leftFocusMargin = (viewportWidth - numColumn * itemWidth)/2;
		this.rightFocusMargin = leftFocusMargin + (numColumn - 1)*itemWidth;
	}

	public void setNumRow(int rowCount)
	{
		this.rowCount = rowCount;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	OnItemFocusChangeListener onItemFocusChangeListener;
	
	public void setOnItemFocusChageListener(OnItemFocusChangeListener onItemFocusChangeListener){
		this.onItemFocusChangeListener = onItemFocusChangeListener;
	}

	/**代理KeyDown事件
	 * @param l 
	 * @see android.view.View#setOnKeyListener(android.view.View.OnKeyListener)
	 */
	public void setOnKeyListener(OnKeyListener l)
	{
		keyListener = l;
	}

	
	/**
	 * dispatchKeyEvent consults this listener before normal dispatch and passes null as the view.
	 */
	private OnKeyListener keyListener;
	/**
	 * When the adapter has more items than the window, the existing views are rebound to a new
	 * window and repositioned from leftMost. Otherwise every item is present, and the method only
	 * scrolls to the selected one.
	 */
	public void setSelection(int selection)
	{
		if(adapter==null)
		{
			return;
		}
		if (selection < 0 || selection >= adapter.getCount())
		{
			LLog.d("TAG", "selection <0 || selection >= mAdapter.getCount()");
			Toast.makeText(getContext(), "selection <0 || selection >= mAdapter.getCount()", Toast.LENGTH_SHORT).show();
			return;
		}
		int selectedColume=selection / rowCount;
		int indexRow=(rowCount + selection) % rowCount;

		if (adapter.getCount()>(columnCount + 4) * rowCount)
		{
			boolean duan = false;
			LLog.d(TAG, " selectionColume = " + selectedColume + " indexRow = "
					+ indexRow);
			// Near the end, the window is anchored so it ends at the last item. With count 50,
			// rowCount 4 and columnCount 8, selection 45 is column 11, and 12 - 11 = 1 < 12, so
			// leftIndex is 2. leftRow is then 2, so duan is set.
			if (((adapter.getCount() / rowCount) - selectedColume) < columnCount + 4)
			{
				leftIndex = adapter.getCount() - (columnCount + 4) * rowCount;
				int leftRow = (leftIndex + rowCount) % rowCount;
				LLog.d(TAG, "222222222222222222 leftRow = "+leftRow);
				if (leftRow==0)
				{
					leftMost = leftFocusMargin - (columnCount - 1) * itemWidth;
				}else{
					leftMost = leftFocusMargin - columnCount * itemWidth;
					duan = true;
				}
				
				LLog.d(TAG, " leftIndex = " + leftIndex + " leftMost = "
						+ leftMost + "focusindex = "+focusIndex);
			}
			else
			{
				// Selections in the first two columns keep leftIndex 0. Later ones start the
				// window two columns earlier, so selection 40 (column 10) gives leftIndex 32, and
				// leftMost puts the selected column at leftFocusMargin.
				if (selectedColume < 2)
				{
					leftIndex = 0;
					leftMost = leftFocusMargin - itemWidth * selectedColume;
				}
				else
				{
					leftMost = leftFocusMargin - itemWidth * 2;
					leftIndex = (selectedColume - 2) * rowCount;
				}
				LLog.d(TAG, " leftIndex = " + leftIndex + " leftMost = "
						+ leftMost + "focusindex = "+focusIndex);
			}
			// Reset so the loop's rightIndex + 1 check starts fresh. scrollTo(0, 0) follows
			// because the margins below are computed for zero scroll.
			rightIndex = 0;
			LLog.d(TAG, " getScrollX = "+getScrollX());
			scrollTo(0, 0);
			LLog.d(TAG, " scrollTo = "+getScrollX());
			if(lineViewMap.size()>0)
			{
				Set<Integer> keySet = lineViewMap.keySet();
				for (Integer key : keySet)
				{
					View view = lineViewMap.get(key);
					removeView(view);
				}
				lineViewMap.clear();
			}
			for (int i = 0; i < (columnCount + 4) * rowCount; i++)
			{
				if (i==adapter.getCount())
				{
					break;
				}
				else if (rightIndex + 1>=adapter.getCount())
				{
					break;
				}
				else if (i>=items.size())
				{
					break;
				}
				LLog.d(TAG, "--i="+i+";mChilds.size="+items.size());				
				View view = items.get(i).view;
					
				final int indexColume;
				// Shifts slots back by one. Slot 0 uses index -1, which Java's truncating division
				// maps to column 0 and row rowCount - 1. From slot 1 on, leftMost is one itemWidth
				// further right.
				if (duan)
				{
					final int index = i-1;
					indexColume = index / rowCount;
					indexRow = (rowCount + index) % rowCount;
					if(i==1)
						leftMost += itemWidth;
				}
				else
				{
					indexColume = i / rowCount;
					indexRow = (rowCount + i) % rowCount;
				}
				
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
				lp.leftMargin = leftMost + itemWidth * indexColume;
				lp.width = itemWidth;
				if(indexRow==0)
				{
					if(isAddHeight)						
					{
						lp.height = itemHeight + verticalGap;
					}else
					{
						lp.height = itemHeight;
					}
					lp.topMargin = itemHeight * indexRow;	

				}else{
					lp.height = itemHeight;
					if(isAddHeight)
					{
						lp.topMargin = itemHeight * indexRow + verticalGap;
					}else
					{
						lp.topMargin = itemHeight * indexRow;
					}
				}
				view.setLayoutParams(lp);
				LLog.d(TAG, " indexColume = " + indexColume + " lp.leftMargin = "
						+ lp.leftMargin+";lp.topMargin="+lp.topMargin+";height="+lp.height);
				
				// ii is the adapter position this recycled view now shows.
				int ii = leftIndex + i;
				LLog.d(TAG, " ii = " + ii + " selection = "+selection);
				if (ii == selection)
				{
					focusIndex = i;
				}
				ScrollerFocusListener listener = new ScrollerFocusListener(
						this,ii);
				view.setOnFocusChangeListener(listener);
				
				view.setOnClickListener(new ScrollerRowClickListener(this,view,ii));
				
				adapter.getView(ii, view, this);
				items.get(i).position = ii;
				rightIndex = ii;
			}
			if ((adapter.getCount() / rowCount) - selectedColume < columnCount + 4)
			{
				if (duan)
				{
					leftMost  -=  itemWidth*4;
				}else
				{
					leftMost  -=  itemWidth*3;
				}
			}
			else if (selectedColume >= 2)
			{
				leftMost -= (selectedColume - 2) * itemWidth;
			}
				
			LLog.d(TAG, " leftIndex = " + leftIndex + " rightIndex = "
					+ rightIndex + " leftMost = " + leftMost+" focusindex = "+focusIndex);
			// Delayed so the new layout params take effect before focus moves.
			handler.postDelayed(new ScrollerSelectedFocusRunnable(this), 50);
		}
		else
		{
			final int[] location = new int[2];
			// rowCount * selectedColume + indexRow equals selection, so this reads the selected
			// view by its list index.
			View leftFoot = items.get(rowCount * selectedColume + indexRow).view;
			leftFoot.getLocationInWindow(location);
			int curScrollX= getScrollX();
			int scrollX = curScrollX + location[0] - leftFocusMargin - parentLeft;
			// Clamped to at most count * itemWidth / rowCount - columnCount * itemWidth, then to
			// at least 0. With 16 items, itemWidth 295, 4 rows and 8 columns, the upper bound is
			// -1180, so the lower clamp leaves 0.
			if (scrollX>adapter.getCount() * itemWidth / rowCount - columnCount * itemWidth)
			{
				scrollX = adapter.getCount() * itemWidth / rowCount - columnCount * itemWidth;
			}
			if (scrollX<0)
			{
				scrollX = 0;
			}
			scrollTo(scrollX, 0);
			int finalIndex = rowCount * selectedColume + indexRow;
			handler.postDelayed(new ScrollerIndexFocusRunnable(this,finalIndex), 50);
			LLog.d(TAG, "getwidth() = "+getMeasuredWidth()+" location "+location[0]);
			LLog.d(TAG, "selectedColume = "+selectedColume+" columnCount "+columnCount);
		}

	}

	
	/**
	 * Children in addView order; the focused index taken from here is used as a child index in
	 * getChildDrawingOrder.
	 */
	private ArrayList<View> childViews = new ArrayList<View>();
	/**
	 * The single-argument addView used in setAdapter reaches this overload, which keeps childViews
	 * in step.
	 */
	@Override
	public void addView(View view, int index, ViewGroup.LayoutParams params)
	{
		super.addView(view, index, params);
		childViews.add(view);
	}
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		
		LLog.d(TAG, " dispatchKeyEvent()");
		System.out.println("-----------dispatchKeyEvent222222---------");
		// While a scroll is running every key is consumed, so focus cannot move mid-scroll.
		if (mScroller.isFinished())
		{
			if (keyListener!=null&&keyListener.onKey(null, event.getKeyCode(), event))
			{
				return true;
			}
			else
			{
				return super.dispatchKeyEvent(event);
			}
		}
		else
		{
			return true;
		}
	}
	protected void dispatchDraw(Canvas canvas) 
	{
		// Computed before super draws, because drawing the children calls getChildDrawingOrder.
		focusedChildIndex = getFocusViewInChilder();
		LLog.d("TAG", " dispatchDraw focus "+focusedChildIndex);
		super.dispatchDraw(canvas);
		drawFocusLast = false;
	}

	/**
	 * Focuses the first item whose window x is at or right of this view's own, which is the first
	 * one not scrolled off the left edge.
	 */
	public void requestFocusFirst()
	{
		int location[] = new int[2];
		int first[] = new int[2];
		for (int i = 0; i < items.size(); i++)
		{
			View cur = items.get(i).view;
			cur.getLocationInWindow(location);
			getLocationInWindow(first);
			if(location[0]>=first[0])
			{
				cur.requestFocus();
				break;
			}
		}

	}
	public void requestFocusLast()
	{
		View childLast = items.getLast().view;
		childLast.requestFocus();
	}

	public void startScrollX(int dx)
	{
		// Duration equals |dx| in milliseconds, capped at 300: dx -120 takes 120 ms and dx 960
		// takes 300 ms.
		int duration = Math.abs(dx)>300?300:Math.abs(dx);
		if (smoothScroll)
		{
			mScroller.startScroll(getScrollX(),0,dx,0,duration);
		}
		else
		{
			scrollBy(dx, 0);
		}
		// dx of 0 counts as a forward scroll.
		if(dx<0){
			firstViewIndex -= rowCount;			
		}else
		{
			firstViewIndex += rowCount;
		}
		LLog.d(TAG, " firstViewIndex = " + firstViewIndex);
		invalidate();
	
	}

	/**
	 * Receives item clicks; stored by setOnItemClickListener.
	 */
	public interface OnItemClickListener
	{
		/**
		 * Called when an item of the ScrollerView has been clicked.
		 *
		 * @param parent The ScrollerView where the click happened.
		 * @param view The item view that was clicked.
		 * @param position The position of the view in the adapter.
		 */
		void onItemClick(View parent, View view, int position);
	}

	/**
	 * Receives item focus changes; stored by setOnItemFocusChageListener.
	 */
	public interface OnItemFocusChangeListener
	{
		/** Called when the focus state of an item of the ScrollerView changes.
		 * 
		 * @param parent The ScrollerView holding the item.
		 * @param view The item view.
		 * @param position The position of the view in the adapter.
		 * @param hasFocus whether the view has focus.
		 */
		void onItemFocusChange(View parent,View view,int position,boolean hasFocus);
	}
 
}
