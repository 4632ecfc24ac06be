/*
 * Handles the register response. A code of "SUC_001" shows a success toast and starts login
 * through the activity; any other code shows the server's desc.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.User;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

	class RegisterClickDataListener extends DataListener{
		
		final RegisterClickListener clickListener;

		RegisterClickDataListener(RegisterClickListener clickListener, Type type) {
			super(type);
			this.clickListener = clickListener;
		}

		@Override
		public void onDataReady(Object data) {
			@SuppressWarnings("unchecked")
			JsonArray<User> array = (JsonArray<User>)data;
			handleRegisterResult(array);
		}

		@Override
		public void onNoData(int responseCode) {
			
		}
		
		public void handleRegisterResult(JsonArray<User> array){
			// Success is judged by code rather than by hasData, and a null code fails the equals
			// check and takes the error branch.
			if("SUC_001".equals(array.code)){
				ToastUtils.showToast(clickListener.activity.getApplicationContext(), "注册成功，正在登陆...");
				clickListener.activity.login();
			}else{
				ToastUtils.showToast(clickListener.activity.getApplicationContext(), array.desc);
			}
		}
		
	}
