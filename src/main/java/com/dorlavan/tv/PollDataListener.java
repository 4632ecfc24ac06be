/*
 * Handles one poll result for QR login. When the array has data, its first user is saved through
 * the handler's activity; an empty array or no data does nothing, so later polls keep trying.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;

import java.lang.reflect.Type;

	class PollDataListener extends DataListener{
		
		final QrcodePollHandler handler;

		PollDataListener(QrcodePollHandler handler, Type type) {
			super(type);
			this.handler = handler;
		}

		@Override
		public void onDataReady(Object data) {
			@SuppressWarnings("unchecked")
			JsonArray<User> array = (JsonArray<User>) data;			
			handlePollUser(array);
		}

		@Override
		public void onNoData(int responseCode) {
						
		}
		
		public void handlePollUser(JsonArray<User> array){
			if(array.hasData()){
				User user = array.data.get(0);
				handler.activity.saveLogin(user);						
				Thread.interrupted();
			}
		}
	}
