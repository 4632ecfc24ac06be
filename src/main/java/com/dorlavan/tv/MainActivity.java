/*
 * Runs the TV home screen. findViews shows the current time and weekday, measures the display and
 * wires the login entry; onCreate then requests the category list, whose reply goes to
 * ClassListListener. loadGoodsByType and openPlayer are package-private so other classes here can
 * request a category's goods or start playback. Key events first pass through an optional listener
 * set with setOnKeyListener. onActivityResult switches the login entry between its logged-in and
 * logged-out look based on result codes 200 and 300.
 */
package com.dorlavan.tv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ActUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class MainActivity extends RootActivity {

    private HorizontalScrollView scrollView;
    private TextView hourView;
    private TextView minuteView;
    private TextView weekView;
    private TextView loginView;
    LinearLayout categoryLayout;
    LinearLayout goodsLayout;
    public DefaultBitmapLoadCallBack<ImageView> bitmapLoadCallBack;
    
    int screenWidth;
    private float density;
    
    ArrayList<GoodsType> classes;
    
    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value is compared as
     * text and swapped for one character, which findViews appends to a fixed prefix.
     */
    private String getWeekdayText(Calendar calendar) {
    	String dayText = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    	if("1".equals(dayText)){  
    	    dayText="天";  
    	}else if("2".equals(dayText)){  
    	    dayText="一";  
    	}else if("3".equals(dayText)){  
    	    dayText="二";  
    	}else if("4".equals(dayText)){  
    	    dayText="三";  
    	}else if("5".equals(dayText)){  
    	    dayText="四";  
    	}else if("6".equals(dayText)){  
    	    dayText="五";  
    	}else if("7".equals(dayText)){  
    	    dayText="六";  
    	}
    	return dayText;
    }
    
    ArrayList<Goods> goods;
    int currentIndex = 0;
    
    boolean typeLoaded = false;
    boolean goodsLoaded = false;
    boolean loggedIn = false;
    
    private void loadClasses() {
		String url = ShopUrlFactory.getClasses();
		DataProvider.getInstance().getData(url, false, new ClassListListener(MainActivity.this, 
				new GoodsTypeToken(MainActivity.this).getType()));
    }
   
	/**
	 * A null goods opens nothing; otherwise it travels to PlayActivity as a Serializable under
	 * "goods".
	 */
	void openPlayer(Goods goods) {
		if (goods != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("goods", goods);
			ActUtils.launchActivity(this, PlayActivity.class, bundle);
		}
	}
	
	void loadGoodsByType(GoodsType gt) {
		// Same request shape as GoodssActivity.loadGoods but with this category's dictcode;
		// replies go to GoodsListListener.
		String url = ShopUrlFactory.getGoodsByType(1, 1000000, gt.dictcode, 1, "", "", "");
		DataProvider.getInstance().getData(url, false, new GoodsListListener(this, 
				new GoodsListTypeToken(this).getType()));
	}
	
	private View.OnKeyListener keyListener;
	
	/**
	 * When the installed listener returns true, the event is consumed and never reaches the normal
	 * views. The listener is called with a null View, so it must not rely on that argument.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (keyListener != null) {
			if (keyListener.onKey(null, event.getKeyCode(), event)) {
				return true;
			}
			
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void findViews() {
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Read from the window's default display while the activity is created, unlike
		// App.screenWidth, which comes from resources.
		screenWidth = metrics.widthPixels;
		density = metrics.density;
		
		Calendar calendar = Calendar.getInstance();
		int hourValue = calendar.get(Calendar.HOUR_OF_DAY);
        String hourStr = null;
        // Values under 10 get a leading zero: 7 becomes "07" and 12 stays "12".
        if(hourValue > 9) {
            hourStr = "" +  hourValue;
        } else {
            hourStr = "0" +  hourValue;
        }
        int minuteValue =  calendar.get(Calendar.MINUTE);
        String minuteStr = null;
        if(minuteValue > 9) {
            minuteStr = "" +  minuteValue;
        } else {
            minuteStr = "0" +  minuteValue;
        }
        
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
                        
        hourView = (TextView) findViewById(R.id.text_view_time);
        hourView.setText("" + hourStr);
        // getTextSize returns pixels but setTextSize(float) takes sp, so dividing by density keeps
        // the size: 48 px at density 2.0 becomes 24, which renders as 48 px again at font scale 1.
        hourView.setTextSize(hourView.getTextSize() / density);

        minuteView = (TextView) findViewById(R.id.text_view_date);
        minuteView.setText(":" + minuteStr);
        minuteView.setTextSize(minuteView.getTextSize() / density);
        
        weekView = (TextView) findViewById(R.id.text_view_week);
        weekView.setText("星期" + getWeekdayText(calendar));
        weekView.setTextSize(weekView.getTextSize() / density);

        categoryLayout = (LinearLayout) findViewById(R.id.layout_category);
        goodsLayout = (LinearLayout) findViewById(R.id.layout_goods);
        
        loginView = (TextView) findViewById(R.id.tv_login);
        loginView.setOnClickListener(new MainEntryClickListener(this));
        loginView.setOnFocusChangeListener(new MainFocusListener(this));
        loginView.setOnKeyListener(new MainKeyListener(this));
        // Initial focus goes to the login entry, so the remote starts there.
        loginView.requestFocus();
        
    }
    

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        
        findViews();
                        
        loadClasses();
        
    }
	
	@Override
	protected void onStart() {
		
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(data != null){
			if(resultCode == 200){
				String userId = data.getExtras().getString("userId");
				String userName = data.getExtras().getString("userName");
				loggedIn = true;
				loginView.setText(userName + "，您好");
				// setBackground exists from API 16; older devices need setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= 16) {
					loginView.setBackground(getResources().getDrawable(R.drawable.login_entry_user_bg));
				}else {
					loginView.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_entry_user_bg));
				}							
			}else if (resultCode == 300) {
				String isQuit = data.getExtras().getString("isQuit");
				if ("1".equals(isQuit)) {
					loggedIn = false;
					loginView.setText("登录");
					if (Build.VERSION.SDK_INT >= 16) {
						loginView.setBackground(getResources().getDrawable(R.drawable.login_entry_bg));
					}else {
						loginView.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_entry_bg));
					}							
				}
			}
		}

    }
	
	/**
	 * Passing null removes the listener, and dispatchKeyEvent then goes straight to the default
	 * handling.
	 */
	public void setOnKeyListener(View.OnKeyListener listener) {
		this.keyListener = listener;
	}
	
	private int selectedIndex = -1;
	private boolean focused = false;
	
}
