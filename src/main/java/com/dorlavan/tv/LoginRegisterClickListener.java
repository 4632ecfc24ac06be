/*
 * Opens the register screen on click. It is started for a result with request code 100, so the
 * login activity receives its outcome.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

	class LoginRegisterClickListener implements OnClickListener{
		
		final LoginActivity activity;
		
		LoginRegisterClickListener(LoginActivity activity){
			this.activity = activity;
		}
		
		/**
		 * 注册点击事件
		 */
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivityForResult(intent, 100);
		}
		
	}
