/*
 * Shows one tab of a snap-up ranking. It reads its page id, name, index and stat source from the
 * arguments, asks SnapUpListPresenter for the list once the view is prepared and visible, and
 * renders the reply through SnapUpListMultiAdapter. Each reply becomes one top block holding the
 * first three goods, plus one row for every goods after them; tapping either kind of row opens
 * goods detail with a stat route built from the arguments. The host must be a SnapUpActivity,
 * which supplies the application context for requests and the stat fields for exposure reports; it
 * is cleared on detach, so the request paths check it for null first.
 */
package com.zenbedor.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.model.IntentGoodsDetailBean;
import com.zenbedor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.zenbedor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.zenbedor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.ExposureTracker;
import com.zenbedor.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;
import com.zenbedor.shoppingguide.util.stat.event.core.StatEventBuilder;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢精选Fragment
 */

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private SnapUpListMultiAdapter adapter;
    /**
     * Rows last handed to the adapter. lazyLoad treats an empty list as not yet loaded, and each
     * reply replaces the list.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    private SkeletonScreen skeletonScreen;
    /**
     * Row count from the last reply: one top block plus one row per goods past the third. Exposure
     * is reported only when this count is above a threshold.
     */
    private int loadedCount = 0;
    private SnapUpActivity activity;
    private int pageId; // 页面ID
    private String pageName; // 前页面名字
    private int pageIndex; // 页面索引
    private String pageStat; // 页面统计字段
    private String categoryTitle; // 分类名称
    private String eventRoute; // 事件来源，统计字段

    /**
     * Stores the four values under the keys that initViews reads back; pageStat goes in as a
     * Serializable string and comes back out through getString.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageStat) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("page_id", pageId);
        mBundle.putString("page_name", pageName);
        mBundle.putInt("page_index", pageIndex);
        mBundle.putSerializable("page_from_stat", pageStat);
        SnapUpListFragment mFragment = new SnapUpListFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Both attach overloads store the host, so it is set whichever overload the platform calls; a
     * host that is not a SnapUpActivity throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    /**
     * Cleared so that the retry, reload and lazy-load paths, which check for null, stop requesting
     * once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initViews(View view) {
        // init vars
        pageId = getArguments().getInt("page_id", -1);
        // When the arguments lack them, pageId defaults to -1 and pageIndex to 1.
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageStat = PageStatHelper.buildPageStat(false, getArguments().getString("page_from_stat", ""),
                "疯抢榜栏目页");
        // The title number is pageIndex plus one: pageIndex 0 gives suffix 1, and the default of 1
        // gives suffix 2.
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = PageStatHelper.buildPageStat(false, pageStat, categoryTitle);
        // init events
        swipeToLoadLayout.setRefreshEnabled(false);
        // Retry from the error state sends the same request as the first load, and only while a
        // host is attached.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter())
                            .requestSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager
                .VERTICAL, false));
        // The adapter starts with the empty items list; showSnapUpList later gives it each new
        // list through setNewData.
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row ids map to rank numbers. The top block sits at adapter position 0 and holds
                // ranks 1 to 3, so a list row at position p is rank p + 3; position 1, for
                // example, is rank 4.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankListSnap());
                        break;
                    // All three top cells belong to the single top-block row, so position is that
                    // row and the goods come from its data at index 0, 1 or 2.
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3,
                                SnapUpListFragment.this.adapter.getData()
                                        .get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // A reload triggered from inside the adapter sends the same request as retry.
        adapter.setOnReloadListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter())
                        .requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the layout manager set above is a LinearLayoutManager.
                // Every scroll step reports exposure using the last visible row and a threshold of
                // 10 rows.
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                reportExposure(lastVisible, 10);
            }
        });
        // 标记视图已就绪，尝试懒加载
        isPrepared = true;
        // Runs after the prepared flag is set, so a tab that is already visible starts loading
        // right away.
        lazyLoad();
    }

    /**
     * 上报曝光
     *
     * @param lastVisibleIndex    可见item的位置
     * @param reportTriggerAmount 触发上报的item数量，当所有加载出的item数量超过这个值时触发曝光
     */
    private void reportExposure(int lastVisibleIndex, int reportTriggerAmount) {
        // Any exception from the tracker is caught and dropped, including the NullPointerException
        // raised when activity is null after detach.
        try {
            // Reports only when the last reply produced more than reportTriggerAmount rows. With a
            // threshold of 10, 13 goods give 1 + 10 = 11 rows and report, while 12 goods give 10
            // rows and do not.
            if (loadedCount > reportTriggerAmount) {
                ExposureTracker.recordExposure(lastVisibleIndex, loadedCount + "", reportTriggerAmount,
                        activity.getStatPageId(), activity.getStatPageName(), activity.getStatPageType(),
                        activity.getStatRoute(), recyclerGoodsList);
                ExposureTracker.uploadExposure(0, activity.getExposureRecords(), activity.getStatRoute());
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Requests only when the tab is visible, the view is prepared, no rows are held and a host
        // is attached. An empty reply leaves items empty, so the next call requests again.
        if (isUserVisible && isPrepared) {
            if (items == null || items.size() == 0) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter())
                            .requestSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        }
    }

    private void openGoodsDetail(int rankPosition, NormGoodsBean normGoodsEntity) {
        // Only the id, image, title and event route are carried to the detail page.
        IntentGoodsDetailBean intentGoodsDetailEntity = new IntentGoodsDetailBean();
        intentGoodsDetailEntity.setId(normGoodsEntity.getId());
        intentGoodsDetailEntity.setImage(normGoodsEntity.getImage());
        intentGoodsDetailEntity.setGoodsName(normGoodsEntity.getTitle());
        // 事件路由
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventName("");
        builder.setEventRoute(eventRoute);
        intentGoodsDetailEntity.setEventRoute(eventRoute);
        GoodsDetailNavigator.toGoodsDetail(getActivity(), intentGoodsDetailEntity);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntity) {
        // index is shared with the top-block loop, so the first three goods are taken before the
        // list loop starts at 3.
        int index = 0;
        // Rows and count are reset before parsing, so a null or empty reply leaves both empty.
        items = new ArrayList<>();
        loadedCount = 0;
        if (snapUpListItemEntity != null) {
            // The top block gets a fresh entity that carries the reply's banner, deadline and
            // server time together with only its own goods.
            SnapUpListItemEntityPhp baseData = new SnapUpListItemEntityPhp();
            baseData.setBanner(snapUpListItemEntity.getBanner());
            baseData.setDeadline(snapUpListItemEntity.getDeadline());
            baseData.setServer_time(snapUpListItemEntity.getServer_time());
            List<NormGoodsBean> normGoodsEntities = snapUpListItemEntity.getData();
            if (normGoodsEntities != null && normGoodsEntities.size() > 0) {
                List<NormGoodsBean> rankTopList = new ArrayList<>();
                int allSize = normGoodsEntities.size();
                // With more than three goods, the first three form the top block and each later
                // one becomes a TYPE_RANK_LIST row; 8 goods, for example, give 1 + 5 = 6 rows.
                if (allSize > 3) {
                    // 存第一大块的TOP3数据
                    SnapUpListMultiItemPhp item = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_TOP);
                    for (; index < 3; index++) {
                        rankTopList.add(normGoodsEntities.get(index));
                    }
                    baseData.setData(rankTopList);
                    item.setRankTopSnap(baseData);
                    items.add(item);
                    // 分离后面的列表
                    for (int i = 3; i < allSize; i++) {
                        SnapUpListMultiItemPhp snapUpListItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_LIST);
                        snapUpListItem.setRankListSnap(normGoodsEntities.get(i));
                        items.add(snapUpListItem);
                    }
                    adapter.setNewData(items);
                    // The whole list arrives in one reply, so the adapter is told at once that no
                    // more pages follow.
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                } else {
                    // With one to three goods, all of them go into the single top block and
                    // loadedCount becomes 1.
                    SnapUpListMultiItemPhp item = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_TOP);
                    for (NormGoodsBean normGoodsEntity : normGoodsEntities) {
                        rankTopList.add(normGoodsEntity);
                    }
                    baseData.setData(rankTopList);
                    item.setRankTopSnap(baseData);
                    items.add(item);
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                }
            } else {
                // A reply with no goods shows the empty state and does not call setNewData, so the
                // adapter keeps whatever it showed before.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showContent();
        // The skeleton handle is kept so hideLoading can remove it; shimmer is turned off.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has created a skeleton; otherwise the status view is
        // returned to its content state before the skeleton is hidden.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The skeleton is hidden before the error state is shown, and the retry listener set in
        // initViews lets the user request again from there.
        hideLoading();
        loadStatusView.showError();
    }
}
