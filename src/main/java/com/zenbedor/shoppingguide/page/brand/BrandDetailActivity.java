/*
 * Shows the brand detail screen. It supplies the layout, builds a BrandDetailPresenterImpl around
 * itself and hands its views to that presenter through the BrandDetailView getters. initViews sets
 * both titles, wires the back buttons, pull-to-refresh and network-settings link, and adjusts the
 * title bar. It then calls presenter.init and the first load; later loads come from
 * pull-to-refresh. The presenter is shared by initViews, onRefresh and onDestroy, so initPresenter
 * has to run before any of them.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandDetailPresenter;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandDetailPresenterImpl;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

/**
 * 描述：品牌详情
 */

public class BrandDetailActivity extends BaseActivity implements OnRefreshListener, BrandDetailView {

    //标题相关
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//返回
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;//标题
    @Bind(R.id.linear_brand_change_title_base)
    LinearLayout linear_brand_change_title_base;

    @Bind(R.id.linear_left_back1)
    LinearLayout linear_left_back1;//返回
    @Bind(R.id.tv_top_title1)
    TextView tv_top_title1;//标题
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView swipe_target;

    //无网络相关
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//无网络
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//去设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载
    
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_brand_detail_title_base)
    RelativeLayout relative_brand_detail_title_base;


    private BrandDetailPresenter presenter;

    /**
     * Placeholder text; initViews overwrites it before it is shown.
     */
    private String title = "Title";

    /**
     * Returns the activity itself so the presenter can reach it as a BaseActivity.
     */
    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getTitleLayout() {
        // Hands out the title container, not a text view.
        return linear_brand_change_title_base;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return swipe_target;
    }


    /**
     * Pull-to-refresh loads with code 70001, unlike the first load in initViews, which passes
     * 70004.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    public void setupNetSettingListener() {
        // The settings link opens the system network settings, using this activity as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(BrandDetailActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its BrandDetailView; init, loadData and destroy
        // calls all depend on this assignment, otherwise they throw NullPointerException.
        presenter = new BrandDetailPresenterImpl(this);
    }

    public void exit() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = "品牌详情";
        // Both title views get the same text, one in each title bar.
        tv_top_title.setText(title);
        tv_top_title1.setText(title);
        // Both back buttons route to onClick below, which finishes the activity.
        linear_left_back.setOnClickListener(this);
        linear_left_back1.setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setupNetSettingListener();
        StatusBarUtil.adjustTitleBar(this, relative_brand_detail_title_base, false);
        // init is called before the first loadData, the same order BrandPickListFragment.lazyLoad
        // uses.
        presenter.init();
        //首次加载
        presenter.loadData(70004);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
            case R.id.linear_left_back1:
                exit();
                break;
            default:
                break;
        }
    }
}
