/*
 * Validates the register form on click and, when every check passes, sends the register request,
 * whose reply goes to RegisterClickDataListener.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.View.OnClickListener;

import com.m.rabbit.DataProvider;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ToastUtils;

class RegisterClickListener implements OnClickListener{
	
	final RegisterActivity activity;
	
	RegisterClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The checks run in order and stop at the first failure, so one click shows one toast:
		// phone empty, phone format, password empty, then SMS code empty. Only the format failure
		// moves focus back to the phone field.
		if(activity.phoneEdit.getText() == null || "".equals(activity.phoneEdit.getText().toString())){
			ToastUtils.showToast(activity.getApplicationContext(), "请输入手机号");
		}else if(!activity.isValidPhone(activity.phoneEdit.getText().toString())){
			ToastUtils.showToast(activity.getApplicationContext(), "手机格式不正确!");
			activity.phoneEdit.requestFocus();
		}else if(activity.passwordEdit.getText() == null || "".equals(activity.passwordEdit.getText().toString())){
			ToastUtils.showToast(activity.getApplicationContext(), "请输入密码");
		}else if(activity.codeEdit.getText() == null || "".equals(activity.codeEdit.getText().toString())){
			ToastUtils.showToast(activity.getApplicationContext(), "请输入短信验证码");
		}else{
			String phone = activity.phoneEdit.getText().toString();
			String password = activity.passwordEdit.getText().toString();
			String validateCode = activity.codeEdit.getText().toString();
			
			// The password fills both password arguments, and smsId is read from the activity.
			String registerUrl = ShopUrlFactory.getRegistUrl(phone, password, password, activity.smsId, validateCode);
			
			DataProvider.getInstance().getData(registerUrl, false,
					new RegisterClickDataListener(this, new RegisterClickUserToken(this).getType()));
		}

	}

}
