/*
 * Captures the generic type JsonArray<Goods> through Gson's TypeToken and holds a GoodssActivity
 * reference.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class GoodssGoodsListToken extends TypeToken<JsonArray<Goods>> {
	final GoodssActivity host;
	GoodssGoodsListToken(GoodssActivity goodssActivity){
		this.host = goodssActivity;
	}
}
