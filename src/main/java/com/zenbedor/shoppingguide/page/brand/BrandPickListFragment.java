/*
 * Shows one brand list page inside a tabbed host, created through newInstance with its page id,
 * name, two parameters, index, background url and stat source packed into the arguments. initView
 * reads those arguments back, loads the background image and triggers lazyLoad. lazyLoad asks a
 * BrandListPresenterImpl for the first load only while the page is visible and prepared and its
 * list has no adapter. Pull-to-refresh and a CountdownTimerFinishEvent from EventBus trigger
 * further loads. The presenter reads page data and views back through the BrandPickListView
 * getters.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BrandList商品列表
 */

public class BrandPickListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandPickListView {

    // listener相关
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//swipe
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList; // 商品列表

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//无网络
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//去设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载

    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;//当前背景
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;//背景轮播


    //visiable
    public static int pageVisible = 0;


    //分页相关
    private BrandListPresenter presenter;

    /**
     * These page values are filled from the arguments in initView, and again in onVisible if
     * pageName is still null.
     */
    private int pageId;
    private String pageName;
    private String param1;
    private String param2;
    private int pageIndex;

    private String pageStat;
    private String pageUrl;

    private int retryCount = 0;

    public BrandPickListFragment() {
    }

    /**
     * Argument keys here must match the ones read in initView and onVisible. The two params and
     * the stat source are stored with putSerializable but read with getString, which works because
     * the stored values are Strings.
     */
    public static BrandPickListFragment newInstance(int pageId, String pageName, String param1, String param2, int pageIndex, String pageUrl, String pageStat) {
        BrandPickListFragment fragment = new BrandPickListFragment();
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageStat);
        args.putString("page_url", pageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void bindErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates into rootView; the fields are bound afterwards by ButterKnife.bind in
        // onCreateView.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        // A missing page_id gives -1 and a missing page_index gives 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        param1 = getArguments().getString("PAGE_STR_PARAM1");
        param2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);
        // The stat label counts from one: a pageIndex of 0 produces a label ending in 分类1.
        pageStat = PageStatHelper.buildPageStat(false,getArguments().getString("page_from_stat"), "品牌特卖栏目页/品牌特卖分类" + (pageIndex+1));
        pageUrl = getArguments().getString("page_url");

        //背景图
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);


        // isPrepared must be set before lazyLoad, which skips the load while it is false; the
        // refresh listener is attached only after this first attempt.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindErrorListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Arguments are read again only if initView has not filled pageName yet.
        if (isInitialized) {
            LogUtil.debug("BrandPickListFragment--onVisible--pageName-->" + pageName);
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                param1 = getArguments().getString("PAGE_STR_PARAM1");
                param2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("BrandPickListFragment-lazyLoad-isVisible-->" + isVisibleToUser);
        // Both flags must be true; a call made while either is false does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // A list without an adapter means no data has been shown yet, so once an adapter
                // is attached later calls skip the load; a null activity also skips it.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.init();
                    //首次加载
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
                // Any exception from init or loadData is logged and swallowed, leaving the page
                // without data.
                LogUtil.error("BrandPickListFragment-lazyLoad-error-->" + e.toString());
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its BrandPickListView; lazyLoad, onRefresh, the
        // countdown handler and both teardown methods depend on this assignment.
        presenter = new BrandListPresenterImpl(this);
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so countdown events reach this fragment
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load and the countdown handler pass 70004.
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to whatever view super.onCreateView returns, after it has returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // presenter.destroy runs before the view is unbound, while the bound fields are still set.
        presenter.destroy();
        super.onDestroyView();
        // Unbinding after super clears every field that bind set.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pageVisible is static, so every instance shares it: it is 1 between onResume and onPause
        // and 0 otherwise.
        pageVisible = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field from the base fragment, the same field lazyLoad checks for
        // null.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackgroundRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public String getPageUrl() {
        return pageUrl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdownTimerFinish(CountdownTimerFinishEvent event) {
        // Runs on the main thread when a countdown finishes and reloads the page with the
        // first-load code 70004.
        presenter.loadData(70004);
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
