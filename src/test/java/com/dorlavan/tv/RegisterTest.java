/*
 * Walks the register screen reached from login: its back control returns to login unfinished, then
 * the SMS request and the register checks report errors in a fixed order. Register checks run
 * empty phone, phone format, password, code, then the server's code comparison, one toast per
 * step. On success register finishes with 200 and the phone as userName, login finishes with the
 * same userId and userName, and the new account becomes the single current-login record. The sent
 * code is read from ShopServer.lastSmsCode so both a wrong and the right code can be typed.
 */
package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static com.dorlavan.tv.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlavan.tv.bean.LoginUser;
import com.dorlavan.tv.server.ShopServer;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static final String PHONE = "18612340012";

	/** From the login screen's register button to auto login; the 200 result passes through login. */
	@Test
	public void registerFromLogin() throws Exception {
		server();
		final LoginActivity login = open(LoginActivity.class, new Intent());
		view("btn_cancel").performClick();
		// The login screen's btn_cancel opens register with request code 100.
		assertEquals(100, shadowOf(login).peekNextStartedActivityForResult().requestCode);
		settle(300);
		assertTrue(top() instanceof RegisterActivity);
		step("click:actvitiy_register_agreement_layout"); // 返回
		assertSame(login, top());
		assertFalse(login.isFinishing());

		step("click:btn_cancel");
		RegisterActivity r = (RegisterActivity) top();

		// send SMS code (获取验证码)
		step("click:actvitiy_register_submit");
		assertEquals("请输入手机号", toast());
		// An 11-digit number is still rejected by the format check, and the error puts focus back
		// on the phone field.
		step("text:actvitiy_register_phone=12812345678");
		view("actvitiy_register_code").requestFocus();
		step("click:actvitiy_register_submit");
		assertEquals("手机格式不正确!", toast());
		assertTrue(view("actvitiy_register_phone").hasFocus());
		step("text:actvitiy_register_phone=" + PHONE);
		step("click:actvitiy_register_submit");
		toastUntil("验证码发送成功");
		// A successful send leaves the screen holding an SMS id for the register step.
		assertNotNull(r.smsId);

		// register (注册): checks in order
		step("text:actvitiy_register_phone=");
		step("click:actvitiy_register_cancel");
		assertEquals("请输入手机号", toast());
		// Ten digits fail the format check.
		step("text:actvitiy_register_phone=1861234001");
		step("click:actvitiy_register_cancel");
		assertEquals("手机格式不正确!", toast());
		step("text:actvitiy_register_phone=" + PHONE);
		step("click:actvitiy_register_cancel");
		assertEquals("请输入密码", toast());
		step("text:actvitiy_register_password=pw8888");
		step("click:actvitiy_register_cancel");
		assertEquals("请输入短信验证码", toast());
		String code = ShopServer.lastSmsCode(PHONE);
		// Types any six digits other than the sent code so the server rejects it.
		step("text:actvitiy_register_code=" + (code.equals("000000") ? "111111" : "000000"));
		step("click:actvitiy_register_cancel");
		toastUntil("短信验证码错误");
		assertFalse(r.isFinishing());

		step("text:actvitiy_register_code=" + code);
		step("click:actvitiy_register_cancel");
		// Login finishing too shows the register result was passed through it, compared extra by
		// extra below.
		settleUntil(() -> login.isFinishing());
		assertEquals("注册成功，正在登陆...", toast());
		assertEquals("200 " + PHONE, result(r, "userName"));
		assertEquals(result(r, "userId", "userName"), result(login, "userId", "userName"));
		List<LoginUser> current = DbUtils.create(login).findAll(LoginUser.class);
		assertEquals(1, current.size());
		assertEquals(PHONE, current.get(0).loginName);
	}
}
