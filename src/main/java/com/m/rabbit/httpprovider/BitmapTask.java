package com.m.rabbit.httpprovider;

import android.graphics.Bitmap;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.cache.memory.MemoryBitmapCache;
import com.m.rabbit.net.ihttp.HttpHandlerStateListener;
import com.m.rabbit.task.MeAsyncTask;

/**
 * Loads the bitmap of paras.url (memory cache first, else download and decode to the wanted size)
 * and gives it to the listener on the main thread.
 */
public class BitmapTask extends MeAsyncTask<Void, Integer, Bitmap> {

	private ImgParas paras;
	private DataListener listener;

	public BitmapTask(ImgParas paras, DataListener listener) {
		super("img");
		this.paras = paras;
		this.listener = listener;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bm = MemoryBitmapCache.getInstance().getBitmapFromMemCache(paras.url);
		if (bm == null) {
			// On a miss this downloads; loadBitmap puts the result in the cache itself.
			bm = BitmapWorkerTask.loadBitmap(paras);
		}
		return bm;
	}

	/**
	 * listener is a raw DataListener, which makes the call unchecked.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Bitmap bm) {
		if (listener != null) {
			if (bm != null) {
				listener.onDataReady(bm);
			} else {
				// Also reached after a cancel, because postResult then passes null.
				listener.onNoData(HttpHandlerStateListener.DATA_NULL);
			}
		}
	}
}
