/*
 * When a scroller item gains focus, the carousel stops, the item becomes the cover view and its
 * goods are shown. The focus frame inside the item follows focus both ways.
 */
package com.dorlavan.tv;

import android.view.View;

class ScrollerItemFocusListener implements com.dorlavan.tv.view.ScrollerView.OnItemFocusChangeListener {
   final  MainActivityBak activity;

    ScrollerItemFocusListener(MainActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChange(View container, View view, int position, boolean hasFocus) {
        if (hasFocus) {
            this.activity.stopLopper();
            this.activity.setCoverView(view);
            this.activity.showGoods(this.activity.goodsList.get(position));
            // This runs only while itemWidth is 0: itemWidth gets the item's x position in the
            // window and itemHeight gets the item's width.
            if (this.activity.itemWidth == 0) {
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                this.activity.itemWidth = loc[0];
                this.activity.itemHeight = view.getWidth();
            }
            // Removing the task before reposting means fast focus moves run scrollTask once, 100
            // ms after the last move.
            this.activity.loopHandler.removeCallbacks(this.activity.scrollTask);
            this.activity.loopHandler.postDelayed(this.activity.scrollTask, 100);
        }
        this.activity.showFocusFrame(view.findViewById(R.id.aq_item_frame), hasFocus);
    }
}
