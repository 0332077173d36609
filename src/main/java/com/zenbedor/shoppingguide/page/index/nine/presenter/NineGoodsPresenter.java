/*
 * Shared paging engine for the nine-yuan goods lists. Subclasses supply the activity, the request
 * parameters and an onLoaded hook. initList must run first to create the layout manager and
 * adapter, and a subclass must assign floatBtnHelper before any load succeeds, because loaded()
 * calls it. load() sends a signed request for one page. loaded() then runs on the main thread: it
 * records the page and total, replaces or appends the adapter data, updates the floating button
 * total, and calls onLoaded. A scroll listener requests the next page near the end of the list
 * while fewer items than total are loaded.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 9块9 商品分页列表（分类、专场共用）：加载、滑到底加载下一页、悬浮按钮、出错重试
 */
abstract class NineGoodsPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    GoodsListAdapter adapter;
    LinearLayoutManager layoutManager;
    FloatBtnHelper floatBtnHelper;
    /**
     * Server-reported item count across all pages, updated on each successful load and read by
     * subclasses for the floating button.
     */
    int total;
    /**
     * Last page loaded successfully; stays 0 until the first success.
     */
    private int page;
    /**
     * True while a request is in flight, so a burst of scroll events triggers only one next-page
     * request.
     */
    private boolean loading;

    abstract Activity activity();

    /** 路由和本列表的条件 */
    abstract Map<String, String> params();

    /** 第 toPage 页加载完（data 为 null：失败） */
    abstract void onLoaded(int toPage, NineGoodsListBean data);

    public abstract void requestData(int mode);

    void initList(RecyclerView recycler, Button reload) {
        layoutManager = new LinearLayoutManager(activity());
        recycler.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(activity());
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within two of the end: with 20 items and
                // a total of 50, reaching position 18 loads page + 1, and once 50 items are loaded
                // scrolling requests nothing more.
                if (!loading && last >= adapter.getItemCount() - 2 && adapter.getItemCount() < total) {
                    load(page + 1);
                }
            }
        });
        // 列表视图销毁时，停止未完成的请求
        recycler.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clearing disposes pending requests so their callbacks never reach the detached
                // list, and resetting loading lets scrolling request again after the list
                // reattaches.
                disposables.clear();
                loading = false;
            }
        });
        // 70002 is not 70001, so both subclasses treat this as a full reload with the loading
        // layout shown.
        reload.setOnClickListener(v -> requestData(70002));
    }

    void load(int toPage) {
        if (toPage == 1) {
            disposables.clear(); // 重新加载：未回来的下一页不再接到新列表后面
        }
        loading = true;
        Map<String, String> maps = params();
        // params() builds a new HashMap on each call in both subclasses, so the page added here
        // never carries over into another request.
        maps.put("page", String.valueOf(toPage));
        // Only status 0 counts as success; any other status and any thrown error both reach loaded
        // with null data, which is the single failure signal subclasses see.
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getNineGoods(RequestSignUtils.getSignedParams(maps, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> loaded(toPage, result.getStatus() == 0 ? result.getData() : null),
                        throwable -> loaded(toPage, null)));
    }

    private void loaded(int toPage, NineGoodsListBean data) {
        // Reset first so a failed page can be retried by scrolling again.
        loading = false;
        if (data != null) {
            // page and total change only on success, so after page 3 fails (page still 2) the next
            // scroll asks for page 3 again.
            page = toPage;
            total = data.getTotal();
            // Page 1 replaces the adapter's list, so a reload starts fresh; any other page
            // appends.
            if (toPage == 1) {
                adapter.setData(data.getList());
            } else {
                adapter.addData(data.getList());
            }
            floatBtnHelper.setTotal(total);
        }
        onLoaded(toPage, data);
    }
}
