/*
 * Makes a picked history entry the single stored login user. It then returns that user to the
 * caller with result 200 and the extras userId and userName.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.dorlavan.tv.bean.LoginUser;

	class LoginLogItemClickListener implements OnItemClickListener{
		
		final LoginLogActivity activity;
		
		LoginLogItemClickListener(LoginLogActivity activity){
			this.activity = activity;
		}
		
		/**
		 * 某个登陆用户点击事件
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DbUtils db = DbUtils.create(activity);
			LoginUser loginUser = new LoginUser();
			try {
				// All rows are deleted before the save, so after success the table holds only the
				// picked user.
				db.deleteAll(LoginUser.class);
				loginUser.meId = activity.users.get(position).meId;
				loginUser.loginName = activity.users.get(position).loginName;
				// A null or empty userName falls back to meName: an entry with userName "" and
				// meName "abc" is stored and returned as "abc".
				if(activity.users.get(position).userName == null || "".equals(activity.users.get(position).userName)){
					loginUser.userName = activity.users.get(position).meName;
				}else{
					loginUser.userName = activity.users.get(position).userName;
				}
				db.save(loginUser);
			} catch (DbException e) {
				// On a database error no result is sent and the screen stays.
				e.printStackTrace();
				return;
			}		
			
			Intent intent = new Intent();
			intent.putExtra("userId", loginUser.meId);
			intent.putExtra("userName", loginUser.userName);
			activity.setResult(200, intent);
			activity.finish();
		}

	}
