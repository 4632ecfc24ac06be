/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): a width and height in
 * pixels, the most a bitmap is decoded to.
 */
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {

    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size divided by sampleSize on both sides.
     */
    public BitmapSize scaleDown(int sampleSize) {
        return new BitmapSize(width / sampleSize, height / sampleSize);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
