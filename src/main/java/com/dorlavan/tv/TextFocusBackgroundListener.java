/*
 * Gives a focused text button a blue background when the host is logged in and a white one
 * otherwise, and removes the background when focus is lost. Gaining focus also clears the goods
 * popup.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.TextView;

class TextFocusBackgroundListener implements View.OnFocusChangeListener {
	final NewMainActivity host;

	TextFocusBackgroundListener(NewMainActivity host) {
		this.host = host;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// The view must be a TextView, or the cast throws.
		TextView btn = (TextView) v;
		if (hasFocus) {
			if (host.goodsPop != null)
				host.goodsPop.clear();
			// setBackground exists from API 16, so older releases use the deprecated
			// setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				if (host.loggedIn) {
					btn.setBackground(host.getResources().getDrawable(R.drawable.button_bg_blue));
				} else {
					btn.setBackground(host.getResources().getDrawable(R.drawable.button_bg_white));
				}
			} else {
				if (host.loggedIn) {
					btn.setBackgroundDrawable(host.getResources().getDrawable(R.drawable.button_bg_blue));
				} else {
					btn.setBackgroundDrawable(host.getResources().getDrawable(R.drawable.button_bg_white));
				}
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btn.setBackground(null);
			} else {
				btn.setBackgroundDrawable(null);
			}
		}

	}
}
