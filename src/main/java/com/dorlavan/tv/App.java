package com.dorlavan.tv;

import android.app.Application;
import android.util.DisplayMetrics;

import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.AppUtils;
import com.m.rabbit.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds app-wide static state set up once in onCreate; the collections stay null until
 * initGoodsData runs.
 */
public class App extends Application {

	public static ArrayList<GoodsType> mClasses;
	public static HashMap<Integer, ArrayList<Goods>> mMaps;
	public static HashMap<Integer, Integer> mResMaps;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean isLAN = false;
	public static int lastKeyCode;
	
	
	private void initServices() {
		NetUtils.initApplicationContext(this);
		PlayControl.getInstance().setContext(this);
	}
	
	private void initScreenSize() {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		System.out.println(screenWidth + " " + screenHeight);
	}
	
	/**
	 * Builds seven fixed goods categories in display order; every category shares the same last
	 * resource id.
	 */
	private void initGoodsData() {
		// Fresh collections on each call, so a second call drops anything stored earlier rather
		// than appending.
		mClasses = new ArrayList<GoodsType>();
		mMaps = new HashMap<Integer, ArrayList<Goods>>();
		mResMaps = new HashMap<Integer, Integer>();
		
		GoodsType goodsType0 = new GoodsType(2130837600,
				2130837602, 2130837604,
				2130837605, 2130837601,
				2130837599, "#1f33ec", 2130837603, 2130837652);
		mClasses.add(goodsType0);
		GoodsType goodsType1 = new GoodsType(2130837751,
				2130837753, 2130837755,
				2130837756, 2130837752,
				2130837750, "#f0061e", 2130837754, 2130837652);
		mClasses.add(goodsType1);
		GoodsType goodsType2 = new GoodsType(2130837629,
				2130837631, 2130837633,
				2130837634, 2130837630,
				2130837628, "#49fcf1", 2130837632, 2130837652);
		mClasses.add(goodsType2);
		GoodsType goodsType3 = new GoodsType(2130837658,
				2130837660, 2130837662,
				2130837663, 2130837659,
				2130837657, "#acd50a", 2130837661, 2130837652);
		mClasses.add(goodsType3);		
		GoodsType goodsType4 = new GoodsType(2130837720,
				2130837722, 2130837724,
				2130837725, 2130837721,
				2130837719, "#f4a90a", 2130837723, 2130837652);
		mClasses.add(goodsType4);
		GoodsType goodsType5 = new GoodsType(2130837743,
				2130837745, 2130837747,
				2130837748, 2130837744,
				2130837742, "#940ddb", 2130837746, 2130837652);
		mClasses.add(goodsType5);
		GoodsType goodsType6 = new GoodsType(2130837777,
				2130837779, 2130837781,
				2130837782, 2130837778,
				2130837776, "#f7e615", 2130837780, 2130837652);
		mClasses.add(goodsType6);
		
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Screen size is read first so the static width and height are set before any later setup
		// step runs.
		initScreenSize();
		
		initServices();
		
		initGoodsData();
		
		AppUtils.initContext(getApplicationContext());
		
		// Marks the app as running in non-mobile mode for the shared RootActivity base.
		RootActivity.isMobile = false;
	}

}
