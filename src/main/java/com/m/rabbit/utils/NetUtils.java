package com.m.rabbit.utils;

import android.content.Context;

/**
 * Network helper of the library; keeps the application context given at start.
 */
public class NetUtils {

    private static Context mContext;

    public static void initApplicationContext(Context context) {
        // The application context, so no activity is retained.
        mContext = context.getApplicationContext();
    }
}
