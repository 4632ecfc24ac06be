/*
 * Captures the generic type JsonArray<Goods> through Gson's TypeToken for NewMainActivity.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class HomeGoodsListToken extends TypeToken<JsonArray<Goods>> {
	final NewMainActivity host;
	HomeGoodsListToken(NewMainActivity host){
		this.host = host;
	}
}
