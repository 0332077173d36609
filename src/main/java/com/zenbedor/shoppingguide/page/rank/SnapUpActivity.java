/*
 * Hosts the snap-up ranking: a tab strip over a ViewPager with one SnapUpListFragment per
 * category, filled when SnapUpCategoryPresenter returns categories. initViews sets the pager
 * adapter while it is still empty, and the adapter reads the shared categories list, so
 * showCategories only appends and notifies. initData builds the stat route that each list fragment
 * receives. The public stat getters and the exposure record list are exposed for other classes to
 * read.
 */
package com.zenbedor.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.zenbedor.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜：分类页签 + 每个分类一页榜单（SnapUpListFragment）
 */
public class SnapUpActivity extends BaseActivity implements SnapUpCategoryContract.CategoryView {

    private static final String PAGE_NAME = "疯抢榜";

    private ViewPager viewPager;
    private View linearLoading;
    private View linearErrorReload;

    /**
     * Attached in initPresenter and detached in onDestroy.
     */
    private final SnapUpCategoryPresenter presenter = new SnapUpCategoryPresenter();
    private final List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();
    /** 各榜单页已上报的曝光记录 */
    private final List<String> exposureRecords = new ArrayList<>();
    /**
     * Built in initData from the intent's page_from_stat extra and this page's name, then passed
     * to each list fragment.
     */
    private String statRoute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        statRoute = PageStatHelper.buildPageStat(false, intent.getStringExtra("page_from_stat"), PAGE_NAME);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager_snap_up);
        linearLoading = findViewById(R.id.linear_loading);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        // Starts with zero pages; getItem reads categories when a page is first created, so it
        // needs categories filled before the pager asks for pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, statRoute);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_snap_up)).setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        presenter.requestCategories(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_net_error_reload) {
            loadData();
        } else {
            NetworkSettingUtil.openNetworkSetting(this);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> list) {
        // Appends to the list the adapter reads, then notifies so the pager and the linked tab
        // strip pick up the new pages.
        categories.addAll(list);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        // msg is not displayed; showing loading also hides the error layout so a retry starts
        // clean.
        linearErrorReload.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        linearLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // Only reveals the error layout; hiding the loading view is left to hideLoading.
        linearErrorReload.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed stat identifiers for this page, alongside the stat name, type and route getters.
     */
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

    /**
     * Returns the field itself, not a copy, so records added by callers stay for this activity's
     * lifetime.
     */
    public List<String> getExposureRecords() {
        return exposureRecords;
    }
}
