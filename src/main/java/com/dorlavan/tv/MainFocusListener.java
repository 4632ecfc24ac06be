/*
 * Highlights a home menu item while it has focus. It picks the menu_select drawable when logged in
 * and menu_select_2 when not, and clears the background when focus leaves.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

	class MainFocusListener implements OnFocusChangeListener{
		
		final MainActivity activity;
		
		MainFocusListener(MainActivity activity){
			this.activity = activity;
		}

		/**
		 * 首页菜单中每个菜单的焦点事件
		 */
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The cast means this listener must be attached only to TextViews; any other view
			// throws ClassCastException.
			TextView textView = (TextView)v;
			if(hasFocus){
				// setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable for the same effect.
				if(android.os.Build.VERSION.SDK_INT >= 16){
					if(activity.loggedIn){
						textView.setBackground(activity.getResources().getDrawable(R.drawable.menu_select));
					}else{
						textView.setBackground(activity.getResources().getDrawable(R.drawable.menu_select_2));
					}						
				}else{//API 16以下版本处理
					if(activity.loggedIn){
						textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.menu_select));
					}else{
						textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.menu_select_2));
					}
				}
			}else{
				if(android.os.Build.VERSION.SDK_INT >= 16){
					textView.setBackground(null);
				}else{//API 16以下版本处理
					textView.setBackgroundDrawable(null);
				}
			}

		}
		
	}
