/*
 * TypeToken subclass whose getType() gives the generic type JsonArray<User>, kept intact because
 * the argument is fixed in the subclass.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

	class RegisterActivityUserToken extends TypeToken<JsonArray<User>>{
		
		final RegisterActivity activity;
		
		RegisterActivityUserToken(RegisterActivity activity){
			this.activity = activity;
		}
		
	}
