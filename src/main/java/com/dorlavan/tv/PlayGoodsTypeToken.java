/*
 * Captures the generic type JsonArray<GoodsType> through Gson's TypeToken for PlayActivity.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

class PlayGoodsTypeToken extends TypeToken<JsonArray<GoodsType>> {
	final PlayActivity host;
	PlayGoodsTypeToken(PlayActivity host){
		this.host = host;
	}
}
