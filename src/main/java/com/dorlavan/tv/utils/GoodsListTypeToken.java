package com.dorlavan.tv.utils;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

/**
 * Supplies the generic type JsonArray<Goods> for parsing the fragment's goods response.
 */
class GoodsListTypeToken extends TypeToken<JsonArray<Goods>> {
}
