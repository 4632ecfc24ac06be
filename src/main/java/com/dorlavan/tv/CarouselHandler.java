/*
 * Drives the timed carousel of MainActivityBak. Each message 10 shows the goods at carouselIndex,
 * marks the matching scrollerView child as the cover view, advances the index and schedules the
 * next message 5000 ms later. Other message codes are ignored.
 */
package com.dorlavan.tv;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler {
    final MainActivityBak activity;

    CarouselHandler(MainActivityBak activity) {
           this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                try {
                    // The carousel index wraps to 0 past the last child.
                    if (this.activity.carouselIndex > this.activity.scrollerView.getChildCount() - 1) {
                        this.activity.carouselIndex = 0;
                    }
                    this.activity.showGoods(this.activity.goodsList.get(this.activity.carouselIndex));
                    this.activity.setCoverView(this.activity.scrollerView.getChildAt(this.activity.carouselIndex));
                    this.activity.carouselIndex++;
                    // The resend sits inside the try, so an exception skips it and the loop stops
                    // until message 10 is sent again. With 4 children the index runs 0, 1, 2, 3,
                    // and then 4 wraps back to 0.
                    this.activity.loopHandler.sendEmptyMessageDelayed(10, 5000);
                } catch (Exception e) {
                }
            default:
                return;
        }
    }
}
