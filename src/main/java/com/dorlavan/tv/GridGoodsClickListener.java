/*
 * Opens the player for the goods whose index is the clicked view's id minus 2200000; for example,
 * id 2200003 picks goods entry 3.
 */
package com.dorlavan.tv;

import android.view.View;

class GridGoodsClickListener implements View.OnClickListener {
    final GoodsListListener owner;

    GridGoodsClickListener(GoodsListListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.openPlayer(owner.activity.goods.get(view.getId() - 2200000));
    }
}
