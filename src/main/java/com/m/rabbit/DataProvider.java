/*
 * Singleton that starts string and bitmap loads. String GET and POST requests run as StringTask on
 * the "string" executor, and raw bitmap loads run as BitmapTask on the "img" executor. getImage
 * checks the in-memory bitmap cache first. On a miss it starts a BitmapWorkerTask on "img",
 * wrapped in an AsyncDrawable that shows the loading bitmap meanwhile. The application context is
 * taken lazily from the first ImageView passed in.
 */
package com.m.rabbit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.cache.memory.MemoryBitmapCache;
import com.m.rabbit.httpprovider.BitmapTask;
import com.m.rabbit.httpprovider.BitmapWorkerTask;
import com.m.rabbit.httpprovider.BitmapWorkerTask.AsyncDrawable;
import com.m.rabbit.httpprovider.StringTask;
import com.m.rabbit.pool.ThreadPoolManager;
import com.m.rabbit.task.MeAsyncTask;
import com.m.rabbit.utils.VUtils;

/**
 * 获取字符串字节流和Bitmap“唯一"入口
 */
public class DataProvider {

    private Context appContext;
    /**
     * When set, appended verbatim to each getData URL, e.g. "list?p=1" with channel "&c=7" becomes
     * "list?p=1&c=7"; postData does not append it.
     */
    public static String channel;

    private static DataProvider instance;

    private DataProvider() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DataProvider getInstance() {
        if (instance == null)
            synchronized (DataProvider.class) {
                if (instance == null)
                    instance = new DataProvider();
            }
        return instance;
    }

    // ===================public===================================================================

    /**
     * 获取字符串数据
     */
    public MeAsyncTask getData(String url, boolean isNeedCache, DataListener listener) {
        if (channel != null) {
            url += channel;
        }
        StringTask sTask = new StringTask(isNeedCache, listener);
        sTask.executeOnExecutor(ThreadPoolManager.getExecutor("string"), url);
        // The task is returned so the caller keeps a handle on the request.
        return sTask;
    }

    public void getBitmap(ImgParas paras, DataListener listener) {
        BitmapTask bTask = new BitmapTask(paras, listener);
        bTask.executeOnExecutor(ThreadPoolManager.getExecutor("img"));
    }

    /**
     * 显示Bitmap
     *
     * @param imageView     ImageView
     * @param mLoadingResId LoadingBitmap的ResId
     */
    public void getImage(ImageView imageView, int mLoadingResId, ImgParas paras) {
        // The application context is stored rather than the view's, so the singleton holds no
        // activity reference.
        if (appContext == null)
            appContext = imageView.getContext().getApplicationContext();
        // Decodes the loading resource anew on every call, on the calling thread.
        Bitmap mLoadingBitmap = BitmapFactory.decodeResource(appContext.getResources(),
                mLoadingResId);
        getImage(imageView, mLoadingBitmap, paras);
    }

    /**
     * LoadingBitmap
     *
     * @param mLoadingBitmap LoadingBitmap
     */
    public void getImage(ImageView imageView, Bitmap mLoadingBitmap, ImgParas paras) {
        if (imageView == null) {
            return;
        }
        // A null URL with a loading bitmap just shows that bitmap; a null URL without one goes on
        // to the cache lookup with a null key.
        if (paras.url == null && mLoadingBitmap != null) {
            imageView.setImageBitmap(mLoadingBitmap);
            return;
        }

        Bitmap bm = MemoryBitmapCache.getInstance().getBitmapFromMemCache(paras.url);
        if (bm != null) {
            // On a cache hit the image is set synchronously; with isScaleImageView the layout is
            // first set from paras.width and the bitmap.
            if (paras.isScaleImageView)
                VUtils.setLayoutParamFromBm(imageView, paras.width, bm);
            imageView.setImageBitmap(bm);
        } else if (BitmapWorkerTask.cancelPotentialWork(paras.url, imageView)) {
            // A new task starts only when cancelPotentialWork returns true; otherwise the view is
            // left unchanged.
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView, paras);
            if (appContext == null) {
                appContext = imageView.getContext().getApplicationContext();
            }
            // paras carries the loading bitmap and application context to the worker.
            paras.mLoadingBitmap = mLoadingBitmap;
            paras.mContext = appContext;
            final AsyncDrawable asyncDrawable = new AsyncDrawable(appContext.getResources(), mLoadingBitmap,
                    task);
            // The AsyncDrawable is set on the view before the task executes, so the view already
            // references its task while the load runs.
            imageView.setImageDrawable(asyncDrawable);
            task.executeOnExecutor(ThreadPoolManager.getExecutor("img"));
        }
    }

    /**
     * Unlike getData, the channel suffix is not added and the task is not returned.
     */
    public void postData(String url, boolean isNeedCache, byte[] mData, DataListener listener) {
        StringTask sTask = new StringTask(isNeedCache, listener);
        sTask.setData(mData);
        sTask.executeOnExecutor(ThreadPoolManager.getExecutor("string"), url);
    }
}
