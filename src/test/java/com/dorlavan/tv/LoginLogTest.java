/*
 * Checks the login-history screen against rows stored through DbUtils: which row it marks as
 * current, what picking a row, clearing and going back hand to the caller, and how the launcher's
 * login entry reaches login and then history. Both tests drive screens through Launch's static
 * helpers, and history reads each finished screen with LoginTest.result, which gives the result
 * code followed by the named extras. The three openings in history share one database, so each
 * later assertion sees what the earlier step wrote to the current-login record.
 */
package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static com.dorlavan.tv.LoginTest.result;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavan.tv.bean.LoginUser;
import com.lidroid.xutils.DbUtils;
import com.m.rabbit.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginLogTest {

	/**
	 * Builds a history row whose userId is the meId prefixed with "U", so meId 1001 gives userId
	 * U1001; the other fields are copied as given.
	 */
	static User user(String meId, String meName, String userName, String loginName) {
		User u = new User();
		u.meId = meId;
		u.meName = meName;
		u.userId = "U" + meId;
		u.userName = userName;
		u.loginName = loginName;
		return u;
	}

	/** Two users in the history, the second current: marked row, row click, clear, back. */
	@Test
	public void history() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		db.save(user("1001", "张三", "小张", "13800000001"));
		// The second row has a null meName and an empty userName, and its login name column still
		// shows the account.
		db.save(user("1002", null, "", "13900000002"));
		// Only meId is set on the current-login record, and the screen marks row 1002 from it.
		LoginUser cur = new LoginUser();
		cur.meId = "1002";
		db.save(cur);

		LoginLogActivity a = open(LoginLogActivity.class, new Intent());
		ListView list = (ListView) view("list_log");
		assertEquals(2, list.getChildCount());
		View row0 = list.getChildAt(0), row1 = list.getChildAt(1);
		assertEquals("张三", ((TextView) row0.findViewById(R.id.tv_log_user_name)).getText().toString());
		assertEquals("13900000002", ((TextView) row1.findViewById(R.id.tv_log_login_name)).getText().toString());
		// The check image has no drawable on a row that is not the current login and one on the
		// current row.
		assertNull(((ImageView) row0.findViewById(R.id.iv_login_log_right)).getDrawable());
		assertNotNull(((ImageView) row1.findViewById(R.id.iv_login_log_right)).getDrawable());

		// Picking row 0 finishes with code 200 and that row's id and userName, and replaces the
		// stored current login with that row.
		list.performItemClick(row0, 0, 0);
		assertTrue(a.isFinishing());
		assertEquals("200 1001 小张", result(a, "userId", "userName"));
		assertEquals("1001", db.findAll(LoginUser.class).get(0).meId);

		// A fresh screen is opened because the previous one has finished; btn_logout answers 300
		// with isQuit 1 and empties the current-login table.
		a = open(LoginLogActivity.class, new Intent());
		step("click:btn_logout");
		assertTrue(a.isFinishing());
		assertEquals("300 1", result(a, "isQuit"));
		assertEquals(0, db.findAll(LoginUser.class).size());

		a = open(LoginLogActivity.class, new Intent());
		step("click:layout_back");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	/** The launcher's login entry: login (100), greeting, history (101), clear -> 登录. */
	@Test
	public void fromMain() throws Exception {
		server();
		final MainActivity main = open(MainActivity.class, new Intent());
		// Lets the launcher's start-up loads run before its entry is clicked.
		settle(1000);
		TextView entry = (TextView) view("tv_login");
		entry.performClick();
		// With no user logged in the entry asks for login with request code 100; once logged in it
		// asks for the history with 101.
		assertEquals(100, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		settle(300);
		assertTrue(top() instanceof LoginActivity);
		step("text:edit_account=13900000002");
		step("text:edit_password=abc123");
		step("click:btn_login");
		// Waits until login has finished and the launcher is on top again, having taken its
		// result.
		settleUntil(() -> top() == main);
		assertEquals("李四，您好", entry.getText().toString());

		entry.performClick();
		assertEquals(101, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		settle(300);
		assertTrue(top() instanceof LoginLogActivity);
		assertEquals(1, ((ListView) view("list_log")).getChildCount());
		step("click:btn_logout");
		// Clearing from the history returns straight to the launcher, whose entry goes back to its
		// logged-out text.
		assertSame(main, top());
		assertEquals("登录", entry.getText().toString());
	}
}
