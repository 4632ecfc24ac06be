/*
 * TypeToken subclass whose getType() gives the generic JsonArray<User> handed to PollDataListener.
 */
package com.dorlavan.tv;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

	class PollUserToken extends TypeToken<JsonArray<User>>{
		
		final QrcodePollHandler handler;
		
		PollUserToken(QrcodePollHandler handler){
			this.handler = handler;
		}
		
	}
