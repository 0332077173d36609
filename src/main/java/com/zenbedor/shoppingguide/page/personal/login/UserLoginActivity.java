/*
 * Login screen with one phone field: the login button trims the input, shows a hint toast if it is
 * empty, and otherwise passes the phone to LoginChecker.login and closes.
 */
package com.zenbedor.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

/**
 * 登录（本地登录的替身，不连服务器）：手机号保存在本地，LoginChecker 读取
 */
public class UserLoginActivity extends BaseActivity {

    private EditText editPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        editPhone = (EditText) findViewById(R.id.edit_login_phone);
        // The activity is the click listener, and onClick treats every click as the login button.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = editPhone.getText().toString().trim();
        // Input made only of spaces counts as empty after the trim, so nothing is saved.
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.login_phone_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        LoginChecker.login(this, phone);
        finish();
    }
}
