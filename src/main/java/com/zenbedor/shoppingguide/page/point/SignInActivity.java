package com.zenbedor.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeSignBean;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日签到：打开即为已登录用户签到今天，显示结果与积分
 */
public class SignInActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_sign_in_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(this));
    }

    @Override
    protected void loadData() {
        View loading = findViewById(R.id.linear_loading);
        View error = findViewById(R.id.linear_net_error_reload);
        TextView result = (TextView) findViewById(R.id.tv_sign_in_result);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "sign/in");
        // Opening the page is the sign-in itself. Reload sends the same request again.
        maps.put("user", LoginChecker.getUserId(this));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .signIn(RequestSignUtils.getSignedParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    HomeSignBean sign = answer.getData();
                    loading.setVisibility(View.GONE);
                    // added above 0 means points were granted by this call. For example, added 5
                    // and points 120 show "签到成功，积分 +5" then "当前积分：120". 0 or less shows the
                    // already-signed text.
                    result.setText((sign.getAdded() > 0 ? "签到成功，积分 +" + sign.getAdded() : "今天已经签到过了")
                            + "\n当前积分：" + sign.getPoints());
                }, e -> {
                    loading.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request so a late answer does not update a destroyed page.
        disposables.clear();
        super.onDestroy();
    }
}
