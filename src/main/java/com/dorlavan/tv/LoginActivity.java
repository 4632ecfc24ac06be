/*
 * Runs the login screen. findViews wires the account and password fields and the two buttons to
 * listener classes, and onCreate then requests a QR code and starts a background polling thread.
 * login checks both fields and sends the credentials, and the reply goes to LoginDataListener.
 * saveLogin stores the user locally and finishes with result code 200, which carries userId and
 * the display name back to the caller. A 200 result from a screen started here is passed up the
 * same way.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.bean.User;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.utils.ToastUtils;
import com.dorlavan.tv.bean.LoginUser;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends RootActivity {

	private EditText accountEdit;
	private EditText passwordEdit;
	
	ImageView qrcodeView;
	Button loginButton;
	Button cancelButton;
	
	int qrcodeWidth = 380;
	int qrcodeHeight = 380;
	String qrcodeUrl = "";
	
	@Override
	protected void findViews() {
		
		qrcodeView = (ImageView) findViewById(R.id.image_qrcode);

        accountEdit = (EditText) findViewById(R.id.edit_account);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        
        // Pressing down on the password field moves focus straight to the login button for D-pad
        // navigation.
        passwordEdit.setNextFocusDownId(R.id.btn_login);
        loginButton =  (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginClickListener2(this));
        loginButton.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new LoginRegisterClickListener(this));
        cancelButton.setOnFocusChangeListener(new LoginAgreementFocusListener(this));
        
	}
	

	
	protected void getQrcode() {
		String url = ShopUrlFactory.getQrcode();
		DataProvider.getInstance().getData(url, false, new QrcodeDataListener(LoginActivity.this, 
				new QrcodeTypeToken(LoginActivity.this).getType()));
	}
	
	public void login() {
		// An empty or missing account shows a toast and sends nothing; the password check below
		// works the same way, so at most one toast appears per attempt.
		if (accountEdit.getText() == null || "".equals(accountEdit.getText().toString())) {
			ToastUtils.showToast(getApplicationContext(), "请输入账号");
			return;
		}
		
		if (passwordEdit.getText() == null || "".equals(passwordEdit.getText().toString())) {
			ToastUtils.showToast(getApplicationContext(), "请输入密码");
			return;
		}
		
		// Both credentials are passed to ShopUrlFactory to build the request URL; the answer
		// arrives later in LoginDataListener.
		String url = ShopUrlFactory.getLoginUrl(accountEdit.getText().toString(), passwordEdit.getText().toString());
		DataProvider.getInstance().getData(url, false, new LoginDataListener(LoginActivity.this,
				new LoginUserToken(LoginActivity.this).getType()));
		
	}
	
	public void saveLogin(User user) {
		DbUtils db = DbUtils.create(this);
		String name = null;
		// The display name falls back to meName when userName is null or empty.
		if (user.userName == null || "".equals(user.userName)) {
			name = user.meName;
		}else {
			name = user.userName;
		}
		// Deleting every LoginUser row before saving one leaves just the current user in that
		// table, which the login-history adapter compares against to mark the active account.
		try {
			//清空之前的登录用户
			db.deleteAll(LoginUser.class);
			//保存当前登录用户
			LoginUser loginUser = new LoginUser();
			loginUser.meId = user.meId;
			loginUser.loginName = user.loginName;
			loginUser.userName = name;
			db.save(loginUser);
			
			//保存登录用户历史
			User u = db.findById(User.class, user.meId);
			// User rows form a login history keyed by meId: an unknown meId is inserted and a
			// known one is updated.
			if(u ==null){
				db.save(user);
			}else{
				db.update(user);
			}
		} catch (DbException e) {
			// Any failure returns before setResult and finish, so the screen stays open and the
			// caller gets no result.
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		Intent intent = new Intent();
		intent.putExtra("userId", user.userId);
		intent.putExtra("userName", name);
		// 200 is the success code that callers check in onActivityResult.
		setResult(200, intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		accountEdit.requestFocus();
		if (data != null) {
			if (resultCode == 200) {
				String userId = data.getExtras().getString("userId");
				String userName = data.getExtras().getString("userName");
				
				Intent intent = new Intent();
				intent.putExtra("userId", userId);
				intent.putExtra("userName", userName);
				setResult(200, intent);
				
				finish();
			}
		}
	}
	
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_login:
			login();
			break;

		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        findViews();
        
        getQrcode();
        
        runtime();
	}
	
	protected void runtime() {
		
		QrcodePollHandler handler = new QrcodePollHandler(this);
		QrcodePollThread thread = new QrcodePollThread(this, handler);
		thread.start();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Thread.interrupted() only clears the interrupt flag of the UI thread; the polling thread
		// keeps running until this screen finishes.
		Thread.interrupted();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
