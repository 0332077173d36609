/*
 * Settings screen with back and logout: either click closes the screen, and logout first clears
 * the login through LoginChecker.
 */
package com.zenbedor.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

/**
 * 用户设置：退出登录、返回
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than logout (the back row) only finishes.
        if (v.getId() == R.id.btn_setting_logout) {
            LoginChecker.logout(this);
        }
        finish();
    }
}
