/*
 * Captures the generic type JsonArray<Goods> for Gson by subclassing TypeToken; the
 * MainActivityBak reference is only stored.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class GoodsBakTypeToken extends TypeToken<JsonArray<Goods>> {
    final MainActivityBak activity;

    GoodsBakTypeToken(MainActivityBak activity) {
        this.activity = activity;
    }
}
