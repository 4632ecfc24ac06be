/*
 * Checks the phone number typed into RegisterActivity. When the number is present and passes
 * isValidPhone, the listener requests an SMS code from the URL built by ShopUrlFactory, and the
 * reply goes to a SmsResultListener. Each failed check shows a toast and stops.
 */
package com.dorlavan.tv;

import android.view.View;

import com.m.rabbit.DataProvider;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class SmsSendClickListener implements View.OnClickListener {
	final RegisterActivity host;

	SmsSendClickListener(RegisterActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.phoneEdit.getText() == null
				|| "".equals(host.phoneEdit.getText().toString())) {
			ToastUtils.showToast(host.getApplicationContext(), "请输入手机号");
			return;
		}

		if (!host.isValidPhone(host.phoneEdit.getText().toString())) {
			ToastUtils.showToast(host.getApplicationContext(),
					"手机格式不正确!");
			// An invalid number also returns focus to the phone field.
			host.phoneEdit.requestFocus();
			return;
		}

		// 发送短信
		String url = ShopUrlFactory.getSmsUrl(host.phoneEdit.getText()
				.toString());
		Type type = new SmsResultTypeToken(this).getType();
		SmsResultListener listener = new SmsResultListener(this, type);
		DataProvider
		.getInstance().getData(url, false, listener);
	}
}
