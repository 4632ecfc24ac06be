package com.m.rabbit.bean;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Parameters of one image load: the url, the wanted size (0 = as decoded), whether the ImageView
 * is resized to the bitmap, and the placeholder and context DataProvider hands to the worker task.
 */
public class ImgParas {

    public String url;
    public int width;
    public int height;
    public boolean isScaleImageView;
    public Bitmap mLoadingBitmap;
    public Context mContext;

    /**
     * width and height stay 0 (use the decoded size), and isScaleImageView stays false.
     */
    public ImgParas(String url) {
        this.url = url;
    }

    public ImgParas(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
