/*
 * Receives the goods response for MainActivityBak. A non-empty array replaces the activity's
 * goodsList, gets a YuReAdapter bound to scrollerView, and 100 ms later starts the carousel loop
 * through BannerStartTask. An empty array shows a toast, and a no-data callback reports a network
 * error through the activity.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;
import com.dorlavan.tv.adapter.YuReAdapter;

import java.lang.reflect.Type;

class BakGoodsListener extends DataListener {
    final MainActivityBak activity;

     BakGoodsListener(MainActivityBak activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void bindGoods(JsonArray<Goods> array) {
        if (array.hasData()) {
            this.activity.goodsList = array.data;
            this.activity.goodsAdapter = new YuReAdapter(this.activity, this.activity.goodsList);
            this.activity.scrollerView.setAdapter(this.activity.goodsAdapter);
            this.activity.scrollerView.postDelayed(new BannerStartTask(this), 100);
            return;
        }
        ToastUtils.showToast(this.activity.getApplicationContext(), "暂无商品，敬请期待");
    }

    @Override
    public void onDataReady(Object object) {
        this.bindGoods((JsonArray) object);
    }

    @Override
    public void onNoData(int n) {
        this.activity.netError();
    }
}
