/*
 * TypeToken subclass whose getType() gives the generic type JsonArray<Qrcode>, kept intact because
 * the argument is fixed in the subclass.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.Qrcode;

	class QrcodeTypeToken extends TypeToken<JsonArray<Qrcode>>{
		
		final LoginActivity activity;
		
		QrcodeTypeToken(LoginActivity activity){
			this.activity = activity;
		}
		
	}
