package com.m.rabbit.utils;

import android.util.Log;

/**
 * Debug logging of the library; makeTag gives a tag from a class.
 */
public class LLog {

    private static final String TAG = "rabbit";

    public static String makeTag(Class<?> cls) {
        // The simple name, e.g. PlayControl gives "PlayControl".
        return cls.getSimpleName();
    }

    public static void d(String msg) {
        // The one-argument form logs under the library tag.
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
