/*
 * Captures the generic type JsonArray<Goods> through Gson's TypeToken for MainActivityTest.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;

class TestGoodsListToken extends TypeToken<JsonArray<Goods>> {
	final MainActivityTest host;

	TestGoodsListToken(MainActivityTest mainActivityTest) {
		host = mainActivityTest;
	}
}
