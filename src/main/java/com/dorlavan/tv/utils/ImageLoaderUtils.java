/*
 * Wraps DataProvider.getBitmap: each call builds an ImgParas for the URL and, when the bitmap
 * arrives, sets it on the view in one of three ways. It sets it directly, through a fade-in
 * transition, or after redrawing it with rounded corners. A failed load leaves the view unchanged.
 * The context given at construction only supplies resources for the fade-in drawable.
 */
package com.dorlavan.tv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.m.rabbit.DataListener;
import com.m.rabbit.DataProvider;
import com.m.rabbit.bean.ImgParas;

/**
 * Loads network images into image views through DataProvider: plain (optionally faded in) or
 * with rounded corners.
 */
public class ImageLoaderUtils {

	private final Context context;

	public ImageLoaderUtils(Context context) {
		this.context = context;
	}

	/**
	 * With fadeIn the image cross-fades in from transparent over 300 ms.
	 */
	public void showImage(String url, final ImageView imageView, final boolean fadeIn) {
		DataProvider.getInstance().getBitmap(new ImgParas(url), new DataListener<Bitmap>() {
			@Override
			public void onDataReady(Bitmap bitmap) {
				if (fadeIn) {
					TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
							new ColorDrawable(0), new BitmapDrawable(context.getResources(), bitmap) });
					imageView.setImageDrawable(drawable);
					drawable.startTransition(300);
				} else {
					imageView.setImageBitmap(bitmap);
				}
			}

			@Override
			public void onNoData(int resultCode) {
			}
		});
	}

	/**
	 * Shows the image with its corners rounded by radius pixels.
	 */
	public void showFilletImage(String url, final ImageView imageView, final int radius) {
		DataProvider.getInstance().getBitmap(new ImgParas(url), new DataListener<Bitmap>() {
			@Override
			public void onDataReady(Bitmap bitmap) {
				// Draws the image into a new ARGB_8888 bitmap of the same size, whose alpha lets
				// the cut-off corners stay transparent. The clamped shader paints the original
				// pixels only inside the rounded rectangle. For example, radius 10 on a 200x100
				// image trims a 10-pixel arc off each corner.
				Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
				imageView.setImageBitmap(output);
			}

			@Override
			public void onNoData(int resultCode) {
			}
		});
	}
}
