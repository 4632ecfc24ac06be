/*
 * Captures the generic type JsonArray<GoodsType> through Gson's TypeToken for NewMainActivity.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

class HomeGoodsTypeToken extends TypeToken<JsonArray<GoodsType>> {
	final NewMainActivity host;
HomeGoodsTypeToken(NewMainActivity host){
	this.host = host;
}
}
