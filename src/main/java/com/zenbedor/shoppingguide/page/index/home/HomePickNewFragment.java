/*
 * Shows a two-column staggered product list on the home screen, with pull-to-refresh and a
 * network-error panel, and hands its views to a HomePickPresenter through the HomePickView
 * getters. The page name, id, index and statistics source travel in the argument bundle built by
 * newInstance and are read back in initView. initView also sets up the list and then calls
 * lazyLoad. lazyLoad acts only once the view is prepared and visible: it starts the first refresh
 * or, when an adapter already exists, passes on the last visible position. Several getters return
 * views held by IndexHomeNewFragment through its static accessors, so those views are shared with
 * the parent home page.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.zenbedor.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Bundle keys shared by newInstance and the readers in initView and onVisible; changing one
     * without the others makes the value come back as null or as the given default.
     */
    private static final String PAGE_STR_NAME = "page_name";
    private static final String PAGE_STR_ID = "page_id";
    private static final String PAGE_INT_INDEX = "page_index";
    private static final String PAGE_FROM_STAT = "page_from_stat";

    /**
     * Created in initPresenter and released in onDestroy; every refresh and URL jump on this page
     * goes through it.
     */
    private HomePickPresenter presenter;
    private boolean buyTimerStarted = false;
    private boolean showTop = false;
    private boolean loadStarted = false;
    /**
     * 每个页面的统计数据
     */
    private String fromStat = "";
    /**
     * Statistics tag built from fromStat and the one-based page number; it is rebuilt wherever the
     * arguments are read again.
     */
    private String pageStat = "";
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Two-span vertical manager created in initView; lazyLoad and getLayoutManager use it to find
     * which items are on screen.
     */
    private StaggeredGridLayoutManager layoutManager;
    private String pageName;
    private String pageId;
    private int pageIndex;

    /**
     * The values go into the argument Bundle rather than into fields, so getArguments still
     * returns them after the framework re-creates the fragment.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int index, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_STR_NAME, pageName);
        bundle.putString(PAGE_STR_ID, pageId);
        bundle.putInt(PAGE_INT_INDEX, index);
        bundle.putString(PAGE_FROM_STAT, fromStat);
        HomePickNewFragment f = new HomePickNewFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * 网络错误监听
     */
    public void setNetErrorListener() {
        // Tapping the go-to-settings text opens the network settings through NetworkSettingUtil,
        // using the activity the fragment is attached to at the time of the click.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; ButterKnife.bind in
        // onCreateView fills the fields.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // The jump only happens when both the source-type extra and the serialized IntentDataBean
        // are present; the type value itself is only logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is stored in the presenter's static jumpUrl before it is opened, and
            // onRefresh later resets it to an empty string.
            HomePickPresenter.jumpUrl = jumpValue;
            presenter.openUrl(jumpValue);
        }
    }

    @Override
    protected void initView() {
        pageName = getArguments().getString(PAGE_STR_NAME);
        pageId = getArguments().getString(PAGE_STR_ID);
        // A missing index defaults to 1. The statistics use index plus one, so index 0 is reported
        // as "1" and the default as "2".
        pageIndex = getArguments().getInt(PAGE_INT_INDEX, 1);
        fromStat = getArguments().getString(PAGE_FROM_STAT, "");
        pageStat = PageStatHelper.buildPageStat(false, fromStat, (pageIndex + 1) + "");
        // Any exception from reporting is discarded, so the list setup below still runs.
        try {
            PageStatHelper.reportEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat,
                    "normal", null);
        } catch (Exception e) {
        }

        // setHasFixedSize tells RecyclerView that adapter changes don't alter the list's own size,
        // so it can skip relaying out the list for them.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // The item spacing of 8 is passed to HomePickSpaceItemDecoration together with the
        // application context.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(
                getActivity().getApplicationContext(), 8));
        // The prepared flag must be set before lazyLoad, which does nothing until both this flag
        // and isVisibleToUser are true.
        isPrepared = true;

        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        // Nothing is tracked while the fragment has no activity.
        if (activity != null) {
            showTop = true;
            // A null pageId means the arguments have not been read yet, for example when this runs
            // before initView, or that no id was passed. They are read here with the same defaults
            // as in initView.
            if (pageId == null) {
                pageName = getArguments().getString(PAGE_STR_NAME);
                pageId = getArguments().getString(PAGE_STR_ID);
                pageIndex = getArguments().getInt(PAGE_INT_INDEX, 1);
                fromStat = getArguments().getString(PAGE_FROM_STAT, "");
                pageStat = PageStatHelper.buildPageStat(false, fromStat, (pageIndex + 1) + "");
            }
            // Each time the page becomes visible, a click event is sent with the one-based page
            // number, and a page view and a page event are recorded. The page event uses the
            // zero-based index: index 2 gives "3" in the click event and "2" in the page event.
            PageStatHelper.reportEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat,
                    "normal", null);
            StatisticsUtil.trackPage(getContext(), pageName);
            StatisticsUtil.trackPageEvent(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        super.onInvisible();
        showTop = false;
        if (isInitialized && activity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the view is prepared and the page is visible to the user.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is sent first and is replaced below when the list already has items on
            // screen.
            presenter.updatePosition(1);

            buyTimerStarted = true;
            loadStarted = true;
            showTop = true;
            // No adapter means no data has been loaded yet, so a full refresh is requested;
            // otherwise the existing list is kept as it is.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refresh();
            } else {
                // With two spans the manager fills one last-visible position per column, and index
                // 1 is the second column's. For example, {7, 8} sends 8 to the presenter.
                int[] positions = new int[2];
                positions = layoutManager.findLastVisibleItemPositions(positions);
                presenter.updatePosition(positions[1]);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBac() {
        // Banner, background, snap lines and floating controls come from IndexHomeNewFragment's
        // static getters, so these methods return whatever that class holds at the time of the
        // call.
        return IndexHomeNewFragment.getBannerBac();
    }

    @Override
    public View getHomeAllBacNor() {
        return IndexHomeNewFragment.getHomeAllBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerTargetView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads the parent's static categoryOpen flag at the time of the call.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {

        return IndexHomeNewFragment.getFloatBtn();

    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // 刷新大首页
        IndexHomeNewFragment.refreshPresenter();
        // 下拉刷新时清除跳转连接
        HomePickPresenter.jumpUrl = "";
        presenter.refresh();

        // The host must be an IndexActivity, or this cast throws ClassCastException. The top bar
        // and index state are reset only after the refresh has been started.
        IndexActivity activity  = (IndexActivity) getActivity();
        activity.resetIndexState();
        activity.restoreTopBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view, because ButterKnife looks up
        // the ids inside that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so code that runs after onDestroyView must not use
        // them.
        ButterKnife.unbind(this);
    }

}
