package com.zenbedor.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.zenbedor.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜：分类页签 + 每个分类一页榜单（SnapUpListFragment）
 */
public class SnapUpActivity extends BaseActivity implements SnapUpCategoryContract.CategoryView {

    public static final String EXTRA_FROM_STAT = "page_from_stat";
    private static final String PAGE_NAME = "疯抢榜";

    private LinearLayout linearLeftBack;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;
    private Button btnErrorReload;
    private TextView tvNetErrorGoNetSetting;

    private SnapUpCategoryPresenter presenter;
    private final List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();
    /** 各榜单页已上报的曝光记录 */
    private final List<String> exposureRecords = new ArrayList<>();
    private String statRoute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpCategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        pageTag = PAGE_NAME;
        String from = intent == null ? null : intent.getStringExtra(EXTRA_FROM_STAT);
        statRoute = PageStatHelper.buildPageStat(false, from, PAGE_NAME);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLeftBack = (LinearLayout) findViewById(R.id.linear_left_back);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_snap_up);
        viewPager = (ViewPager) findViewById(R.id.viewpager_snap_up);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        btnErrorReload = (Button) findViewById(R.id.btn_net_error_reload);
        tvNetErrorGoNetSetting = (TextView) findViewById(R.id.tv_net_error_go_net_setting);
        linearLeftBack.setOnClickListener(this);
        btnErrorReload.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        viewPager.setAdapter(new SnapUpPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        presenter.requestCategories(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_net_error_reload:
                presenter.requestCategories(getApplicationContext());
                break;
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetworkSetting(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.trackPage(getApplicationContext(), PAGE_NAME);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.setVisibility(categories.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(String msg) {
        linearErrorReload.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        linearLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.error("SnapUpActivity categories: " + e);
        linearLoading.setVisibility(View.GONE);
        linearErrorReload.setVisibility(View.VISIBLE);
    }

    public String getStatPageId() {
        return "snap_up";
    }

    public String getStatPageName() {
        return PAGE_NAME;
    }

    public String getStatPageType() {
        return "rank";
    }

    public String getStatRoute() {
        return statRoute;
    }

    public List<String> getExposureRecords() {
        return exposureRecords;
    }

    private class SnapUpPagerAdapter extends FragmentPagerAdapter {

        SnapUpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SnapUpCategoryEntityPhp category = categories.get(position);
            return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, statRoute);
        }

        @Override
        public long getItemId(int position) {
            return categories.get(position).getId();
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }
}
