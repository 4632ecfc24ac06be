package com.dorlavan.tv;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the two text views and the marker image of one login-history row, so recycled rows skip
 * findViewById.
 */
public final class LoginLogActivity$LoginLogAdapter$ListItemView {
    public ImageView iv_login_log_right;
    public TextView tv_log_login_name;
    public TextView tv_log_user_name;
    final LoginLogActivity$LoginLogAdapter adapter;

    public LoginLogActivity$LoginLogAdapter$ListItemView(LoginLogActivity$LoginLogAdapter adapter) {
        this.adapter = adapter;
    }
}
