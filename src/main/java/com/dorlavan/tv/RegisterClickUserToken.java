/*
 * TypeToken subclass whose getType() gives the generic JsonArray<User> used to parse the register
 * reply.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

	class RegisterClickUserToken extends TypeToken<JsonArray<User>>{
		
		final RegisterClickListener clickListener;
		
		RegisterClickUserToken(RegisterClickListener clickListener){
			this.clickListener = clickListener;
		}
		
	}
