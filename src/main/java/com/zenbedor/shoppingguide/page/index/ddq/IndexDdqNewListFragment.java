/*
 * Shows one round's goods list: a swipe-to-refresh layout around a recycler view, plus loading,
 * error and empty views. The round and its page index arrive in the arguments. A presenter fills
 * the list on the first lazyLoad and again on each pull to refresh, reading views back through the
 * IndexDdqNewListView getters. The app bar, coordinator layout and floating buttons come from
 * IndexDdqNewFragment's static fields. A touch listener uses that class's published app bar offset
 * to choose between expanding the bar and allowing a refresh.
 */
package com.zenbedor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.model.RushBuyRoundBean;
import com.zenbedor.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.zenbedor.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.zenbedor.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 首页 的 抢购场次 列表 页面
 */
public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private String roundShow;
    private int pageIndex;

    /**
     * Raw screen position of the previous touch event, so each move is measured from the last
     * event rather than from the press.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private LinearLayoutManager layoutManager;
    private IndexDdqNewListPresenter presenter;
    private int pendingLoad = 0;
    /**
     * Static, so every instance shares it: it becomes 1 after any instance resumes and 0 after any
     * instance pauses, whichever call came last.
     */
    public static int pageVisible = 0;

    /**
     * pageIndex is stored boxed as a Serializable; initViews and onVisible read it back with
     * getInt.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {

        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);

        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the base class; onDestroyView unbinds
        // them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }


    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The arguments must carry page_obj, as newInstance puts it; otherwise getRound_show is
        // called on null.
        this.roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity()
                .getApplicationContext(), SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 15));

        // lazyLoad runs before the refresh and click listeners are set, so the first load can
        // start as soon as the views are ready if the page is visible.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(getActivity()));

        // 下拉刷新 与 appbar layout --> 滑动显示和隐藏的问题
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                // Raw coordinates are screen-based, so they stay comparable while the layout
                // itself moves under the finger.
                int touchX = (int) ev.getRawX();
                int touchY = (int) ev.getRawY();


                int offsetX;
                int offsetY;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 新的手势：从按下的位置算起
                        lastTouchX = touchX;
                        lastTouchY = touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Measures the change since the previous event, not since the press:
                        // moving from y 500 to 520 gives offsetY 20, and 520 becomes the new last
                        // position.
                        offsetX = touchX - lastTouchX;
                        offsetY = touchY - lastTouchY;

                        lastTouchX = touchX;
                        lastTouchY = touchY;

                        // 下拉 动作
                        if ( (offsetY) > 0 ) {

                            // A negative offset means the app bar is partly collapsed, so a pull
                            // expands it with animation and turns refreshing off; the drag opens
                            // the header instead of starting a refresh. At offset 0 the bar is
                            // open and refreshing is turned back on. Upward moves leave the
                            // refresh setting as it was.
                            if (IndexDdqNewFragment.verticalOffset < 0) {

                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);

                            } else {

                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;

                }
                // Returning false passes the event on to the layout's own handling, so scrolling
                // and pulling still work.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads with code 70001, which differs from the 70004 used for the
        // first load.
        presenter.loadList(70001);
    }


    @Override
    protected void onVisible() {
        super.onVisible();

        // Tracking runs only after initialization. The round is re-read from the arguments if it
        // was lost. The page name is round_show, and the event label is the one-based page index,
        // e.g. pageIndex 0 sends "1".
        if (isInitialized) {

            if (roundBean == null) {
                this.roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            StatisticsUtil.trackPage(getContext(),
                    "" + roundShow);
            StatisticsUtil.trackPageEvent(getContext(),
                    "" + (pageIndex + 1),
                    "",
                    roundShow,
                    "" + roundShow);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isInitialized) {

            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {

            // With no adapter yet, the list is set up and loaded, provided an activity is
            // attached. Otherwise the presenter is also told the last visible row, e.g. 7 when
            // rows up to 7 are on screen.
            presenter.updatePosition(1);

            if (recyclerGoodsList.getAdapter() == null) {

                if (activity != null) {
                    presenter.initList();
                    presenter.loadList(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int itemIndex) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        // Returns null, as do getRoundSubtitle and getRoundDesc.
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public String getRoundDesc() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Delegates to IndexDdqNewFragment's static fields, so it returns that page's latest
        // views, or null before its initViews runs or after its onDestroyView clears them.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // Same delegation as the floating-button getters; this is the app bar whose offset drives
        // the touch listener.
        return IndexDdqNewFragment.getAppBarLayout();
    }

}
