/*
 * Shows one image from the URL in the "url" extra. It reuses the shared BitmapUtils held by
 * BitmapFragment when one exists and creates one through BitmapHelp otherwise. ViewUtils.inject
 * fills the annotated imageView, so it must run before display.
 */
package com.dorlavan.tv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlavan.tv.utils.BitmapFragment;
import com.dorlavan.tv.utils.BitmapHelp;

public class ImageActivity extends Activity {
	
	@ViewInject(R.id.image_view)
	private ImageView imageView;
	
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		
		ViewUtils.inject(this);
		
		String url = getIntent().getStringExtra("url");
		
		bitmapUtils = BitmapFragment.bitmapUtils;
		if (bitmapUtils == null) {
			bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		}
		
		displayConfig = new BitmapDisplayConfig();
		// RGB_565 stores 2 bytes per pixel instead of 4, and the max size caps decoding at the
		// screen dimensions, which bounds memory for large images.
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));
		
		ImageLoadCallback callback = new ImageLoadCallback(this);
		
		bitmapUtils.display(imageView, url, displayConfig, callback);
		
	}

}
