/*
 * Bootstraps process-wide state at start. onCreate reads the display size into static fields and
 * hands the application context to the networking, playback and utility helpers. It then fills a
 * static catalogue of goods categories that any screen can read through App's public static
 * fields. The static collections are created fresh by initGoodsData, so they are null until
 * onCreate has run. RootActivity.isMobile is set to false last, after every helper has a context.
 */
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

public class App extends Application {

	/**
	 * Ordered category list whose index matches the digit in the drawable names, so index 3 holds
	 * the goods_type3 artwork.
	 */
	public static ArrayList<GoodsType> mClasses;
	/**
	 * Created empty by initGoodsData; nothing in this class puts entries into it or into mResMaps.
	 */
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
		
		// These are physical pixels from the resource configuration, not density-independent
		// units.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		System.out.println(screenWidth + " " + screenHeight);
	}
	
	private void initGoodsData() {
		mClasses = new ArrayList<GoodsType>();
		mMaps = new HashMap<Integer, ArrayList<Goods>>();
		mResMaps = new HashMap<Integer, Integer>();
		
		// Each category takes seven of its own drawables in a fixed argument order (_1, _3, _5,
		// _6, _2, _0, then _4 after the colour string) plus the shared goods_type_common drawable;
		// keep that order when adding a category.
		GoodsType goodsType0 = new GoodsType(R.drawable.goods_type0_1,
				R.drawable.goods_type0_3, R.drawable.goods_type0_5,
				R.drawable.goods_type0_6, R.drawable.goods_type0_2,
				R.drawable.goods_type0_0, "#1f33ec", R.drawable.goods_type0_4, R.drawable.goods_type_common);
		mClasses.add(goodsType0);
		GoodsType goodsType1 = new GoodsType(R.drawable.goods_type1_1,
				R.drawable.goods_type1_3, R.drawable.goods_type1_5,
				R.drawable.goods_type1_6, R.drawable.goods_type1_2,
				R.drawable.goods_type1_0, "#f0061e", R.drawable.goods_type1_4, R.drawable.goods_type_common);
		mClasses.add(goodsType1);
		GoodsType goodsType2 = new GoodsType(R.drawable.goods_type2_1,
				R.drawable.goods_type2_3, R.drawable.goods_type2_5,
				R.drawable.goods_type2_6, R.drawable.goods_type2_2,
				R.drawable.goods_type2_0, "#49fcf1", R.drawable.goods_type2_4, R.drawable.goods_type_common);
		mClasses.add(goodsType2);
		GoodsType goodsType3 = new GoodsType(R.drawable.goods_type3_1,
				R.drawable.goods_type3_3, R.drawable.goods_type3_5,
				R.drawable.goods_type3_6, R.drawable.goods_type3_2,
				R.drawable.goods_type3_0, "#acd50a", R.drawable.goods_type3_4, R.drawable.goods_type_common);
		mClasses.add(goodsType3);		
		GoodsType goodsType4 = new GoodsType(R.drawable.goods_type4_1,
				R.drawable.goods_type4_3, R.drawable.goods_type4_5,
				R.drawable.goods_type4_6, R.drawable.goods_type4_2,
				R.drawable.goods_type4_0, "#f4a90a", R.drawable.goods_type4_4, R.drawable.goods_type_common);
		mClasses.add(goodsType4);
		GoodsType goodsType5 = new GoodsType(R.drawable.goods_type5_1,
				R.drawable.goods_type5_3, R.drawable.goods_type5_5,
				R.drawable.goods_type5_6, R.drawable.goods_type5_2,
				R.drawable.goods_type5_0, "#940ddb", R.drawable.goods_type5_4, R.drawable.goods_type_common);
		mClasses.add(goodsType5);
		GoodsType goodsType6 = new GoodsType(R.drawable.goods_type6_1,
				R.drawable.goods_type6_3, R.drawable.goods_type6_5,
				R.drawable.goods_type6_6, R.drawable.goods_type6_2,
				R.drawable.goods_type6_0, "#f7e615", R.drawable.goods_type6_4, R.drawable.goods_type_common);
		mClasses.add(goodsType6);
		
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		initScreenSize();
		
		initServices();
		
		initGoodsData();
		
		AppUtils.initContext(getApplicationContext());
		
		// Application.onCreate runs before any activity is created, so every RootActivity starts
		// with this flag already false.
		RootActivity.isMobile = false;
	}

}
