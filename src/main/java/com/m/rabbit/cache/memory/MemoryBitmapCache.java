package com.m.rabbit.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by url, up to an eighth of the VM's memory (sized by bitmap bytes).
 */
public class MemoryBitmapCache {

    private static MemoryBitmapCache instance;

    private final LruCache<String, Bitmap> mMemoryCache;

    private MemoryBitmapCache() {
        // In bytes; e.g. a 64 MB heap limit gives an 8 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Bytes, to match the budget; e.g. a 100x50 ARGB_8888 bitmap is 400 * 50 = 20000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static synchronized MemoryBitmapCache getInstance() {
        if (instance == null)
            instance = new MemoryBitmapCache();
        return instance;
    }

    /**
     * Null for a key not cached; a null key (an image without url) is never cached.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        // The first bitmap for a url is kept and later ones are dropped; LruCache rejects a null
        // key or bitmap.
        if (getBitmapFromMemCache(key) == null)
            mMemoryCache.put(key, bitmap);
    }
}
