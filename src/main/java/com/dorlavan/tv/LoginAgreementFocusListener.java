/*
 * Recolors the activity's cancel button by focus: white while the view this is attached to holds
 * focus, and the textColor resource once focus leaves.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnFocusChangeListener;

	class LoginAgreementFocusListener implements OnFocusChangeListener{
		
		final LoginActivity activity;
		
		LoginAgreementFocusListener(LoginActivity activity){
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
			}else{
				activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.textColor));
			}
		}
		
	}
