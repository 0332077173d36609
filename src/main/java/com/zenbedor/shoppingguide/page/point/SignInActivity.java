package com.zenbedor.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeSignBean;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日签到：打开即为已登录用户签到今天，显示结果、积分和累计天数
 */
public class SignInActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView tvResult;
    private TextView tvPoints;
    private TextView tvDays;
    private View linearLoading;
    private View linearError;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        pageTag = "sign_in";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvResult = (TextView) findViewById(R.id.tv_sign_in_result);
        tvPoints = (TextView) findViewById(R.id.tv_sign_in_points);
        tvDays = (TextView) findViewById(R.id.tv_sign_in_days);
        linearLoading = findViewById(R.id.linear_loading);
        linearError = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.linear_sign_in_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (!LoginChecker.isLoggedIn(this)) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        signIn();
    }

    private void signIn() {
        linearError.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
        tvResult.setText(R.string.sign_in_doing);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "sign/in");
        maps.put("user", LoginChecker.getUserId(this));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .signIn(RequestSignUtils.getSignedParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<HomeSignBean>>() {
                    @Override
                    public void accept(BaseResult<HomeSignBean> result) {
                        linearLoading.setVisibility(View.GONE);
                        showResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("SignInActivity-signIn-->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        tvResult.setText("");
                        linearError.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void showResult(BaseResult<HomeSignBean> result) {
        HomeSignBean sign = result.getData();
        if (result.getStatus() != 0 || sign == null) {
            tvResult.setText(TextUtils.isEmpty(result.getMsg()) ? "签到失败" : result.getMsg());
            return;
        }
        if (sign.getAdded() > 0) {
            tvResult.setText("签到成功，积分 +" + sign.getAdded());
        } else {
            tvResult.setText("今天已经签到过了");
        }
        tvPoints.setText("当前积分：" + sign.getPoints());
        tvDays.setText("累计签到 " + sign.getDays() + " 天");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_sign_in_back:
                finish();
                break;
            case R.id.btn_net_error_reload:
                signIn();
                break;
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetworkSetting(this);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
