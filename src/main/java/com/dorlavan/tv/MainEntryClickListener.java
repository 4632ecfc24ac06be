/*
 * Routes the user-center click by login state. A logged-out user gets LoginActivity under request
 * code 100, and a logged-in user gets LoginLogActivity under request code 101, so the caller can
 * tell the two results apart.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

	class MainEntryClickListener implements OnClickListener{
		
		final MainActivity activity;
		
		MainEntryClickListener(MainActivity activity){
			this.activity = activity;
		}

		/**
		 * 用户中心布局的点击事件
		 */
		@Override
		public void onClick(View v) {
			
			if(!activity.loggedIn){// 未登陆状态
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 100);		
			}else{
				Intent intent = new Intent(activity, LoginLogActivity.class);
				activity.startActivityForResult(intent, 101);				
			}
			
		}
		
	}
