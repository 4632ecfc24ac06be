/*
 * Plays the goods at the clicked position of MainActivity2_1's goodsList, so list positions must
 * match that list's order.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.AdapterView;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
   final MainActivity2_1 activity;

    GoodsListItemClickListener(MainActivity2_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
        this.activity.playGoods(this.activity.goodsList.get(positon));
    }
}
