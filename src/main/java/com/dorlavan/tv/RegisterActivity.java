/*
 * Screen with phone, password and code fields and with submit, cancel and agreement controls,
 * whose click and focus handling lives in separate listener classes that each receive this
 * activity. login sends the typed phone and password to the login URL and hands the reply to
 * RegisterDataListener. saveUser stores a returned user in the local database through xUtils
 * DbUtils and closes the screen, and isValidPhone checks a number against a fixed prefix pattern.
 */
package com.dorlavan.tv;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.bean.User;
import com.m.rabbit.constant.ShopUrlFactory;
import com.dorlavan.tv.bean.LoginUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends RootActivity
{

    EditText phoneEdit;
    EditText passwordEdit;
    EditText codeEdit;
    Button submitButton;

    Button cancelButton;

    public String smsId;

    /**
     * Reads both fields at the moment of the call; the request is asynchronous, and its reply is
     * parsed as the type RegisterActivityUserToken describes.
     */
    final void login()
    {
        String url =
                ShopUrlFactory.getLoginUrl(phoneEdit.getText().toString(),
                        passwordEdit.getText().toString());
        DataProvider.getInstance().getData(url,
                false,
                new RegisterDataListener(this,
                        new RegisterActivityUserToken(this).getType()));
    }
    private RelativeLayout agreementLayout;


    TextView agreementText;

    /**
     * Replaces any stored LoginUser with this one. The display name falls back to meName when
     * userName is null or empty. On a database failure no result is set and the screen stays.
     */
    void saveUser(User user)
    {
        if (user != null)
        {
            DbUtils db = DbUtils.create(this);
            String name = user.userName;
            if (name == null || "".equals(name))
            {
                name = user.meName;
            }
            try
            {
                // Deleting every LoginUser row first leaves at most one row, the one saved next.
                db.deleteAll(LoginUser.class);
                LoginUser loginUser = new LoginUser();
                loginUser.meId = user.meId;
                loginUser.loginName = user.loginName;
                loginUser.userName = name;
                db.save(loginUser);
                // The full user record is stored as well, after the LoginUser row.
                db.save(user);
            }
            catch (DbException e)
            {
                e.printStackTrace();
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            // Reached only when both saves succeed; the caller gets result code 200 with userId
            // and the resolved name, which is meName when userName was empty.
            Intent intent = new Intent();
            intent.putExtra("userId", user.userId);
            intent.putExtra("userName", name);
            setResult(200, intent);
        }
        // Also runs for a null user, which sets no result, so the caller receives RESULT_CANCELED.
        finish();
    }

    boolean isValidPhone(String phone)
    {
        // Accepts exactly eleven digits that start with 13 or 18 plus any digit, or with 15 plus
        // any digit except 4: 15012345678 matches, while 15412345678 and 14712345678 do not. A
        // null phone throws from matcher.
        Pattern p =
                Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Must run after setContentView, as onCreate does; each listener receives the activity so it
     * can reach the fields and methods here.
     */
    @Override
    protected void findViews()
    {
        phoneEdit = (EditText) findViewById(R.id.actvitiy_register_phone);
        passwordEdit =
                (EditText) findViewById(R.id.actvitiy_register_password);
        codeEdit = (EditText) findViewById(R.id.actvitiy_register_code);
        submitButton = (Button) findViewById(R.id.actvitiy_register_submit);
        submitButton.setOnClickListener(new SmsSendClickListener(this));
        submitButton.setOnFocusChangeListener(new RegisterSmsFocusListener(this));
        cancelButton = (Button) findViewById(R.id.actvitiy_register_cancel);
        cancelButton.setOnClickListener(new RegisterClickListener((this)));
        cancelButton.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        agreementLayout =
                (RelativeLayout) findViewById(R.id.actvitiy_register_agreement_layout);
        agreementText =
                (TextView) findViewById(R.id.actvitiy_register_agreement);
        agreementLayout.setOnClickListener(new RegisterBackClickListener(this));
        agreementLayout.setOnFocusChangeListener(new RegisterAgreementFocusListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_register);
        findViews();
    }

}
