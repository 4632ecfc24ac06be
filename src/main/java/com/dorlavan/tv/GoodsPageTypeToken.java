/*
 * Captures the generic type JsonArray<Goods> for Gson by subclassing TypeToken; the
 * MainActivity2_1 reference is only stored.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class GoodsPageTypeToken extends TypeToken<JsonArray<Goods>> {
    final MainActivity2_1 activity;

    GoodsPageTypeToken(MainActivity2_1 activity) {
        this.activity = activity;
    }
}
