/*
 * Captures the generic type JsonArray<Goods> for Gson by subclassing TypeToken; the MainActivity1
 * reference is only stored.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class GoodsListTypeToken2 extends TypeToken<JsonArray<Goods>> {
    final MainActivity1 activity;

    GoodsListTypeToken2(MainActivity1 activity) {
        this.activity = activity;
    }
}
