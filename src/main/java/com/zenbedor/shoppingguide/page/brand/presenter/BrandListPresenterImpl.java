/*
 * Shows one category's brands in a vertical list, with a horizontal background strip that follows
 * it, and ticks a per-second countdown on the rows. init builds both lists and their adapters;
 * loadData returns early while the adapter or list view is missing. Each load first stops the
 * countdown and any pending request. On success it fills both adapters with the same data and
 * starts the tick. The tick runs on the main looper and reschedules itself until the adapter
 * reports a finished brand; then it posts one CountdownTimerFinishEvent and stops.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandPickListView;
import com.zenbedor.shoppingguide.page.brand.adapter.BrandBacAdapter;
import com.zenbedor.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.zenbedor.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌列表：某分类下的品牌，背景轮播跟随列表；有品牌特卖倒计时到零时发出 CountdownTimerFinishEvent
 */
public class BrandListPresenterImpl implements BrandListPresenter {

    private final BrandPickListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper so the tick can touch the adapter directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BrandListAdapter adapter;
    private BrandBacAdapter bacAdapter;

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            if (adapter.hasFinishedBrand()) {
                EventBus.getDefault().post(new CountdownTimerFinishEvent());
            } else {
                // Passes the "countdown" payload to every row, so an adapter that checks payloads
                // can refresh just the timer part.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "countdown");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public BrandListPresenterImpl(BrandPickListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getHostActivity());
        view.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new BrandListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getBackgroundRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        bacAdapter = new BrandBacAdapter(view.getHostActivity());
        view.getBackgroundRecycler().setAdapter(bacAdapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // findFirstVisibleItemPosition gives -1 when nothing is laid out; the max clamps that
            // to 0 so the strip always gets a valid index.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 背景图跟随列表第一个可见的品牌
                view.getBackgroundRecycler().scrollToPosition(Math.max(0, layoutManager.findFirstVisibleItemPosition()));
            }
        });
        view.getErrorButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int mode) {
        if (adapter == null || view.getRecyclerView() == null) {
            return; // 页面视图还没建好或已销毁
        }
        // Stopping the old tick first keeps two countdown loops from running after a reload; it
        // also disposes the previous request.
        destroy();
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/list");
        maps.put("cate_id", String.valueOf(view.getPageId()));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandList(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.getSwipeLayout().setRefreshing(false))
                .subscribe(result -> {
                    adapter.setData(result.getData());
                    bacAdapter.setData(result.getData());
                    // The first tick comes one second after the data arrives; from then on the
                    // Runnable reschedules itself.
                    handler.postDelayed(countdownTick, 1000);
                }, e -> view.getErrorLayout().setVisibility(View.VISIBLE)));
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(countdownTick);
        disposables.clear();
    }
}
