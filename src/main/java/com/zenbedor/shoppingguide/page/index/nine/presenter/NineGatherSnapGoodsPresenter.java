package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.nine.NineSnapGoodsView;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9块9 专场商品列表：按 tag 分页加载，下拉刷新，悬浮按钮，出错重试
 */
public class NineGatherSnapGoodsPresenter implements NineGatherPresenter {

    private static final int PAGE_SIZE = 20;

    private final NineSnapGoodsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FloatBtnHelper floatBtnHelper;
    private int page = 1;
    private int total;
    private boolean loading;

    public NineGatherSnapGoodsPresenter(NineSnapGoodsView view) {
        this.view = view;
    }

    private String getTag() {
        return view.getActivity().getIntent().getStringExtra("intent_tag");
    }

    @Override
    public void initRecyclerView() {
        Activity activity = view.getActivity();
        RecyclerView recycler = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(activity);
        recycler.setAdapter(adapter);
        floatBtnHelper = new FloatBtnHelper(recycler,
                view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrentView(),
                view.getFloatBtnNumTotalView(),
                view.getFloatBtnToTopLayout());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                floatBtnHelper.update(last);
                if (!loading && last >= adapter.getItemCount() - 2 && adapter.getItemCount() < total) {
                    load(page + 1, 0);
                }
            }
        });
        // 页面关闭时，停止未完成的请求
        recycler.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposables.clear();
                loading = false;
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
    }

    @Override
    public void requestData(int mode) {
        if (adapter == null) {
            initRecyclerView();
        }
        if (mode == 70002 || mode == 70004) {
            view.getLoadingMessageView().setText("正在加载…");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        load(1, mode);
    }

    private void load(final int toPage, final int mode) {
        loading = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/gather/goods");
        maps.put("tag", getTag() == null ? "" : getTag());
        maps.put("page", String.valueOf(toPage));
        maps.put("page_size", String.valueOf(PAGE_SIZE));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getNineGoods(RequestSignUtils.getSignedParams(maps, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<NineGoodsListBean>>() {
                    @Override
                    public void accept(BaseResult<NineGoodsListBean> result) {
                        loading = false;
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (result.getStatus() != 0 || result.getData() == null) {
                            onFailed(toPage);
                            return;
                        }
                        NineGoodsListBean data = result.getData();
                        page = toPage;
                        total = data.getTotal();
                        if (toPage == 1) {
                            adapter.setData(data.getList());
                            view.getRecyclerView().scrollToPosition(0);
                        } else {
                            adapter.addData(data.getList());
                        }
                        floatBtnHelper.setTotal(total);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loading = false;
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        onFailed(toPage);
                    }
                }));
    }

    private void onFailed(int toPage) {
        view.getLoadingLayout().setVisibility(View.GONE);
        if (toPage == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
