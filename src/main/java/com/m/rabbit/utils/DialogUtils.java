package com.m.rabbit.utils;

import android.content.Context;
import android.app.ProgressDialog;

/**
 * Builds dialogs.
 */
public class DialogUtils {

    /**
     * A progress dialog with the given title and message; style is the progress style
     * (ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL).
     */
    public static ProgressDialog getProgressDialog(Context context, String title, String message, int style) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        // Not shown yet; the caller shows it and dismisses it.
        return dialog;
    }
}
