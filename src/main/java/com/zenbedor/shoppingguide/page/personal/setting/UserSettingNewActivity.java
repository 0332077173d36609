package com.zenbedor.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

/**
 * 用户设置：退出登录、返回
 */
public class UserSettingNewActivity extends BaseActivity {

    private LinearLayout linearLeftBack;
    private Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLeftBack = (LinearLayout) findViewById(R.id.linear_left_back);
        btnLogout = (Button) findViewById(R.id.btn_setting_logout);
        linearLeftBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnLogout.setVisibility(LoginChecker.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_logout:
                LoginChecker.logout(this);
                Toast.makeText(this, R.string.setting_logout_done, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }
}
