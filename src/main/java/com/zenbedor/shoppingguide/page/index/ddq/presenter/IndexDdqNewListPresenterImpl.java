/*
 * Shows the goods of one rush-buy round. initList creates the adapter and the shared float button,
 * and wires the app bar so pull-to-refresh comes back when the bar is fully expanded. loadList
 * sends a signed request for the round id. Its result, or a failure, goes through loaded, which
 * sets the loading, error and empty views. initList must run before loadList, because loaded
 * writes to the adapter and the float button helper. Pending requests and the app-bar listener are
 * dropped when the list view detaches.
 */
package com.zenbedor.shoppingguide.page.index.ddq.presenter;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.zenbedor.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢 一个场次的商品：加载、下拉刷新、空视图、出错重试，共用的悬浮按钮
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    /**
     * Holds every request started by loadList; it is cleared when the RecyclerView detaches, so no
     * result touches views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    /**
     * Built in initList via bindFloatBtn, or later in updatePosition if it is still null there.
     */
    private FloatBtnHelper floatBtnHelper;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        bindFloatBtn();
        // 下拉时 appbar 收起着，页面会展开它并关掉下拉刷新；完全展开后再打开
        SwipeToLoadLayout refreshLayout = view.getSwipeToLoadLayout();
        AppBarLayout appBarLayout = view.getAppBarLayout();
        // Kept in a variable so the very same listener object can be removed from the shared app
        // bar on detach.
        AppBarLayout.OnOffsetChangedListener refreshBack = (appBar, offset) -> {
            // An offset of 0 means the app bar is fully expanded; only then is pull-to-refresh
            // enabled again.
            if (offset == 0) {
                refreshLayout.setRefreshEnabled(true);
            }
        };
        appBarLayout.addOnOffsetChangedListener(refreshBack);
        // 列表视图销毁时，停止未完成的请求，并从各场次共用的 appbar 上取下本页的监听
        view.getRecyclerGoodsList().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposables.clear();
                appBarLayout.removeOnOffsetChangedListener(refreshBack);
            }
        });
        // The reload button passes 70002, which is not 70001, so the retry shows the loading layer
        // and hides the error and empty views.
        view.getBtnErrorReload().setOnClickListener(v -> loadList(70002));
    }

    /** 各场次共用咚咚抢页面的悬浮按钮：指向本列表 */
    private void bindFloatBtn() {
        View numLayout = view.getLinearFloatBtnNum();
        // The current and total TextViews are looked up inside the number layout by id, so that
        // layout must contain both.
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadList(int mode) {
        // Only mode 70001 skips this; it leaves the loading, error and empty views as they were
        // while the request runs.
        if (mode != 70001) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getRelativeEmptyBase().setVisibility(View.GONE);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "ddq/goods");
        // The round id comes from the view's round bean on each call, so a reload always asks for
        // the same round the page shows.
        maps.put("round_id", view.getRoundBean().getRound_id());
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getDdqGoods(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> loaded(result.getStatus() == 0 ? result.getData() : null),
                        throwable -> loaded(null)));
    }

    private void loaded(DdqNewDataBean data) {
        // Runs for success and failure alike, so the refresh spinner and loading layer never stay
        // up after a reply.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(data == null ? View.VISIBLE : View.GONE);
        if (data != null) {
            // The adapter gets its own copy of the list, so it does not share the bean's list
            // object.
            adapter.setData(new ArrayList<>(data.getList()));
            // An empty list shows the empty view; the error view is already hidden because data is
            // non-null.
            view.getRelativeEmptyBase().setVisibility(data.getList().isEmpty() ? View.VISIBLE : View.GONE);
            floatBtnHelper.setTotal(data.getList().size());
        }
    }

    @Override
    public void updatePosition(int position) {
        // Does nothing until initList has created the adapter.
        if (adapter != null) {
            if (floatBtnHelper == null) {
                bindFloatBtn();
            }
            // The total is taken from the adapter's current item count, not from the last reply,
            // so it matches what the list holds.
            floatBtnHelper.setTotal(adapter.getItemCount());
            floatBtnHelper.update(position);
        }
    }
}
