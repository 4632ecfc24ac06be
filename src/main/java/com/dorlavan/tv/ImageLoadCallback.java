/*
 * Reports image loads on screen. When a load starts it toasts the image URI, and when it finishes
 * it toasts the bitmap size, each after letting the default callback do its own work first.
 */
package com.dorlavan.tv;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

		/**
		 * 图片加载回调，开始和完成时弹出提示
		 */
		class ImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {
			
			final ImageActivity activity;
			
			ImageLoadCallback(ImageActivity activity){
				this.activity = activity;
			}

			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				super.onLoadCompleted(container, uri, bitmap, config, from);
				// The text is width, then height, joined by an asterisk, so a 640 by 480 bitmap
				// shows "640*480".
				Toast.makeText(
						activity.getApplicationContext(),
						bitmap.getWidth() + "*"
								+ bitmap.getHeight(), 300).show();
			}

			@Override
			public void onLoadStarted(ImageView container, String uri,
					BitmapDisplayConfig config) {
				super.onLoadStarted(container, uri, config);
				Toast.makeText(activity.getApplicationContext(), uri, 300).show();
			}

		}
