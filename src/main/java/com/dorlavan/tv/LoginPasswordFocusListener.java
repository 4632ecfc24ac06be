/*
 * Recolors the activity's login button by focus: white while the watched view is focused, and the
 * textColor resource otherwise.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class LoginPasswordFocusListener implements OnFocusChangeListener{
	
	final LoginActivity activity;
	
	LoginPasswordFocusListener(LoginActivity activity){
		this.activity = activity; 
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.loginButton.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			activity.loginButton.setTextColor(activity.getResources().getColor(R.color.textColor));
		}
		
	}

}
