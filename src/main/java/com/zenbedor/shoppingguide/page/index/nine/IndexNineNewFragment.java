/*
 * Hosts the nine-yuan section: a tab strip over a ViewPager whose pages NineTabPagePresenter
 * fills, a loading and error area, and a floating button group that the per-tab lists reuse.
 * initViews inflates the layout and looks up every view. initView wires the reload and
 * network-settings buttons, then marks the fragment prepared and calls lazyLoad. lazyLoad fetches
 * tabs only when the fragment is visible and prepared and the pager has no adapter yet. The
 * floating button views sit in static fields so other classes, such as NineNewListPresenter, can
 * reach them through the static getters. onDestroyView clears those fields only while they still
 * belong to this fragment's view.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineTabPagePresenter;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

/**
 * 首页的 9块9 页面：分类 tab + 分页，各分类列表共用的悬浮按钮
 */
public class IndexNineNewFragment extends BaseFragment implements NineTabPageView {

    /**
     * Static, so one set is shared across instances: the fragment that last ran initViews owns
     * them until its onDestroyView clears them, and they are null before any inflation.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;

    private AppBarLayout appBarLayout;
    private FrameLayout frameContent;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout linearTabContainer;
    private Button btnErrorReload;
    private NineTabPagePresenter presenter;

    /**
     * May return null if no fragment view has been inflated yet, or if the owning view was
     * destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    /**
     * Sets no arguments; the fragment takes everything from its layout and presenter.
     */
    public static IndexNineNewFragment newInstance() {
        return new IndexNineNewFragment();
    }

    @Override
    public void initPresenter() {
        presenter = new NineTabPagePresenter(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited rootView, which onDestroyView later uses to check whether the
        // static buttons are still this fragment's.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout_nine);
        frameContent = (FrameLayout) rootView.findViewById(R.id.frame_nine_content);
        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.tab_nine);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_nine);
        linearTabContainer = (LinearLayout) rootView.findViewById(R.id.linear_nine_tab_container);
        btnErrorReload = (Button) rootView.findViewById(R.id.btn_net_error_reload);
        // Overwrites the static references, so a newly inflated instance takes the shared buttons
        // over from any older one.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    protected void initView() {
        // Reload goes through the presenter, whose loading flag ignores taps while a tab request
        // is in flight.
        btnErrorReload.setOnClickListener(v -> presenter.loadTabs());
        rootView.findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(getActivity()));
        // isPrepared is set before lazyLoad so that, if the page is already visible, this first
        // call can start the tab request.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The null-adapter check makes tabs load once: after showTabs sets an adapter, later
        // lazyLoad calls skip the request, while a failed load leaves the adapter null so the next
        // call retries.
        if (isVisibleToUser && isPrepared && viewPager.getAdapter() == null) {
            presenter.loadTabs();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 共用的悬浮按钮还是本页的：不再留住已销毁的视图
        if (relativeFloatBtn == rootView.findViewById(R.id.relative_float_btn)) {
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
        }
    }

    /** 9块9 页面没有头部（专场入口、下拉刷新） */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    /**
     * Null like the other header getters; the tab lists supply their own RecyclerViews.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return null;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getContentLayout() {
        return frameContent;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * NineTabPagePresenter.showTabs makes this container visible once tabs arrive.
     */
    @Override
    public LinearLayout getTabContainerLayout() {
        return linearTabContainer;
    }

    /**
     * NineTabPagePresenter treats this button's parent as the error layout it shows and hides.
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
