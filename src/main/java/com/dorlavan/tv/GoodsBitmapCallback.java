package com.dorlavan.tv;

import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Image load callback kept by MainActivity for its goods row; it keeps the library's default
 * display.
 */
class GoodsBitmapCallback extends DefaultBitmapLoadCallBack<ImageView> {
    /**
     * The listener passed in; display itself is left to the default callback.
     */
    final GoodsListListener parent;

    /**
     * Only stores the listener and adds nothing to the default load behaviour.
     */
    GoodsBitmapCallback(GoodsListListener goodsListListener) {
        parent = goodsListListener;
    }
}
