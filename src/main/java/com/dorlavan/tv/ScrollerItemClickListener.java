/*
 * Plays the goods at the clicked scroller position, taken from MainActivityBak's goodsList, so
 * scroller positions must follow that list.
 */
package com.dorlavan.tv;

import android.view.View;

class ScrollerItemClickListener implements com.dorlavan.tv.view.ScrollerView.OnItemClickListener {
     final MainActivityBak activity;

    ScrollerItemClickListener(MainActivityBak activity) {
        this.activity= activity;
    }

    @Override
    public void onItemClick(View container, View view, int position) {
        this.activity.playGoods(this.activity.goodsList.get(position));
    }
}
