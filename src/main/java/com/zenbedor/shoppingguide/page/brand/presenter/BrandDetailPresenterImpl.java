/*
 * Drives a brand's goods page: init wires a vertical goods list, a scroll listener and the retry
 * button, and loadData requests the brand's goods and hands them to the adapter. The brand id is
 * read from the host activity's intent on every load. A CompositeDisposable holds the request;
 * loadData clears it before starting a new one and destroy clears it on teardown. init must run
 * before loadData, since the adapter is created there.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandDetailView;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌详情：品牌（id 来自 intent 的 brand_id）的商品；列表滑动后换上第二个标题栏
 */
public class BrandDetailPresenterImpl implements BrandDetailPresenter {

    private final BrandDetailView view;
    /**
     * Holds the in-flight request; clearing it disposes the subscription so its callbacks stop
     * touching the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;

    public BrandDetailPresenterImpl(BrandDetailView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(view.getBaseActivity()));
        adapter = new GoodsListAdapter(view.getBaseActivity());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The second title bar shows once the list has scrolled more than 48 dp from the
                // top. For example, it is visible at a 50 dp offset and hidden again at 40 dp.
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > StatusBarUtil.dpToPx(48);
                view.getTitleLayout().setVisibility(scrolled ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int mode) {
        disposables.clear();
        view.getErrorLayout().setVisibility(View.GONE);
        // Mode 70001 skips the full-screen loading view; any other mode shows it, including the
        // 70002 sent by the retry button.
        view.getLoadingLayout().setVisibility(mode == 70001 ? View.GONE : View.VISIBLE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/detail");
        maps.put("id", String.valueOf(view.getBaseActivity().getIntent().getStringExtra("brand_id")));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandDetail(RequestSignUtils.getSignedParams(maps, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success and after error alike, so the loading view and the swipe
                    // spinner are reset either way.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                })
                .subscribe(result -> adapter.setData(result.getData().getGoods()),
                        e -> view.getErrorLayout().setVisibility(View.VISIBLE)));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
