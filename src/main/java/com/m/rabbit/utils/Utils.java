/*
 * Reports whether the device runs API level HONEYCOMB or later.
 */
package com.m.rabbit.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
