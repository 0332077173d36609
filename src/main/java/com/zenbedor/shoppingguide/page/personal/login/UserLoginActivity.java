package com.zenbedor.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

/**
 * 登录（本地登录的替身，不连服务器）：输入手机号，登录信息保存在本地，LoginChecker 读取
 */
public class UserLoginActivity extends BaseActivity {

    private EditText editPhone;
    private Button btnLogin;
    private LinearLayout linearLeftBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        editPhone = (EditText) findViewById(R.id.edit_login_phone);
        btnLogin = (Button) findViewById(R.id.btn_login);
        linearLeftBack = (LinearLayout) findViewById(R.id.linear_left_back);
        btnLogin.setOnClickListener(this);
        linearLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        LoginChecker.login(this, phone);
        setResult(RESULT_OK);
        finish();
    }
}
