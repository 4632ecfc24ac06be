/*
 * Restyles the activity's submit button by focus. While the watched view is focused it gets the
 * blue_button_normal background with white text, and once focus leaves it gets
 * blue_button_long_normal with textColor text.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class RegisterSmsFocusListener implements OnFocusChangeListener{
	
	final RegisterActivity activity;
	
	RegisterSmsFocusListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_button_normal));
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_button_long_normal));	
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.textColor));
		}

	}

}
