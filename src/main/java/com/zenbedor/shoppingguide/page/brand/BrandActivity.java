/*
 * Brand home screen that hosts a tab strip and a view pager whose content is driven by
 * BrandActivityPresenterImpl. The activity creates the presenter in initPresenter, inflates the
 * custom tab into the tab container in initViews, and then asks the presenter to load data. The
 * presenter reaches the loading, error, tab, pager, title and background views through the
 * BrandTabView getters. onCreate also grows the top area by the status bar height on Lollipop and
 * later, and onDestroy releases the presenter before the activity is torn down.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;

/**
 * 品牌主页
 */
public class BrandActivity extends BaseActivity implements BrandTabView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Public, unlike the other views, and looked up with findViewById in onCreate rather than
     * bound by ButterKnife.
     */
    public HackyViewPager viewPager;
    private TextView currentNumText, totalNumText;
    private LinearLayout floatNumLayout, floatToTopLayout;
    private RelativeLayout floatBtnLayout;
    private CustomTabLayout tabLayout;

    private BrandActivityPresenter presenter;

    /**
     * Replaced in initViews by the "intent_title" extra, which is null when the extra is absent.
     */
    private String title = "Title";

    /**
     * 关闭页面
     */
    public void closePage() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate, so they find the views only if the content view
        // has been set by then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        StatusBarUtil.adjustTitleBar(BrandActivity.this, llTitleBar, true);

        // 根据状态栏高度增加顶部布局的高度,5.0(包含)以上才处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = StatusBarUtil.getStatusBarHeight();
            // 顶部布局
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            titleLayoutParams.height = (titleLayoutParams.height + statusHeight);
            linear_brand_top_base.setLayoutParams(titleLayoutParams);
            // 顶部背景图
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            imgParams.height = (imgParams.height + statusHeight);
            img_top_bar.setLayoutParams(imgParams);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The tab layout is inflated with attachToRoot false and added by hand, and only after
        // that can findViewById on the container locate custom_smart_text_tab; both size arguments
        // are 15.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        // The presenter must already exist here, so initPresenter has to run before initViews.
        presenter.loadData();

        linear_left_back.setOnClickListener(this);
        setNetErrorClickListener();
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to the statistics helper with an empty name each time the screen
        // resumes.
        StatisticsUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy runs, so its cleanup happens while the
        // activity and its views are still intact.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 设置网络错误时"跳转网络设置"的按钮
     */
    public void setNetErrorClickListener() {
        // Opens the system network settings when the error screen's text link is tapped; the
        // reload button is not wired here and is handed to the presenter through getErrorButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(BrandActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view registered with this
        // listener fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * These getters are how the presenter reaches this screen's views; the bound ones are null
     * until ButterKnife has bound the activity.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleText() {
        return tv_title;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_top_bar;
    }

}
