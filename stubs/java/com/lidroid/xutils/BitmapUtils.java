/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served by any registry), written from
 * the app's calls: display(view, url[, config][, callBack]) downloads the image over HTTP on a
 * background thread, decodes it (scaled down to the config's largest size, in its pixel format),
 * keeps it in a memory cache and shows it on the main thread through the callback; on an error the
 * config's failure drawable is shown. The config* calls set the default config.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BitmapUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
    /**
     * This stub keeps only this in-memory LruCache, while xUtils' BitmapUtils also keeps images in
     * a disk cache, so here an image is downloaded again once it has left memory or the process
     * has restarted.
     */
    private final LruCache<String, Bitmap> memoryCache;
    /** The url each view shows last; a load finishing for an older url is dropped. */
    private final Map<View, String> viewUris = new WeakHashMap<View, String>();

    public BitmapUtils(Context context) {
        this.context = context;
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultDisplayConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        defaultDisplayConfig.setBitmapConfig(config);
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        defaultDisplayConfig.setBitmapMaxSize(maxSize);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, DefaultBitmapLoadCallBack<T> callBack) {
        display(container, uri, null, callBack);
    }

    public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig displayConfig,
                                         DefaultBitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : defaultDisplayConfig;
        final DefaultBitmapLoadCallBack<T> cb = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
        viewUris.put(container, uri);

        if (TextUtils.isEmpty(uri)) {
            cb.onLoadFailed(container, uri, config.getLoadFailedDrawable());
            return;
        }

        final String key = cacheKey(uri, config);
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            cb.onLoadStarted(container, uri, config);
            cb.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }

        if (config.getLoadingDrawable() != null) {
            cb.setDrawable(container, config.getLoadingDrawable());
        }
        cb.onLoadStarted(container, uri, config);

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = download(container, uri, config, cb);
                    bitmap = decode(data, config);
                } catch (Exception e) {
                    Log.w(TAG, "load failed: " + uri, e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            memoryCache.put(key, result);
                        }
                        if (!uri.equals(viewUris.get(container))) {
                            return;
                        }
                        if (result != null) {
                            cb.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
                        } else {
                            cb.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                        }
                    }
                });
            }
        });
    }

    private static String cacheKey(String uri, BitmapDisplayConfig config) {
        BitmapSize max = config.getBitmapMaxSize();
        return uri + (max == null ? "" : "_" + max.getWidth() + "x" + max.getHeight()) + "_" + config.getBitmapConfig();
    }

    private <T extends View> byte[] download(final T container, final String uri, final BitmapDisplayConfig config,
                                             final DefaultBitmapLoadCallBack<T> cb) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            final long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                final long current = out.size();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onLoading(container, uri, config, total, current);
                    }
                });
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static Bitmap decode(byte[] data, BitmapDisplayConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapSize max = config.getBitmapMaxSize();
        if (max != null && max.getWidth() > 0 && max.getHeight() > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= max.getWidth()
                    && options.outHeight / (sampleSize * 2) >= max.getHeight()) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
        }
        options.inPreferredConfig = config.getBitmapConfig();
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
