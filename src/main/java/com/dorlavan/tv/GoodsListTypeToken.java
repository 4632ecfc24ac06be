/*
 * Subclasses Gson's TypeToken so that getType() yields the parameterized JsonArray<Goods> type
 * used when parsing goods lists.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class GoodsListTypeToken extends TypeToken<JsonArray<Goods>>
{
    final MainActivity activity;

    GoodsListTypeToken(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
