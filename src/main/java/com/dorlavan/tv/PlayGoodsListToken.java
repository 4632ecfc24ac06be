/*
 * Captures the generic type JsonArray<Goods> through Gson's TypeToken for PlayActivity.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class PlayGoodsListToken extends TypeToken<JsonArray<Goods>> {
	final PlayActivity host;
	PlayGoodsListToken(PlayActivity host){
		this.host = host;
	}
}
