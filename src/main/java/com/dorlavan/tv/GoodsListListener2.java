/*
 * Handles the goods response for MainActivity1. A non-empty array replaces goodsList, logs its
 * count and gets a new GoodsAdapter2 set on listView. An empty array shows a toast, and a no-data
 * callback reports a network error.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class GoodsListListener2 extends DataListener {
    final MainActivity1 activity;

    GoodsListListener2(MainActivity1 activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void handleGoodsList(JsonArray<Goods> array) {
        if (array.hasData()) {
            this.activity.goodsList = array.data;
            System.out.println("----------商品数量---------" + this.activity.goodsList.size());
            // The activity is passed both as the owning activity and as the context used for
            // inflating.
            this.activity.adapter = new GoodsAdapter2(this.activity, this.activity, this.activity.goodsList);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), "暂无商品，敬请期待");
        }
    }

    @Override
    public void onDataReady(Object object) {
        this.handleGoodsList((JsonArray) object);
    }

    @Override
    public void onNoData(int n) {
        this.activity.netError();
    }
}
