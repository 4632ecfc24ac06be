package com.m.rabbit.httpprovider;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.cache.memory.MemoryBitmapCache;
import com.m.rabbit.net.http.HttpImageTask;
import com.m.rabbit.task.MeAsyncTask;
import com.m.rabbit.utils.VUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * Loads paras.url into an ImageView: downloads, decodes to the wanted size, keeps the bitmap in
 * the memory cache and shows it unless the view has since been given another load.
 */
public class BitmapWorkerTask extends MeAsyncTask<Void, Integer, Bitmap> {

	private final WeakReference<ImageView> imageViewReference;
	private final ImgParas paras;

	public BitmapWorkerTask(ImageView imageView, ImgParas paras) {
		super("img");
		// Weak, so a pending load does not keep a closed screen's view alive.
		this.imageViewReference = new WeakReference<ImageView>(imageView);
		this.paras = paras;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(paras);
	}

	@Override
	protected void onPostExecute(Bitmap bm) {
		ImageView imageView = imageViewReference.get();
		// Shown only while the view still points at this task
		if (bm != null && imageView != null && getBitmapWorkerTask(imageView) == this) {
			if (paras.isScaleImageView)
				VUtils.setLayoutParamFromBm(imageView, paras.width, bm);
			imageView.setImageBitmap(bm);
		}
	}

	/**
	 * Downloads and decodes paras.url to about paras.width x paras.height (0 = as decoded) and
	 * puts the bitmap in the memory cache; null on failure.
	 */
	static Bitmap loadBitmap(ImgParas paras) {
		// Runs on the calling thread, so call it only off the main thread.
		ByteArrayOutputStream data = (ByteArrayOutputStream) new HttpImageTask().getHttpData(paras.url, null);
		if (data == null) {
			return null;
		}
		byte[] bytes = data.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds only: this fills outWidth and outHeight without decoding any pixels.
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sampleSize = 1;
		if (paras.width > 0 && paras.height > 0) {
			// Doubles while both halved sides still reach the target, e.g. 2000x1500 for 300x200:
			// 1000x750 and 500x375 pass, 250 < 300 stops, so sampleSize is 4.
			while (options.outWidth / (sampleSize * 2) >= paras.width
					&& options.outHeight / (sampleSize * 2) >= paras.height) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		// Always a power of two, 1 when no size is wanted.
		options.inSampleSize = sampleSize;
		Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		if (bm != null) {
			// Keyed by url only, so a later request at another size gets this bitmap.
			MemoryBitmapCache.getInstance().addBitmapToMemCache(paras.url, bm);
		}
		return bm;
	}

	/**
	 * Cancels the view's running load of another url; false when the view already loads url.
	 */
	public static boolean cancelPotentialWork(String url, ImageView imageView) {
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if (task != null) {
			String taskUrl = task.paras.url;
			// A task with no url is always replaced.
			if (taskUrl == null || !taskUrl.equals(url)) {
				task.cancel(true);
			} else {
				// The same url is already loading, so the caller should not start another load.
				return false;
			}
		}
		return true;
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			// A view is linked to its task only through an AsyncDrawable placeholder.
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Placeholder drawable that remembers which task loads the view's image.
	 */
	public static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			// Weak, so the drawable does not keep a finished task alive.
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}
}
