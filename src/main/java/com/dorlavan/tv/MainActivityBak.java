/*
 * Builds a home screen where category tiles open GoodssActivity and a ScrollerView of goods tiles
 * scrolls one item width when the left or right focus view gains focus. onCreate runs findViews,
 * which wires the listeners and defers an initial scroll and selection by 500 ms. loadClasses then
 * binds the first one or two categories and loads the first category's goods into a single reused
 * BaseAdapter. Clicking the play panel starts message 10 on loopHandler when goods exist, and
 * onStop cancels it. The focus and hover frames are separate outline views placed around a target
 * view.
 */
package com.dorlavan.tv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ActUtils;
import com.dorlavan.tv.view.ScrollerView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivityBak extends RootActivity {
	private RelativeLayout rootLayout;
	//所有分类
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	//播放
	private ImageView coverImage;
	private TextView subtitleText;
	private TextView titleText;
	private ImageView logoImage;

	ImageView leftImage, rightImage;
	View leftFocusView;
	View rightFocusView;
	private View focusFrame;
	View hoverFrame;

	ScrollerView scrollerView;

	/**
	 * Only leftFocusView and rightFocusView get this listener; gaining focus on the left one
	 * scrolls by -itemWidth, and on any other view by +itemWidth. Losing focus does nothing.
	 */
	private OnFocusChangeListener focusListener = new OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				if(v != null){
					int multi = v == leftFocusView ? -1 : 1;
					scrollerView.startScrollX(itemWidth * multi);
				}
			}
		}
	};

	ArrayList<GoodsType> goodsTypes;
	ArrayList<Goods> goodsList;
	Goods selectedGoods;

	int typeIndex;
	int goodsIndex;
	int pageIndex;
	int columnCount;
	int itemWidth;
	int itemHeight;
	int carouselIndex;

	/**
	 * The click handler reads the category back from the view's tag, so binding the same view
	 * again replaces the category it opens. The logo loads with no placeholder.
	 */
	final void bindCategory(View view, ImageView img, GoodsType type){
		view.setTag(type);
		DataProvider.getInstance().getImage(img, null, new ImgParas(type.logo));
		view.setFocusable(true);
		view.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(v != null && v.getTag() != null && v.getTag() instanceof GoodsType){
					GoodsType type = (GoodsType)v.getTag();
					Bundle bundle = new Bundle();
					bundle.putSerializable("type", type);
					ActUtils.launchActivity(MainActivityBak.this, GoodssActivity.class, bundle);
				}
			}
		});
	}

	final void showFocusFrame(View targetView, boolean isShow){
		if(isShow){
			// The frame's margins are set from window coordinates, so it lines up only if the
			// frame's parent starts at the window origin. It sticks out 19 px on every side: a
			// 300x400 target at (100, 200) gives margins 81 and 181 and a 338x438 frame.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) focusFrame.getLayoutParams();
			int[] loc = new int[2];
			targetView.getLocationInWindow(loc);
			lp.leftMargin = loc[0] - 19;
			lp.topMargin = loc[1] - 19;
			lp.width = targetView.getWidth() + 38;
			lp.height = targetView.getHeight() + 38;
			focusFrame.setLayoutParams(lp);
			focusFrame.setVisibility(View.VISIBLE);
		}else{
			focusFrame.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same geometry as showFocusFrame, applied to hoverFrame, so both outlines can be shown at
	 * once on different views.
	 */
	final void showHoverFrame(View targetView, boolean isShow){
		if(isShow){
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hoverFrame.getLayoutParams();
			int[] loc = new int[2];
			targetView.getLocationInWindow(loc);
			lp.leftMargin = loc[0] - 19;
			lp.topMargin = loc[1] - 19;
			lp.width = targetView.getWidth() + 38;
			lp.height = targetView.getHeight() + 38;
			hoverFrame.setLayoutParams(lp);
			hoverFrame.setVisibility(View.VISIBLE);
		}else{
			hoverFrame.setVisibility(View.INVISIBLE);
		}
	}

	void showGoods(Goods goods) {
		titleText.setText(goods.gName);
		// The cover is requested at the screen-size fields, with default_cover as the placeholder.
		DataProvider.getInstance().getImage(coverImage, R.drawable.default_cover, new ImgParas(goods.getDetailImgFirst(), mScreenWidth, mScreenHeight));
	}

	/**
	 * 获取分类数据
	 */
	private void loadClasses(){
		String url = ShopUrlFactory.getClasses();
		DataProvider.getInstance().getData(url, false, new TypeTokenIResultParser<ArrayList<GoodsType>>(
				new TypeToken<ArrayList<GoodsType>>() {}.getType()) {
			@Override
			public void onSuccess(ArrayList<GoodsType> object) {
				goodsTypes = object;
				if (object == null || object.size() == 0)
					return;
				
				//分类数据
				bindCategory(scrollerView, leftImage, object.get(0));
				bindCategory(leftFocusView, firstImage, object.get(0));
				// With a single category the second slot stays unbound.
				if (object.size() > 1)
					bindCategory(rightFocusView, secondImage, object.get(1));

				GoodsType item = object.get(0);
				typeIndex = 0;
				loadGoodsByType(item);
			}
			@Override
			public void onFail(String msg, int code) {
			}
		});
	}
	
	void loadGoodsByType(GoodsType type) {
		String url = ShopUrlFactory.getGoodsByType(1, 1000000, type.dictcode, 1, "", "", "");
		DataProvider.getInstance().getData(url, false, new TypeTokenIResultParser<ArrayList<Goods>>(
				new TypeToken<ArrayList<Goods>>() {}.getType()) {
			@Override
			public void onSuccess(ArrayList<Goods> object) {
				if(object != null){
					goodsList = object;
				}else{
					goodsList = new ArrayList<Goods>();
				}

				// The adapter is made only on the first successful load; later loads just swap
				// goodsList and notify, which works because getCount and getView read the field,
				// not a captured list.
				if(goodsAdapter == null){
					goodsAdapter = new BaseAdapter(){
						@Override
						public int getCount() {
							return goodsList != null ? goodsList.size() : 0;
						}
						// getItem and getItemId return null and 0 for every position, so rows must
						// be reached through goodsList by position.
						@Override
						public Object getItem(int location) {
							return null;
						}
						@Override
						public long getItemId(int id) {
							return 0;
						}
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							View view = convertView;
							if(view == null){
								// Only newly made views get itemWidth by itemHeight with a 5 dp
								// margin, e.g. 10 px at density 2; recycled views keep the params
								// they already have.
								ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
								float density = getResources().getDisplayMetrics().density;
								int margin = (int) (density * 5);
								lp.setMargins(margin, margin, margin, margin);
								view = View.inflate(MainActivityBak.this, R.layout.layout_main_goods_item, null);
								view.setLayoutParams(lp);
							}

							if(getCount() > 0){
								Goods data = goodsList.get(position);
								ImageView img = (ImageView)view.findViewById(R.id.iconImage);
								ImgParas imgParas = new ImgParas(data.getImgFirst(), itemWidth, itemHeight);
								DataProvider.getInstance().getImage(img, null, imgParas);
							}

							return view;
						}
					};
					scrollerView.setAdapter(goodsAdapter);
					// Selection 1 is set only when the adapter is first attached.
					scrollerView.setSelection(1);
				}else{
					goodsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(String msg, int code) {

			}
		});
	}

	BaseAdapter goodsAdapter;
	/**
	 * Message 10 on this handler is what startLopper posts and stopLopper removes.
	 */
	Handler loopHandler = new CarouselHandler(this);
    
	Runnable scrollTask = new Runnable(){
      @Override
      public void run() {
      }  
    };

	@Override
	protected void findViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.playPanel);
		firstImage = (ImageView)findViewById(R.id.firstImage);
		secondImage = (ImageView)findViewById(R.id.secondImage);
		coverImage = (ImageView) findViewById(R.id.coverImage);
		logoImage = (ImageView)findViewById(R.id.brandImage);
		thirdImage = (ImageView)findViewById(R.id.thirdImage);
		leftImage = (ImageView)findViewById(R.id.leftImage);
		rightImage = (ImageView)findViewById(R.id.rightImage);
		
		subtitleText = (TextView)findViewById(R.id.subtitleText);
		titleText = (TextView)findViewById(R.id.titleText);
		
		scrollerView = (ScrollerView) findViewById(R.id.scrollLayout);

		leftFocusView = findViewById(R.id.leftView);
		rightFocusView = findViewById(R.id.rightView);
		leftFocusView.setOnFocusChangeListener(focusListener);
		rightFocusView.setOnFocusChangeListener(focusListener);
		focusFrame = findViewById(R.id.focusImage);
		hoverFrame = findViewById(R.id.hoverImage);

		rootLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLopper();
			}
		});
		scrollerView.setOnItemClickListener(new ScrollerItemClickListener(this));
		scrollerView.setOnItemFocusChageListener(new ScrollerItemFocusListener(this));
		
		scrollerView.setFirstFocusable(false);
		subtitleText.setSelected(true);

		// Deferred 500 ms through leftFocusView's post, so it runs after onCreate returns: the
		// scroller goes back to x 0 and index 2 is selected.
		leftFocusView.postDelayed(new Runnable(){
			@Override
			public void run() {
				scrollerView.scrollTo(0, 0);
				scrollerView.setSelection(2);
			}
		}, 500);
	}

	final void playGoods(Goods goods){
		if(goods != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("goods", goods);
			ActUtils.launchActivity(this, PlayActivity.class, bundle);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		findViews();
		loadClasses();
	}
	
	@Override
	protected void onStop() {
		// Stopping before super cancels any pending message 10 so it won't fire while the activity
		// is stopped.
		stopLopper();
		super.onStop();
	}
	
	private View coverView;
	/**
	 * Keeps one cover mask hidden at a time: the previous holder's mask is shown again, then this
	 * view's coverMask is hidden and remembered. If the view is null or has no coverMask, the
	 * exception is swallowed after the old mask was already restored, and coverView keeps pointing
	 * at the old view.
	 */
	public void setCoverView(View view){	
		try {
			if(coverView != null)
				coverView.setVisibility(View.VISIBLE);
			View coverView2 = view.findViewById(R.id.coverMask);
			coverView2.setVisibility(View.GONE);
			coverView = coverView2;
		} catch (Exception e) {
		}
			
	}



	private boolean looping;
	public void startLopper() {
		// With no goods it does nothing; the looping flag stops a second start from queuing
		// another message, and any pending 10 is removed before one is sent at once.
		if(goodsList == null || goodsList.size() == 0) return;
		if(looping == false){
			loopHandler.removeMessages(10);
			loopHandler.sendEmptyMessage(10);
			looping = true;
		}
	}

	public void stopLopper() {
		looping = false;		
		loopHandler.removeMessages(10);
	}
}
