/*
 * Handles the SMS code response for RegisterActivity. With data, it stores the first entry's smsId
 * on the host and shows a success toast; without data, it shows the response's desc. A failed
 * request does nothing.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Map;

class SmsResultListener extends DataListener<JsonArray<Map>> {

	final SmsSendClickListener parent;
	
	SmsResultListener(SmsSendClickListener parent, Type type) {
		super(type);
		this.parent = parent;
	}
	
	@Override
	public void onDataReady(JsonArray<Map> object) {
		handleSmsResult(object);
	}

	@Override
	public void onNoData(int status) {

	}

	public void handleSmsResult(JsonArray<Map> object) {
		if (object.hasData()) {
			Map map = object.data.get(0);
			// The smsId value must be a String or null, or the cast throws.
			parent.host.smsId = (String) map.get("smsId");
			ToastUtils.showToast(parent.host.getApplicationContext(),
					"验证码发送成功");
		} else {
			ToastUtils.showToast(parent.host.getApplicationContext(),
					object.desc);
		}
	}

}
