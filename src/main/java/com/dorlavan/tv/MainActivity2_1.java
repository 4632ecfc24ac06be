/*
 * Shows one category of goods in a list beside a preview panel, for key-driven navigation.
 * onCreate binds views and listeners in findViews, then loadClasses fetches the categories and
 * passes the first one to loadGoodsByType, whose callback installs a fresh adapter over goodsList.
 * Moving the list selection sets selectedGoods and previews its title and first detail image.
 * Clicking a row or the play panel opens PlayActivity with the goods under the "goods" key, and
 * the MENU key toggles the detail panel.
 */
package com.dorlavan.tv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ActUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity2_1 extends RootActivity {
	int currentIndex = 0;
	boolean initialized = false;

	private RelativeLayout rootLayout;
	//播放
	private ImageView coverImage;
	private TextView titleText;
	private ImageView logoImage;
	private RelativeLayout playLayout;
	//列表
	ListView goodsListView;
	GoodsPageAdapter goodsAdapter;
	RelativeLayout detailPanel;

	ArrayList<GoodsType> goodsTypes;
	ArrayList<Goods> goodsList;
	ImageView indicatorImage;

	int typeIndex;
	int goodsIndex;
	int pageIndex;
	int columnCount;
	int screenWidth;
	float density;
	float wScaling;

	/**
	 * Optional hook installed by setOnKeyListener; dispatchKeyEvent offers it every key event
	 * first, with a null view, and a true return consumes the event before normal dispatch.
	 */
	private View.OnKeyListener keyListener;
	public void setOnKeyListener(View.OnKeyListener listener){
		keyListener = listener;
	}

	/**
	 * Set by the list's selection listener and read by the play panel's click; it stays null until
	 * the first selection, so an early click does nothing.
	 */
	Goods selectedGoods;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (keyListener != null) {
			if (keyListener.onKey(null, event.getKeyCode(), event))
				return true;
		}

		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void findViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		// Display width and density are read once here; wScaling simply copies the density.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		density = dm.density;
		wScaling = density;
		goodsListView = (ListView)findViewById(R.id.listView);
		
		coverImage = (ImageView) findViewById(R.id.coverImage);
		playLayout = (RelativeLayout) findViewById(R.id.playPanel);
		detailPanel = (RelativeLayout) findViewById(R.id.detailPanel);
		titleText = (TextView)findViewById(R.id.titleText);
		indicatorImage = (ImageView) findViewById(R.id.indicatorImage);
		indicatorImage.setVisibility(View.VISIBLE);
		logoImage = (ImageView)findViewById(R.id.logoImage);
		playLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectedGoods != null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", selectedGoods);
					ActUtils.launchActivity(MainActivity2_1.this, PlayActivity.class, bundle);
				}
			}
		});
		
		// Selection, not click, drives the preview: every selection change replaces selectedGoods
		// and redraws the title and cover.
		goodsListView.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedGoods = goodsList.get(position);
				showGoods(selectedGoods);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		goodsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				playGoods(goodsList.get(position));
			}
		});
		goodsListView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the MENU key-up is consumed; it toggles the detail panel between GONE and
				// VISIBLE, and an INVISIBLE panel counts as shown, so it becomes GONE. Every other
				// key returns false so the ListView keeps its own navigation.
				if(event.getKeyCode() == KeyEvent.KEYCODE_MENU && 
						event.getAction() == KeyEvent.ACTION_UP){
					if(detailPanel.getVisibility() == View.GONE){
						detailPanel.setVisibility(View.VISIBLE);
					}else{
						detailPanel.setVisibility(View.GONE);
					}
					return true;
				}
				
				return false;
			}
		});
	}


	void showGoods(Goods goods) {
		titleText.setText(goods.gName);
		// A new BitmapUtils is built on each call; default_logo shows while the first detail image
		// loads and stays there if loading fails.
		BitmapUtils bmUtils = new BitmapUtils(this);
		bmUtils.configDefaultLoadingImage(R.drawable.default_logo);
		bmUtils.configDefaultLoadFailedImage(R.drawable.default_logo);
		bmUtils.display(coverImage, goods.getDetailImgFirst());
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
				// goodsTypes is assigned even when the result is null or empty, and in that case
				// no goods are requested, so the list gets no adapter.
				goodsTypes = object;
				if (object == null || object.size() == 0)
					return;
				
				//分类数据
				GoodsType item = object.get(0);
				typeIndex = 0;
				loadGoodsByType(item);
			}
			@Override
			public void onFail(String msg, int code) {
			}
		});
	}
	
	void loadGoodsByType(GoodsType type){
		String url = ShopUrlFactory.getGoodsByType(1, 1000000, type.dictcode, 1, "", "", "");
		DataProvider.getInstance().getData(url, false, new TypeTokenIResultParser<ArrayList<Goods>>(
				new TypeToken<ArrayList<Goods>>() {}.getType()) {
			@Override
			public void onSuccess(ArrayList<Goods> object) {
				// A null result becomes an empty list, so goodsList is never null once a load has
				// finished.
				goodsIndex = 0;
				if(object != null){
					goodsList = object;
				}else{
					goodsList = new ArrayList<Goods>();
				}
				
				// A new adapter is made for every load rather than updating the old one; selection
				// 0 then marks the first row when the list is not empty.
				goodsAdapter = new GoodsPageAdapter(MainActivity2_1.this, goodsList);
				goodsListView.setAdapter(goodsAdapter);
				if(goodsList != null && goodsList.size() > 0){
					goodsListView.setSelection(0);
					goodsListView.setActivated(true);
				}
			}

			@Override
			public void onFail(String msg, int code) {
				// On failure the list is cleared with an empty adapter and goodsIndex returns to
				// 0.
				goodsIndex = 0;
				goodsList = new ArrayList<Goods>(0);
				goodsAdapter = new GoodsPageAdapter(MainActivity2_1.this, goodsList);
				goodsListView.setAdapter(goodsAdapter);
			}
		});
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
		setContentView(R.layout.activity_main_2_1);
		
		// findViews must run before loadClasses, since the load callbacks write to goodsListView.
		findViews();
		loadClasses();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
