/*
 * Handles a user fetched on the register screen. The first user of a non-empty array goes to the
 * activity's saveUser; an empty array or no data sets result 200 and closes the screen.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

import java.lang.reflect.Type;

	class RegisterDataListener extends DataListener{
		
		final RegisterActivity activity;

		RegisterDataListener(RegisterActivity activity, Type type) {
			super(type);
			this.activity = activity;
		}

		@Override
		public void onDataReady(Object data) {
			@SuppressWarnings("unchecked")
			JsonArray<User> array = (JsonArray<User>)data;
			handleRegisteredUser(array);			
		}

		@Override
		public void onNoData(int responseCode) {
			activity.setResult(200);
			activity.finish();
		}
		
		public void handleRegisteredUser(JsonArray<User> array){
			if(array.hasData()){
				User user = array.data.get(0);
				activity.saveUser(user);
			}else{
				// This is the same exit that onNoData takes.
				activity.setResult(200);
				activity.finish();
			}
		}
	}
