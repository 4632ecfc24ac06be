/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): where BitmapUtils got a
 * bitmap from, passed to DefaultBitmapLoadCallBack.onLoadCompleted.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
