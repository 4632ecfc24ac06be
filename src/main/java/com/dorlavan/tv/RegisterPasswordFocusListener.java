/*
 * Restyles the activity's cancel button by focus. While the watched view is focused it gets the
 * blue_button_normal background with white text, and once focus leaves it gets
 * blue_button_long_normal with textColor text.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class RegisterPasswordFocusListener implements OnFocusChangeListener{
	
	final RegisterActivity activity;
	
	RegisterPasswordFocusListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_button_normal));
			activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			activity.cancelButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_button_long_normal));	
			activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.textColor));
		}
	}

}
