/*
 * Opens LoginActivity when the host is not logged in and LoginLogActivity when it is, each for a
 * result with its own request code.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final NewMainActivity host;

	LoginClickListener(NewMainActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (!host.loggedIn) {
			Intent intent = new Intent(host, LoginActivity.class);
			host.startActivityForResult(intent, 100);
		} else {
			Intent intent = new Intent(host, LoginLogActivity.class);
			host.startActivityForResult(intent, 101);
		}
	}
}
