/*
 * Loads the goods of one fixed category and sets up image loading with a fade-in. onCreate injects
 * the annotated ListView, sets placeholder images and RGB_565 decoding on a static BitmapUtils,
 * then requests the goods, whose reply goes to GoodsListListener2. CustomBitmapLoadCallBack hands
 * each finished image to showBitmapWithFade on the owning activity. findViews is empty because
 * ViewUtils.inject does the view binding.
 */
package com.dorlavan.tv;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.constant.ShopUrlFactory;
import com.dorlavan.tv.utils.BitmapHelp;

import java.util.ArrayList;

public class MainActivity1 extends RootActivity {
	@ViewInject(R.id.listView)  
	ListView listView;  
	
	/**
	 * Static and reassigned in every onCreate, so all instances of this screen share the most
	 * recently configured one.
	 */
	public static BitmapUtils bitmapUtils;  
    /**
     * A single transparent start layer shared by every fade.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);  
    
	GoodsAdapter2 adapter;  
	
	ArrayList<Goods> goodsList;
	
	final void showBitmapWithFade(ImageView imageView, Bitmap bitmap) {  
        // Cross-fades from transparent to the loaded bitmap over 500 ms, so the image appears
        // gradually rather than all at once.
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {  
        		MainActivity1.transparentDrawable, new BitmapDrawable(imageView.getResources(), bitmap) }  
        );  
        imageView.setImageDrawable(transitionDrawable);  
        transitionDrawable.startTransition(500);  
    }  

	@Override
	protected void findViews() {
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        
        // inject must run before anything reads listView.
        ViewUtils.inject(this);
        
        bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());  
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_list_image);  
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_list_image);  
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);  
        
        findViews();
        
        loadGoods();

    } 
	
	private void loadGoods() {
		// The category code is fixed here rather than taken from an intent.
		String url = ShopUrlFactory.getGoodsByType(1, 1000000, "11110017", 1, "", "", "");
		DataProvider.getInstance().getData(url, false, new GoodsListListener2(MainActivity1.this, 
				new GoodsListTypeToken2(MainActivity1.this).getType()));
	}
	

	public static class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
		
		private final GoodsViewHolder holder;
		final MainActivity1 activity;
		
		public CustomBitmapLoadCallBack(MainActivity1 activity, GoodsViewHolder holder) {
			this.activity = activity;
			this.holder = holder;
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			activity.showBitmapWithFade(container, bitmap);
		}

		/**
		 * Left empty, so no progress is shown while an image downloads.
		 */
		@Override  
		public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total,   
		        long current) {   
		}

	}
	
}
