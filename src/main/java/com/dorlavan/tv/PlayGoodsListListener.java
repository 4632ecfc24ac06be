/*
 * Handles the goods list for PlayActivity. It hides the goods progress bar and stores the list,
 * and when autoPlay is set it shows details for the first goods under the first class, once. If
 * the class panel is visible, it fills the gallery through a GoodsAdapter and picks a starting
 * selection.
 */
package com.dorlavan.tv;

import android.view.View;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;
import com.dorlavan.tv.adapter.GoodsAdapter;

import java.lang.reflect.Type;

class PlayGoodsListListener extends DataListener<JsonArray<Goods>> {
	final PlayActivity host;

	PlayGoodsListListener(PlayActivity host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleGoods(JsonArray<Goods> object) {
		host.goods_progressbar.setVisibility(View.GONE);
		if (object.hasData()) {
			host.goodsList = object.data;
			if (host.autoPlay) {
				// Requires appClasses and goodsList to be non-empty here.
				host.mCurrentClass = host.appClasses.get(0);
				host.setDetail(host.goodsList.get(0));
				host.autoPlay = false;
			}
			if (host.classContainer.getVisibility() == View.VISIBLE) {
				host.goodsLoaded = true;
				host.adapter = new GoodsAdapter(host,
						host.goodsList, host.mCurrentClass.bordorId);

				host.goodsGallery.setAdapter(host.adapter);
				if (host.goodsList.size() > 0) {
					// Selects the last item when there are up to three goods, otherwise the third:
					// 2 goods select index 1, and 10 goods select index 2.
					if (host.goodsList.size() <= 3) {
						host.goodsGallery.setSelection(host.goodsList.size() - 1);
					} else
						host.goodsGallery.setSelection(2);
				}
			}
		} else {
			ToastUtils.showToast(host.getApplicationContext(), "该分类下暂无商品，敬请期待");
		}
	}

	@Override
	public void onDataReady(JsonArray<Goods> object) {
		this.handleGoods(object);
	}

	@Override
	public void onNoData(int status) {
		host.goods_progressbar.setVisibility(View.GONE);
		host.netError();
	}
}
