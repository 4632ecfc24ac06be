/*
 * Subclassing TypeToken with a fixed type argument lets getType() return the full generic type
 * JsonArray<GoodsType> for parsing a response.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

	class GoodsTypeToken extends TypeToken<JsonArray<GoodsType>>{
		
		final MainActivity activity;
		
		GoodsTypeToken(MainActivity activity){
			this.activity = activity;
		}
		
	}
