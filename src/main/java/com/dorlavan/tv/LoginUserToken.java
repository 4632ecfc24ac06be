/*
 * TypeToken subclass whose getType() yields the generic type JsonArray<User>, kept intact because
 * the argument is fixed in the subclass.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

	class LoginUserToken extends TypeToken<JsonArray<User>>{
		
		final LoginActivity activity;
		
		LoginUserToken(LoginActivity activity){
			this.activity = activity;
		}
		
	}
