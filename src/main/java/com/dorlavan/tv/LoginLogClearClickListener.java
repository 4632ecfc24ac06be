/*
 * Clears the stored login history on click. Only if the delete succeeds does it return result 300
 * with extra isQuit "1" and close the screen.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.dorlavan.tv.bean.LoginUser;

	class LoginLogClearClickListener implements OnClickListener{
		
		final LoginLogActivity activity;
		
		LoginLogClearClickListener(LoginLogActivity activity){
			this.activity = activity;
		}
		
		/**
		 * 清除登陆历史单击事件
		 */
		@Override
		public void onClick(View v) {
			
			DbUtils db = DbUtils.create(activity);
			try {
				db.deleteAll(LoginUser.class);
			} catch (DbException e) {
				e.printStackTrace();
				return;
			}
			
			Intent intent = new Intent();
			intent.putExtra("isQuit", "1");
			// The result is set before finish() so the caller receives it; a database error has
			// already returned above and sends nothing.
			activity.setResult(300, intent);
			activity.finish();
			
		}
		
	}
