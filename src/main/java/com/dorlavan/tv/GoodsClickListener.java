/*
 * Plays the goods item that was clicked, after mapping the clicked view back to a position in the
 * host's goods list.
 */
package com.dorlavan.tv;

import android.view.View;

import com.m.rabbit.ashop.Goods;

class GoodsClickListener implements View.OnClickListener {
	final NewMainActivity host;

	GoodsClickListener(NewMainActivity host) {
		this.host = host;
	}

	public void onClick(View v) {
		// Goods item views carry ids of 2200000 plus their list position, so id 2200003 gives
		// index 3.
		int index = v.getId() - 2200000;
		if (host.goodsList != null && index >= 0 && index < host.goodsList.size()) {
			Goods goods = host.goodsList.get(index);
			host.playGoods(goods);
		}
	}
}
