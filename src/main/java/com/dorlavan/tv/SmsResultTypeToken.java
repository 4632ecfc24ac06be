/*
 * Captures the generic type JsonArray<Map> through Gson's TypeToken for the SMS request.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;

import java.util.Map;

class SmsResultTypeToken extends TypeToken<JsonArray<Map>>{
final SmsSendClickListener parent;
SmsResultTypeToken(SmsSendClickListener parent){
	this.parent = parent;
}
}
