/*
 * Builds the main home screen: a clock and weekday line, a login button, a horizontal strip of
 * category items and a row of goods tiles that are added one at a time. onCreate creates the image
 * loader and runs findViews, then loadClasses fetches the categories, sizes everything in
 * setupLayout and loads the first category's goods. Focus between tiles is moved by hand in
 * itemKeyListener, and the login button links back down to the first tile. Login results from
 * LoginActivity update the button's text and background.
 */
package com.dorlavan.tv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ActUtils;
import com.dorlavan.tv.ui.MainGoodsShowPop;
import com.dorlavan.tv.ui.ReflectedImageView;
import com.dorlavan.tv.utils.ImageLoaderUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class NewMainActivity extends RootActivity {
	private TextView hourText;
	private TextView minuteText;
	private TextView weekText;
	private TextView loginButton;

	LinearLayout typeContainer;
	HorizontalScrollView typeScroll;

	LinearLayout itemContainer;
	ArrayList<GoodsType> goodsTypes;
	ArrayList<Goods> goodsList;
	MainGoodsShowPop goodsPop;

	int typeIndex = 0;
	int goodsIndex = 0;
	int itemWidth;
	int itemHeight;
	int rowCount;
	int screenWidth;
	private int textHeight;
	private ImageLoaderUtils imageLoader;
	public DefaultBitmapLoadCallBack<ImageView> bitmapLoadCallBack;

	private float density;

	/**
	 * goodsIndex tracks the focused tile, and child positions match list indexes. Example: with
	 * rowCount 3, UP from index 4 goes to 1, and UP from 0–2 goes to the login button. The arrows
	 * are reported as handled, so the window's default focus move doesn't follow this manual move.
	 */
	private OnKeyListener itemKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:
						if(goodsIndex > rowCount - 1){
							goodsIndex -= rowCount;
							View view = itemContainer.getChildAt(goodsIndex);
							view.requestFocus();
						}else{
							goodsIndex = 0;
							loginButton.requestFocus();
						}
						break;
					// DOWN moves by rowCount only when that index exists: with 5 goods and
					// rowCount 3, DOWN from 1 goes to 4, while DOWN from 2 stays put.
					case KeyEvent.KEYCODE_DPAD_DOWN:
						if (goodsIndex + rowCount < goodsList.size()) {
							goodsIndex += rowCount;
							View view = itemContainer.getChildAt(goodsIndex);
							view.requestFocus();
						}
						break;
					// LEFT stops at index 0; focus is asked for typeScroll first, and the target
					// tile's request comes last.
					case KeyEvent.KEYCODE_DPAD_LEFT:
						if(goodsIndex > 0){
							goodsIndex--;
							typeScroll.requestFocus();
							View view = itemContainer.getChildAt(goodsIndex);
							view.requestFocus();
						}
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						if (goodsIndex < goodsList.size() - 1) {
							goodsIndex++;
							View view = itemContainer.getChildAt(goodsIndex);
							view.requestFocus();
						}
						break;
				}
			}

			// KEYCODE_DPAD_UP through KEYCODE_DPAD_RIGHT are consecutive codes, so this consumes
			// every arrow event, down or up, while other keys fall through.
			return keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT;
		}
	};

	private OnFocusChangeListener itemFocusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
			} else {
				v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
			}
		}
	};

	private OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tile ids are 2200000 plus the list index, set in createItemView; the bounds check
			// drops ids outside the current list.
			if(v != null && v.getId() >= 2200000
					&& v.getId() - 2200000 < goodsList.size()){
				Goods goods = goodsList.get(v.getId() - 2200000);
				if(goods != null)
					playGoods(goods);
			}
		}
	};

	/**
	 * Returns null for an index outside goodsList. The first tile's left margin is half a tile
	 * width and the rest get 5 dp: at a 1080 px height itemWidth is 351, so the first margin is
	 * 175 px.
	 */
	View createItemView(int index){
		View view = null;

		if(index >= 0 && index < goodsList.size()){
			Goods item = goodsList.get(index);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
			int margin = index == 0 ? itemWidth / 2 : (int) (5 * getResources().getDisplayMetrics().density);
			lp.setMargins(margin, 0, 0, 0);
			view = View.inflate(this, R.layout.layout_main_item, null);
			view.setOnFocusChangeListener(itemFocusListener);
			view.setOnClickListener(itemClickListener);
			view.setOnKeyListener(itemKeyListener);
			view.setLayoutParams(lp);
			view.setId(2200000 + index);
			view.setFocusable(true);
			ReflectedImageView iconImg = (ReflectedImageView)view.findViewById(R.id.iconImage);
			imageLoader.showImage(item.getImgFirst(), iconImg, true);
			TextView titleText = (TextView)view.findViewById(R.id.nameText);
			RelativeLayout.LayoutParams	textLp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
			// The title sits above the bottom fifth of the tile, less the reflection's height, and
			// takes textHeight, an eighth of the tile height.
			textLp.bottomMargin = (itemHeight / 5) - iconImg.reflectionHeight;
			textLp.height = textHeight;
			titleText.setLayoutParams(textLp);
			titleText.setText(item.gName);
		}

		return view;
	}

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each maps to the single
	 * character shown after the prefix set in findViews, and any other value is returned as its
	 * digits.
	 */
	private String weekdayName(Calendar c){
		String name = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if("1".equals(name)){
			return "天";
		}
		if("2".equals(name)){
			return "一";
		}
		if("3".equals(name)){
			return "二";
		}
		if("4".equals(name)){
			return "三";
		}
		if("5".equals(name)){
			return "四";
		}
		if("6".equals(name)){
			return "五";
		}
		if("7".equals(name)){
			return "六";
		}

		return name;
	}

	private void loadClasses() {
		typeIndex = 0;
		String url = ShopUrlFactory.getClasses();
		DataProvider.getInstance().getData(url, false, new TypeTokenIResultParser<ArrayList<GoodsType>>(
				new TypeToken<ArrayList<GoodsType>>() {}.getType()) {
			@Override
			public void onSuccess(ArrayList<GoodsType> object) {
				// On a null or empty result nothing is built and goodsTypes is left as it was.
				if (object == null || object.size() == 0)
					return;

				goodsTypes = object;
				// setupLayout must run before the width below is computed, since it sets rowCount.
				setupLayout();
				float minDensity = 1.8f;
				// Worked through for 1920x1080 at density 2: rowCount is 3, 1920 / 3 is 640, 640 /
				// 1.8 is about 355.6, and minus 2.5 that gives 353 after truncation.
				int typeTextWidth = (int) ((screenWidth / rowCount / minDensity) - (5 / density));
				for (int i = 0; i < goodsTypes.size(); i++) {
					GoodsType type = goodsTypes.get(i);

					LinearLayout item = (LinearLayout) View.inflate(NewMainActivity.this, R.layout.layout_main_type_item, null);
					// Category items get ids 2300000 plus their index and carry their GoodsType as
					// the tag.
					item.setId(2300000 + i);
					item.setTag(type);
					LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(typeTextWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
					item.setLayoutParams(itemLp);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(v.getTag() != null && v.getTag() instanceof GoodsType){
								GoodsType type = (GoodsType) v.getTag();
								if (type != null) {
									Bundle bundle = new Bundle();
									bundle.putSerializable("type", type);
								}
							}
						}
					});

					View donot = item.findViewById(R.id.dontView);
					// An odd item width widens dontView by 1 px, e.g. a width of 353 makes it one
					// pixel wider.
					if(typeTextWidth % 2 == 1){
						LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) donot.getLayoutParams();
						parmas.width += 1;
						donot.setLayoutParams(parmas);
					}

					TextView title = (TextView) item.findViewById(R.id.typeText);
					title.setText(type.dictname);
					typeContainer.addView(item);
				}

				// The first category's goods load only after every category item is added.
				loadGoodsByType(goodsTypes.get(0));
			}
			@Override
			public void onFail(String msg, int code) {
			}
		});
	}

	void loadGoodsByType(GoodsType type) {
		// goodsIndex is reset here, before the request, to match the first tile that will take
		// focus.
		goodsIndex = 0;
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

				// adds the item views one by one, 50 ms apart
				final Handler handler = new Handler(){
					@Override
					public void dispatchMessage(Message msg) {
						// Only messages with arg1 1 and arg2 below the list size do anything. Each
						// adds tile arg2 and schedules arg2 + 1 50 ms later, so the chain ends
						// after the last goods; an exception ends it early because the next
						// message is sent inside the try.
						if(msg.arg1 == 1 && msg.arg2 < goodsList.size()){
							int index = msg.arg2;
							if(index >= 0 && index < goodsList.size()){
								try {
									View item = createItemView(index);
									itemContainer.addView(item);
									Message nextMsg = Message.obtain();
									nextMsg.arg1 = 1;
									nextMsg.arg2 = index + 1;
									sendMessageDelayed(nextMsg, 50);
								} catch (Exception e) {
								}
							}
							// Focus goes to the first tile when index 3 is handled, once four
							// tiles exist; with fewer than four goods nothing is focused here.
							if(index == 3){
								View firstItem = itemContainer.getChildAt(0);
								if(firstItem != null){
									firstItem.requestFocus();
								}
							}
						}
					}
				};

				// Old tiles are removed at once; the first new tile is added 50 ms later by the
				// first message.
				itemContainer.removeAllViews();
				handler.sendEmptyMessage(0);

				Message firstMsg = Message.obtain();
				firstMsg.arg1 = 1;
				firstMsg.arg2 = 0;
				handler.sendMessageDelayed(firstMsg, 50);
			}

			@Override
			public void onFail(String msg, int code) {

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
		setContentView(R.layout.activity_main_new);

		imageLoader = new ImageLoaderUtils(this);

		findViews();

		// itemContainer and typeScroll are looked up after findViews but before loadClasses, whose
		// callbacks use them.
		itemContainer = (LinearLayout)findViewById(R.id.itemContainer);
		typeScroll = (HorizontalScrollView)findViewById(R.id.typeScrollLayout);
		loadClasses();
	}

	final void setupLayout(){
		// Tile height is half the screen height and its width 0.65 of that; rowCount is the screen
		// height over the tile width, which is 3 for a 1080 px height (540, 351, 1080 / 351).
		itemHeight = getResources().getDisplayMetrics().heightPixels / 2;
		itemWidth = (int) (itemHeight * 0.65);
		textHeight = itemHeight / 8;
		rowCount = getResources().getDisplayMetrics().heightPixels / itemWidth;

		// The popup is sized from height / 1.8, e.g. 600 by 390 at 1080 px, and any previous popup
		// is cleared before it is replaced.
		int height = (int) (getResources().getDisplayMetrics().heightPixels / 1.8);
		int width = (int) (height * 0.65);

		if(goodsPop != null){
			goodsPop.clear();
		}

		goodsPop = new MainGoodsShowPop(this, width, height);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private View.OnKeyListener keyListener;
	public void setOnKeyListener(View.OnKeyListener listener){
		keyListener = listener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// An installed hook sees every key first, with a null view; returning true skips normal
		// dispatch, including the tile key listener.
		if (keyListener != null) {
			if (keyListener.onKey(null, event.getKeyCode(), event))
				return true;
		}

		return super.dispatchKeyEvent(event);
	}


	@Override
	protected void findViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		density = dm.density;

		Calendar c = Calendar.getInstance();
		// Hour and minute are read once and padded to two digits, so 7 becomes "07".
		String hour = c.get(Calendar.HOUR_OF_DAY) > 9 ?
				"" + c.get(Calendar.HOUR_OF_DAY) : "0" + c.get(Calendar.HOUR_OF_DAY);
		String minute = c.get(Calendar.MINUTE) > 9 ?
						"" + c.get(Calendar.MINUTE) : "0" + c.get(Calendar.MINUTE);
		hourText = (TextView) findViewById(R.id.hourText);
		hourText.setText(hour + "");
		// getTextSize is in pixels while setTextSize(float) takes sp, so dividing by density keeps
		// the same size when the font scale is 1.
		hourText.setTextSize(hourText.getTextSize() / density);
		minuteText = (TextView) findViewById(R.id.minuteText);
		minuteText.setText(":" + minute);
		minuteText.setTextSize(minuteText.getTextSize() / density);
		weekText = (TextView) findViewById(R.id.weekText);
		weekText.setText("星期" + weekdayName(c));
		weekText.setTextSize(weekText.getTextSize() / density);

		typeContainer = (LinearLayout) findViewById(R.id.typeContainer);

		loginButton = (TextView) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started for a result so onActivityResult gets the login (200) and logout (300) results.
				startActivityFroResult(LoginActivity.class, 100);
			}
		});
		loginButton.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();

				} else {
					v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
				}
			}
		});
		loginButton.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// DOWN moves focus to the first tile if one exists; returning false still lets the
				// key reach default handling.
				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
					View item = itemContainer.getChildAt(0);
					if(item != null){
						item.requestFocus();
					}
				}

				return false;
			}
		});
		// The login button holds focus at start, before any tile exists.
		loginButton.requestFocus();
	}

	boolean loggedIn = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are told apart by resultCode alone: 200 logs in and shows the user name with the
		// small user background, and 300 with isQuit "1" returns the button to its login text and
		// background. A result with no Intent changes nothing.
		if(data != null){
			if(resultCode == 200){
				data.getExtras().getString("userId");
				String name = data.getExtras().getString("userName");
				loggedIn = true;

				loginButton.setText(name + "，您好");
				// setBackground exists from API 16 (JELLY_BEAN); older versions use
				// setBackgroundResource.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					loginButton.setBackground(getResources().getDrawable(R.drawable.icon_user_bg_small));
				} else {
					loginButton.setBackgroundResource(R.drawable.icon_user_bg_small);
				}
			}else if(resultCode == 300){
				if("1".equals(data.getExtras().getString("isQuit"))){
					loggedIn = false;
					loginButton.setText("登录");
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
						loginButton.setBackground(getResources().getDrawable(R.drawable.icon_login_bg_small));
					} else {
						loginButton.setBackgroundResource(R.drawable.icon_login_bg_small);
					}
				}
			}
		}
	}

	boolean ready = false;
	boolean tabExitedUp = false;
}
