package com.dorlavan.tv.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Load callback that shows each loaded bitmap with the fragment's fade-in.
 */
public class BitmapFragment$CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

    final BitmapFragment fragment;
    private final GoodsViewHolder holder;

    public BitmapFragment$CustomBitmapLoadCallBack(BitmapFragment pParent_BitmapFragment, GoodsViewHolder holder) {
        this.fragment = pParent_BitmapFragment;
        this.holder = holder;
    }

    /**
     * The default display is bypassed; the fragment's transition sets the drawable itself.
     */
    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        this.fragment.fadeInBitmap(container, bitmap);
    }

    /**
     * Left empty so nothing changes in the view while loading progresses.
     */
    @Override
    public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, final long total, final long current) {
    }
}
