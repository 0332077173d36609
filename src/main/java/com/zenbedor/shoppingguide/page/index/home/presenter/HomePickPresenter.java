/*
 * Runs the home pick goods list. refresh loads page 1. The first successful reply creates the
 * adapter, the float button helper and a scroll listener. From then on the listener keeps the
 * float button position up to date and asks for the next page near the end. Each reply goes
 * through showGoods: page 1 replaces the list and later pages add to it. A failure shows the error
 * view only for page 1. The loading flag and hasMore keep scrolling from starting a second request
 * or going past the last page.
 */
package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.home.HomePickView;
import com.zenbedor.shoppingguide.page.index.home.bean.HomePickPageBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;
import com.zenbedor.shoppingguide.util.navigation.UrlNavigator;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页精选：两列商品分页加载、下拉刷新、悬浮的 当前/总数 与回到顶部、推送网址
 */
public class HomePickPresenter {

    /** 推送来的网址（下拉刷新时清除） */
    public static String jumpUrl = "";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;
    /**
     * Last page shown successfully; the next scroll load asks for page + 1.
     */
    private int page;
    private boolean hasMore;
    /**
     * True while a request is in flight; the scroll listener checks it so fast scrolling starts
     * only one request.
     */
    private boolean loading;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** 重新加载第 1 页 */
    public void refresh() {
        // Drops any request still pending, so a late reply for an older page cannot land after the
        // new page 1.
        disposables.clear();
        loadGoods(1);
    }

    private void loadGoods(int toPage) {
        loading = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "home/pick_goods");
        maps.put("page", String.valueOf(toPage));
        // Page size is fixed at 10, so page 3 covers goods 21 to 30.
        maps.put("page_size", "10");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getHomePickGoods(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(toPage, result.getData()), e -> showGoods(toPage, null)));
    }

    private void showGoods(int toPage, HomePickPageBean data) {
        loading = false;
        // A null refresh layout means the views are gone, so the reply is dropped. loading is
        // already false, so a later load can still start.
        if (view.getRefreshLayout() == null) {
            return; // 页面视图已销毁
        }
        view.getRefreshLayout().setRefreshing(false);
        // 错误页与刷新控件同在页面根布局下
        View error = ((View) view.getRefreshLayout().getParent()).findViewById(R.id.linear_net_error_reload);
        if (data == null) {
            // Failures past page 1 show nothing. page and hasMore stay the same, so the next
            // scroll near the end asks for the same page again.
            if (toPage == 1) {
                error.setVisibility(View.VISIBLE);
                error.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> refresh());
            }
            return;
        }
        error.setVisibility(View.GONE);
        RecyclerView list = view.getRecyclerView();
        // True only before the first successful load, so the adapter, helper and scroll listener
        // are each created once per list.
        if (list.getAdapter() == null) {
            adapter = new GoodsListAdapter(view.getHostActivity());
            list.setAdapter(adapter);
            floatBtnHelper = new FloatBtnHelper(list, view.getFloatBtn(), view.getFloatNumBase(),
                    view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    // The staggered grid reports one last-visible index per span; the larger of
                    // the first two is used as the position.
                    int position = Math.max(last[0], last[1]);
                    updatePosition(position);
                    // Example: with 10 items loaded and last visible position 8, 8 >= 10 - 2, so
                    // page + 1 is requested.
                    if (!loading && hasMore && position >= adapter.getItemCount() - 2) {
                        loadGoods(page + 1);
                    }
                }
            });
        }
        // page and hasMore change only on success, so paging goes on from the last page that
        // loaded.
        page = toPage;
        hasMore = data.isHasMore();
        if (toPage == 1) {
            adapter.setData(data.getList());
        } else {
            adapter.addData(data.getList());
        }
        // The server's total, not the adapter count, is shown as the float button's total.
        floatBtnHelper.setTotal(data.getTotal());
    }

    /** 悬浮按钮跟上最后一个可见商品的位置；网页栏目隐藏过的悬浮广告层重新显示（广告本身关没关由它自己记着） */
    public void updatePosition(int position) {
        // Runs on every scroll, so a float ad layer hidden elsewhere comes back as soon as the
        // list moves.
        if (view.getDragFloatView() != null) {
            view.getDragFloatView().setVisibility(View.VISIBLE);
        }
        // Skipped before the first load, when no helper exists yet, and while the category panel
        // is open.
        if (floatBtnHelper != null && !view.isCategoryOpen()) {
            floatBtnHelper.update(position);
        }
    }

    /** 用系统打开推送来的网址 */
    public void openUrl(String url) {
        UrlNavigator.openUrl(view.getHostActivity(), url);
    }

    /**
     * Drops pending requests; call it when the page's views are destroyed.
     */
    public void release() {
        disposables.clear();
    }
}
