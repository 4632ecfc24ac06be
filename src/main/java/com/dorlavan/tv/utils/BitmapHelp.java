/*
 * Keeps one lazily created BitmapUtils for the whole process: the first caller's context builds
 * it, and later calls return that same instance.
 */
package com.dorlavan.tv.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {
    private BitmapHelp() {
        // utility class
    }

    private static BitmapUtils sharedBitmapUtils;

    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (sharedBitmapUtils == null) {
            sharedBitmapUtils = new BitmapUtils(appContext);
        }
        return sharedBitmapUtils;
    }
}
