package com.dorlavan.tv.utils;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlavan.tv.R;

/**
 * Holds the injected image view of one fragment row so getView can skip findViewById on recycled
 * rows.
 */
class GoodsViewHolder {
    /**
     * Filled by ViewUtils.inject from the row layout's grideItemImage view.
     */
    @ViewInject(R.id.grideItemImage)
    ImageView imageView;
    final BitmapFragment fragment;

    GoodsViewHolder(BitmapFragment fragment) {
        this.fragment = fragment;
    }
}
