/*
 * Handles the login response. The first user of a non-empty array is passed to the activity's
 * saveLogin; otherwise the server's desc text is shown as a toast.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

	class LoginDataListener extends DataListener{
		
		final LoginActivity activity;

		LoginDataListener(LoginActivity activity, Type type) {
			super(type);
			this.activity = activity;
		}

		@Override
		public void onDataReady(Object data) {
			@SuppressWarnings("unchecked")
			JsonArray<User> array = (JsonArray<User>) data;		
			handleLoginResult(array);
		}

		/**
		 * When there is no data, the screen stays as it is and no message is shown.
		 */
		@Override
		public void onNoData(int responseCode) {
			
		}
		
		public void handleLoginResult(JsonArray<User> array){
			if(array.hasData()){
				
				User user = array.data.get(0);		
				activity.saveLogin(user);	
				
			}else{
				ToastUtils.showToast(activity.getApplicationContext(), array.desc);
			}
		}
		
	}
