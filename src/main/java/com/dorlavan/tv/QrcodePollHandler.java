/*
 * Each message, whatever its contents, triggers one login-status request for the activity's stored
 * scene id. The reply is parsed as JsonArray<User> and handled by PollDataListener.
 */
package com.dorlavan.tv;

import android.os.Handler;
import android.os.Message;

import com.m.rabbit.DataProvider;
import com.m.rabbit.constant.ShopUrlFactory;

	class QrcodePollHandler extends Handler{
		
		final LoginActivity activity;
		
		QrcodePollHandler(LoginActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			String url = ShopUrlFactory.queryQrcodeLogin(activity.qrcodeUrl);
			DataProvider.getInstance().getData(url, false,
					new PollDataListener(this, new PollUserToken(this).getType()));
		}

	}
