/*
 * Closes the register screen on click without setting a result.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterBackClickListener implements OnClickListener{
	
	final RegisterActivity activity;
	
	RegisterBackClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
