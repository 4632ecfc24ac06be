package com.m.rabbit.utils;

import android.content.Context;

/**
 * Keeps the application context set by the Application's onCreate for the library (disk cache).
 */
public class AppUtils {

    private static Context mContext;

    public static void initContext(Context context) {
        // The application context, so no activity is kept alive; it is null until this runs.
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
