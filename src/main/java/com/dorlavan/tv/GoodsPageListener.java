/*
 * Handles the goods response for MainActivity2_1. A non-empty array replaces goodsList, fills a
 * new GoodsPageAdapter for goodsListView and shows the first goods as the current detail. An empty
 * array shows a toast, and a no-data callback reports a network error.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class GoodsPageListener extends DataListener {

   final MainActivity2_1 activity;

    GoodsPageListener(MainActivity2_1 activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void showGoods(JsonArray<Goods> array) {
        if (array.hasData()) {
            activity.goodsList = array.data;
            activity.goodsAdapter = new GoodsPageAdapter(activity);
            // Goods are added before the adapter is set on the list, so the list reads them on its
            // first layout.
            activity.goodsAdapter.addGoods(activity.goodsList);
            activity.goodsListView.setAdapter(activity.goodsAdapter);
            if (activity.goodsList != null && activity.goodsList.size() > 0) {
                activity.showGoods(activity.goodsList.get(0));
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "暂无商品，敬请期待");
        }
    }

    @Override
    public void onDataReady(Object object) {
        showGoods((JsonArray<Goods>) object);
    }

    @Override
    public void onNoData(int code) {
        activity.netError();
    }

}
