/*
 * Feeds the login-history list. Counts and items come straight from the activity's users list,
 * which must be loaded before the adapter is attached. getView reuses rows through the holder
 * stored as the view tag. For each row it also looks up the saved LoginUser to mark the account
 * that is currently logged in.
 */
package com.dorlavan.tv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.m.rabbit.bean.User;
import com.dorlavan.tv.bean.LoginUser;

import java.util.List;

public class LoginLogActivity$LoginLogAdapter extends BaseAdapter {

    final LoginLogActivity activity;

    public LoginLogActivity$LoginLogAdapter(LoginLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.users.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoginLogActivity$LoginLogAdapter$ListItemView holder;
        if (convertView == null) {
            holder = new LoginLogActivity$LoginLogAdapter$ListItemView(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.login_log_item, null);
            holder.tv_log_user_name = (TextView) convertView
                    .findViewById(R.id.tv_log_user_name);
            holder.tv_log_login_name = (TextView) convertView
                    .findViewById(R.id.tv_log_login_name);
            holder.iv_login_log_right = (ImageView) convertView
                    .findViewById(R.id.iv_login_log_right);
            convertView.setTag(holder);
        } else {
            holder = (LoginLogActivity$LoginLogAdapter$ListItemView) convertView
                    .getTag();
        }

        // When both names are set, meName wins because it is applied second; loginName always
        // fills the other text view.
        if (activity.users.get(position).userName != null) {
            holder.tv_log_user_name.setText(activity.users.get(position).userName);
        }
        if (activity.users.get(position).meName != null) {
            holder.tv_log_user_name.setText(activity.users.get(position).meName);
        }
        holder.tv_log_login_name.setText(activity.users.get(position).loginName);
        // Cleared first because a recycled row may still show the marker from the account it
        // displayed before.
        holder.iv_login_log_right.setImageDrawable(null);

        // Opens the database once per bound row; saveLogin leaves a single entry in LoginUser, so
        // only index 0 is compared by meId.
        DbUtils db = DbUtils.create(activity);
        List<LoginUser> loginUsers;
        try {
            loginUsers = db.findAll(LoginUser.class);
            if ((loginUsers != null) && (loginUsers.size() > 0)) {
                if ((loginUsers.get(0).meId).equals(activity.users.get(position).meId)) {
                    holder.iv_login_log_right.setImageResource(R.drawable.login_log_current);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
