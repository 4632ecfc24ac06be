/*
 * Handles the fragment's goods request. When data arrives it collects getImgFirst() of every
 * goods, in order, and appends them through fragment.adapter.addSrc. An empty or missing list, or
 * a failed request, only shows a toast.
 */
package com.dorlavan.tv.utils;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Puts the first image URL of each goods of the fragment's response into its adapter.
 */
class GoodsListListener extends DataListener {
    final BitmapFragment fragment;

    GoodsListListener(BitmapFragment fragment, Type type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onDataReady(Object data) {
        // The unchecked cast requires the type passed to the constructor to be a JsonArray of
        // Goods, such as GoodsListTypeToken's.
        JsonArray<Goods> array = (JsonArray<Goods>) data;
        if (array.hasData()) {
            ArrayList<String> srcList = new ArrayList<String>();
            for (Goods goods : array.data) {
                srcList.add(goods.getImgFirst());
            }
            fragment.adapter.addSrc(srcList);
        } else {
            ToastUtils.showToast(fragment.getActivity().getApplicationContext(), "暂无商品，敬请期待");
        }
    }

    @Override
    public void onNoData(int errorCode) {
        ToastUtils.showToast(fragment.getActivity().getApplicationContext(), "网络错误,请检查网络");
    }
}
