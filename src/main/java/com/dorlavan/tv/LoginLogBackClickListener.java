/*
 * Closes the login-history screen on click without setting a result of its own.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnClickListener;

	class LoginLogBackClickListener implements OnClickListener{
		final LoginLogActivity activity;
		
		LoginLogBackClickListener(LoginLogActivity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
	}
