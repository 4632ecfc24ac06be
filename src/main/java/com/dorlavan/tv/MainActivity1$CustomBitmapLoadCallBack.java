package com.dorlavan.tv;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Shows each loaded bitmap with the activity's fade instead of the library's default display.
 */
public class MainActivity1$CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
	
	private final GoodsViewHolder loadListener;
	final MainActivity1 activity;
	
	public MainActivity1$CustomBitmapLoadCallBack(MainActivity1 mainactivity1, GoodsViewHolder goodsViewHolder) {
		super();
		activity = mainactivity1;
		loadListener=goodsViewHolder;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		activity.showBitmapWithFade(container, bitmap);
	}

	@Override  
	public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total,   
	        long current) {   
	}

}
