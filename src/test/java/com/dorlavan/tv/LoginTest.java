/*
 * Tests the login screen's account and QR code paths against the shop test server, and holds
 * helpers that the other test classes import: toast reads the newest toast, toastUntil waits for a
 * given one, result formats a finished screen's outcome. Account login checks the input checks in
 * order, then that repeated logins keep one history row per account and one current-login row. QR
 * login waits for the screen's scene id to reach the server, checks the image, then confirms the
 * scan through the server's URL and expects the same result as account login.
 */
package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorlavan.tv.bean.LoginUser;
import com.dorlavan.tv.server.ShopServer;
import com.lidroid.xutils.DbUtils;
import com.m.rabbit.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void start() {
		// Runs before each test so every screen opened finds the server answering.
		server();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void toastUntil(final String text) throws Exception {
		// Polls through settleUntil until the newest toast equals text, for toasts that appear
		// only after a server reply.
		settleUntil(() -> text.equals(toast()));
	}

	/** The screen's result: code and the named extras, e.g. "200 U1001 小张". */
	static String result(Activity a, String... extras) {
		ShadowActivity s = shadowOf(a);
		// Starts with the result code, then each requested extra in the order given, space
		// separated; a missing extra is appended as null.
		StringBuilder sb = new StringBuilder().append(s.getResultCode());
		for (String e : extras)
			sb.append(' ').append(s.getResultIntent().getStringExtra(e));
		return sb.toString();
	}

	@Test
	public void accountLogin() throws Exception {
		LoginActivity a = open(LoginActivity.class, new Intent());
		step("click:btn_login");
		// An empty account is reported before the password is looked at.
		assertEquals("请输入账号", toast());
		step("text:edit_account=13800000001");
		step("click:btn_login");
		assertEquals("请输入密码", toast());
		step("text:edit_password=wrong");
		step("click:btn_login");
		// Wrong credentials need a server round trip, so the toast is awaited; the screen stays
		// open for another try.
		toastUntil("账号或密码错误");
		assertFalse(a.isFinishing());

		// the same user twice stays one history row
		for (int i = 0; i < 2; i++) {
			a = open(LoginActivity.class, new Intent());
			step("text:edit_account=13800000001");
			step("text:edit_password=123456");
			step("click:btn_login");
			final Activity f = a;
			// The lambda needs an effectively final reference, hence the copy of the loop's
			// activity.
			settleUntil(() -> f.isFinishing());
			assertEquals("200 U1001 小张", result(a, "userId", "userName"));
		}
		DbUtils db = DbUtils.create(a);
		List<User> users = db.findAll(User.class);
		// Logging in twice with the same account leaves a single history row.
		assertEquals(1, users.size());
		assertEquals("13800000001", users.get(0).loginName);

		// an empty userName falls back to meName; the current login is replaced
		a = open(LoginActivity.class, new Intent());
		step("text:edit_account=13900000002");
		step("text:edit_password=abc123");
		step("click:btn_login");
		final Activity f = a;
		settleUntil(() -> f.isFinishing());
		assertEquals("200 U1002 李四", result(a, "userId", "userName"));
		List<LoginUser> current = db.findAll(LoginUser.class);
		// The second account replaces the current-login record instead of adding one, while the
		// history grows to two rows.
		assertEquals(1, current.size());
		assertEquals("1002", current.get(0).meId);
		assertEquals("李四", current.get(0).userName);
		assertEquals(2, db.findAll(User.class).size());
	}

	@Test
	public void qrcodeLogin() throws Exception {
		final LoginActivity a = open(LoginActivity.class, new Intent());
		// Waits until the screen has its scene id and the server has built a QR URL ending with
		// that id, tying the image to this screen.
		settleUntil(() -> !"".equals(a.qrcodeUrl) && ShopServer.lastQrcodeUrl() != null
				&& ShopServer.lastQrcodeUrl().endsWith("sceneId=" + a.qrcodeUrl));
		ImageView qr = (ImageView) view("image_qrcode");
		assertTrue(qr.getDrawable() instanceof BitmapDrawable);
		// The QR bitmap is drawn 380 px wide.
		assertEquals(380, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

		// unscanned: two polls pass and the screen keeps waiting
		settle(6500);
		assertFalse(a.isFinishing());

		// the phone scans and confirms
		InputStream in = new URL(ShopServer.lastQrcodeUrl() + "&account=13800000001&password=123456").openStream();
		in.close();
		settleUntil(() -> a.isFinishing());
		assertEquals("200 U1001 小张", result(a, "userId", "userName"));
		assertEquals("1001", DbUtils.create(a).findAll(LoginUser.class).get(0).meId);
	}
}
