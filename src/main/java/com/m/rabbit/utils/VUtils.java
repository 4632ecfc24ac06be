package com.m.rabbit.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers.
 */
public class VUtils {

    /**
     * Sizes the view to the given width and the bitmap's aspect ratio, e.g. width 300 and a
     * 600x400 bitmap give 300x200.
     */
    public static void setLayoutParamFromBm(ImageView imageView, int width, Bitmap bm) {
        // The view must already have layout params.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        // Integer division rounds down, e.g. width 300 and a 600x333 bitmap give 166.
        lp.height = width * bm.getHeight() / bm.getWidth();
        imageView.setLayoutParams(lp);
    }
}
