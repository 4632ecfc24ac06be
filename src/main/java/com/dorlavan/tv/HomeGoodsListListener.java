/*
 * Rebuilds the home screen's goods row for NewMainActivity. Before any data check, the layout is
 * reset, the scroll returns to the start and old item views are removed. One view per goods from
 * createItemView is then added. Empty data shows a toast, and a failed request calls netError.
 */
package com.dorlavan.tv;

import android.view.Gravity;
import android.view.View;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class HomeGoodsListListener extends DataListener<JsonArray<Goods>> {
	final NewMainActivity host;

	HomeGoodsListListener(NewMainActivity host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleGoods(JsonArray<Goods> object) {
		host.setupLayout();

		host.typeScroll.setScrollX(0);

		host.itemContainer.removeAllViews();
		// Right padding of half an item width leaves space after the last item.
		host.itemContainer.setPadding(0, 0, host.itemWidth / 2, 0);
		host.itemContainer.setGravity(Gravity.CENTER_VERTICAL);
		if (object.hasData()) {
			host.goodsList = object.data;
			if (host.goodsList != null && host.goodsList.size() > 0) {
				for (int i = 0; i < host.goodsList.size(); i++) {
					View v = host.createItemView(i);
					if (v != null) {
						host.itemContainer.addView(v);
					}
				}
			}
		} else {
			ToastUtils.showToast(host.getApplicationContext(), "暂无商品，敬请期待");
		}
	}

	@Override
	public void onDataReady(JsonArray<Goods> object) {
		handleGoods(object);
	}

	@Override
	public void onNoData(int status) {
		host.netError();
	}
}
