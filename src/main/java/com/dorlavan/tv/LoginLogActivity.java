/*
 * Lists past logins stored as User rows. getDate loads them into users, which the adapter reads
 * directly. findViews wires the list, a back control and a clear button to listener classes that
 * are given this activity.
 */
package com.dorlavan.tv;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.bean.User;

import java.util.ArrayList;
import java.util.List;

public class LoginLogActivity extends RootActivity {
	private Button logoutButton;
	private ListView logList;
	private RelativeLayout backLayout;
	/**
	 * Package-private so the adapter and the listener classes in this package can read it.
	 */
	List<User> users;
	TextView titleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_log);
		findViews();
	}

	@Override
	protected void findViews() {
		logList = (ListView) findViewById(R.id.list_log);
		// getDate must come before the adapter is created, because the adapter's getCount reads
		// users.
		getDate();
		LoginLogActivity$LoginLogAdapter adapter = new LoginLogActivity$LoginLogAdapter(this);
		logList.setAdapter(adapter);
		logList.setOnItemClickListener(new LoginLogItemClickListener(this));
		
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		titleView = (TextView) findViewById(R.id.text_view_slip_title);
		backLayout.setOnClickListener(new LoginLogBackClickListener(this));
		backLayout.setOnFocusChangeListener(new LoginLogFocusListener(this));

		logoutButton = (Button) findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(new LoginLogClearClickListener(this));

	}
	
	public void getDate() {
		// Starting from an empty list means a database exception leaves users empty rather than
		// null.
		users= new ArrayList<User>();
		DbUtils db = DbUtils.create(this);
		try {
			users=db.findAll(User.class);
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
