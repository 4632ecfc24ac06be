/*
 * Recolors the activity's title view by focus: white while the watched view is focused, and the
 * light_color resource when focus leaves.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

	class LoginLogFocusListener implements OnFocusChangeListener{
		
		final LoginLogActivity activity;
		
		LoginLogFocusListener(LoginLogActivity activity){
			this.activity = activity;
		}

		/**
		 * 登陆历史标题的焦点监听事件
		 */
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				activity.titleView.setTextColor(activity.getResources().getColor(R.color.white));
			}else{
				activity.titleView.setTextColor(activity.getResources().getColor(R.color.light_color));
			}
		}
		
	}
