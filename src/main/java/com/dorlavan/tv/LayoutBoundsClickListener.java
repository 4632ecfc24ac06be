/*
 * On click, plays MainActivity2_1's selectedGoods. While typeIndex is 0, it first records the
 * clicked view's left, top, width and height into typeIndex, goodsIndex, pageIndex and
 * columnCount. A view whose left is 0 leaves typeIndex at 0, so the capture repeats on the next
 * click.
 */
package com.dorlavan.tv;

import android.view.View;

class LayoutBoundsClickListener implements View.OnClickListener {
    final MainActivity2_1 activity;

    LayoutBoundsClickListener(MainActivity2_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.typeIndex == 0) {
            this.activity.typeIndex = view.getLeft();
            this.activity.goodsIndex = view.getTop();
            this.activity.pageIndex = view.getWidth();
            this.activity.columnCount = view.getHeight();
        }
        this.activity.playGoods(this.activity.selectedGoods);
    }
}
