/*
 * Recolors the activity's agreement text by focus: white while the watched view is focused, and
 * the light_color resource when focus leaves.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class RegisterAgreementFocusListener implements OnFocusChangeListener{
	
	final RegisterActivity activity;
	
	RegisterAgreementFocusListener(RegisterActivity activity){

		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.agreementText.setTextColor(activity.getResources().getColor(R.color.white));
		}else{
			activity.agreementText.setTextColor(activity.getResources().getColor(R.color.light_color));
		}

	}

}
