/*
 * Holds the image view of a pic_grid_item row, which xUtils fills from the ViewInject annotation,
 * plus the owning activity.
 */
package com.dorlavan.tv;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;

class GoodsViewHolder {
    @ViewInject(R.id.grideItemImage)
    ImageView imageView;
   final MainActivity1 activity;

    GoodsViewHolder(MainActivity1 activity) {
        this.activity = activity;
    }
   
}
