package com.zenbedor.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineTabPagePresenter;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;

/**
 * 首页的 9块9 页面：头部专场入口，分类 tab + 分页，悬浮按钮（各分类列表共用）
 */
public class IndexNineNewFragment extends BaseFragment implements NineTabPageView, OnRefreshListener {

    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerGather;
    private AppBarLayout appBarLayout;
    private FrameLayout frameContent;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout linearHeader;
    private LinearLayout linearTabContainer;
    private Button btnErrorReload;

    private NineTabPagePresenter presenter;

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    public static IndexNineNewFragment newInstance() {
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new NineTabPagePresenter(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_nine_header);
        recyclerGather = (RecyclerView) rootView.findViewById(R.id.recycler_nine_gather);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout_nine);
        frameContent = (FrameLayout) rootView.findViewById(R.id.frame_nine_content);
        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.tab_nine);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_nine);
        linearHeader = (LinearLayout) rootView.findViewById(R.id.linear_nine_header);
        linearTabContainer = (LinearLayout) rootView.findViewById(R.id.linear_nine_tab_container);
        btnErrorReload = (Button) rootView.findViewById(R.id.btn_net_error_reload);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    protected void initView() {
        swipeToLoadLayout.setOnRefreshListener(this);
        btnErrorReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadTabs(70002);
            }
        });
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared && viewPager.getAdapter() == null) {
            presenter.loadTabs(70004);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            StatisticsUtil.trackPage(getContext(), "9.9");
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadTabs(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGather;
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

    @Override
    public LinearLayout getHeaderLayout() {
        return linearHeader;
    }

    @Override
    public LinearLayout getTabContainerLayout() {
        return linearTabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
