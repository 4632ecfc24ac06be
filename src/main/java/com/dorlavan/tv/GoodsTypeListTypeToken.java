/*
 * Captures the generic type JsonArray<GoodsType> for Gson by subclassing TypeToken; the
 * MainActivity2_1 reference is only stored.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

class GoodsTypeListTypeToken extends TypeToken<JsonArray<GoodsType>> {
    final MainActivity2_1 activity;

    GoodsTypeListTypeToken(MainActivity2_1 activity) {
        this.activity = activity;
    }
}
