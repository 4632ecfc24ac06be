/*
 * Captures the generic type JsonArray<GoodsType> for Gson by subclassing TypeToken; the
 * MainActivityBak reference is only stored.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

class GoodsTypeBakTypeToken extends TypeToken<JsonArray<GoodsType>> {
    final MainActivityBak  activity;

  GoodsTypeBakTypeToken(MainActivityBak activity) {
        this.activity = activity;
    }
}
