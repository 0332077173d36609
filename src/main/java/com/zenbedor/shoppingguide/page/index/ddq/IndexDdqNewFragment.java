/*
 * Hosts a page made of a tab indicator and a view pager, whose pages a presenter loads once the
 * fragment is both visible and prepared. The presenter reads the bound views back through the
 * IndexDdqNewView getters. The app bar, coordinator layout and floating-button views are kept in
 * static fields, so list pages can reach them without a reference to this instance. The app bar's
 * scroll offset is published the same way for their touch handling. initViews overwrites these
 * statics and onDestroyView clears them.
 */
package com.zenbedor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.zenbedor.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;

/**
 * 首页的 抢购 页面
 *
 */
public class IndexDdqNewFragment extends BaseFragment implements IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * Static, so they hold the views of whichever instance last ran initViews; list pages read
     * them through the static getters below.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Created in initPresenter, asked to load pages in lazyLoad and destroyed in onDestroyView.
     */
    private IndexDdqNewPresenter presenter;

    public static AppBarLayout appBarLayout;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Latest offset reported by the app bar listener set in initView. It is 0 while the bar is
     * fully expanded and negative as it collapses, e.g. -120 after it has scrolled 120 pixels up.
     * List pages read it to decide whether a downward drag should expand the bar first.
     */
    public static int verticalOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These views are found by id rather than bound, and stored in the static fields,
        // replacing any earlier instance's views.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    protected void initView() {

       appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });

        tvNetErrorGoNetSetting.setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(getActivity()));

        // Setting isPrepared before calling lazyLoad lets the first load start right away if the
        // page is already visible; otherwise lazyLoad does nothing until it is called again while
        // visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Returns false only for the back key and true for every other key code; event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        //判断监听的按键,只有监听返回键
        boolean isClose = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                isClose = true;
                break;
        }

        return !isClose;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page with an empty name each time it becomes visible.
        StatisticsUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when visible and prepared, and only while the pager still has no adapter, so
        // later visits reuse the pages already set up instead of loading again; any exception is
        // logged and swallowed.
        if (isVisibleToUser && isPrepared) {

            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadPages();
                }

            } catch (Exception e) {
                LogUtil.error("IndexFragments" + "-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder's unbind before the presenter is
        // destroyed.
        ButterKnife.unbind(this);
        presenter.destroy();
        // 共用的控件还是本页的：不再留住已销毁的视图
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            // Reached only when the static app bar is still this instance's own; if a later
            // instance has inflated since, the statics hold its live views and are left alone.
            coordinatorLayout = null;
            appBarLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        // The child manager nests fragments created through it inside this fragment, so they
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

}
