/*
 * Click handler that passes straight to the login activity's login(), so all login logic stays in
 * the activity.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnClickListener;

	class LoginClickListener2 implements OnClickListener{
		
		final LoginActivity activity;
		
		LoginClickListener2(LoginActivity activity){
			this.activity = activity;
		}

		/**
		 * 用户点击登陆的监听事件
		 */
		@Override
		public void onClick(View v) {
			activity.login();
		}
		
	}
