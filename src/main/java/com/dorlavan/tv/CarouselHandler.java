package com.dorlavan.tv;

import android.os.Handler;
import android.os.Message;

import com.m.rabbit.ashop.Goods;

/**
 * Carousel driver: message 10 shows the next item and schedules itself again every 5 seconds.
 */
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
                    // screenWidth is used as the carousel index and wraps to 0 past the last
                    // child.
                    if (this.activity.screenWidth > this.activity.scrollerView.getChildCount() - 1) {
                        this.activity.screenWidth = 0;
                    }
                    this.activity.showGoods((Goods) this.activity.goodsList.get(this.activity.screenWidth));
                    this.activity.setCoverView(this.activity.scrollerView.getChildAt(this.activity.screenWidth));
                    MainActivityBak mainActivityBak = this.activity;
                    mainActivityBak.screenWidth = mainActivityBak.screenWidth + 1;
                    this.activity.loopHandler.sendEmptyMessageDelayed(10, 5000);
                } catch (Exception e) {
                }
            // Case 10 falls through to here and returns.
            default:
                return;
        }
    }
}
