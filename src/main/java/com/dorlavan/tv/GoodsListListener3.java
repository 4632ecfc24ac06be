/*
 * Receives a goods list for MainActivityTest and stores it on the host. It builds a
 * GoodsListAdapter and sizes the host's grid as a single row with one column per item. An empty
 * result shows a toast, and a failed request calls netError.
 */
package com.dorlavan.tv;

import android.widget.GridView;
import android.widget.LinearLayout;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class GoodsListListener3 extends DataListener<JsonArray<Goods>> {
	final MainActivityTest host;

	GoodsListListener3(MainActivityTest host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleGoods(JsonArray<Goods> object) {
		if (object.hasData()) {
			host.goodsList = object.data;
			host.gridAdapter = new GoodsListAdapter(host);
			host.gridAdapter.addGoods(host.goodsList);
			{
				// Each column takes 226 pixels, the 220 column width plus 6 of spacing, so 5 goods
				// make a grid 1130 pixels wide.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(host.goodsList.size() * 226,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				host.goodsGrid.setLayoutParams(params);

				host.goodsGrid.setColumnWidth(220);
				host.goodsGrid.setHorizontalSpacing(6);
				host.goodsGrid.setStretchMode(GridView.NO_STRETCH);
				host.goodsGrid.setNumColumns(host.goodsList.size());

				host.goodsGrid.setNumColumns(host.goodsList.size());

				host.goodsGrid.setAdapter(host.gridAdapter);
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
