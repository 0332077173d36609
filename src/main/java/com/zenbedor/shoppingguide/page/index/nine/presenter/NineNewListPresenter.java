package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.nine.NineNewListView;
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
 * 9块9 分类商品列表：按 tab 分页加载商品，加载中 / 出错重试，悬浮按钮
 */
public class NineNewListPresenter implements NineNewListPresenterContract {

    private static final int PAGE_SIZE = 20;

    private final NineNewListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FloatBtnHelper floatBtnHelper;
    private int page = 1;
    private int total;
    private boolean loading;

    public NineNewListPresenter(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void initRecyclerView() {
        Activity activity = view.getActivity();
        RecyclerView recycler = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(activity);
        recycler.setAdapter(adapter);
        bindFloatBtn();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                if (floatBtnHelper != null) {
                    floatBtnHelper.update(last);
                }
                // 滑到底：加载下一页
                if (!loading && last >= adapter.getItemCount() - 2 && adapter.getItemCount() < total) {
                    load(page + 1, 0);
                }
            }
        });
        // 页面视图销毁时，停止未完成的请求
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

    private void bindFloatBtn() {
        if (view.getEmptyLayout() == null) {
            return;
        }
        View numLayout = view.getFloatBtnLayout();
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(),
                view.getEmptyLayout(),
                numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout());
    }

    @Override
    public void requestData(int mode) {
        if (adapter == null) {
            initRecyclerView();
        }
        if (mode == 70004 || mode == 70002) {
            showStatus(view.getLoadingLayout());
        }
        load(1, mode);
    }

    private void load(final int toPage, final int mode) {
        if (view.getTabBean() == null || view.getActivity() == null) {
            return;
        }
        loading = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/goods");
        maps.put("tab_id", String.valueOf(view.getTabBean().getId()));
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
                        showStatus(null);
                        if (floatBtnHelper != null) {
                            floatBtnHelper.setTotal(total);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loading = false;
                        onFailed(toPage);
                    }
                }));
    }

    private void onFailed(int toPage) {
        // 加载更多失败：保留已有商品，滑动时再试
        if (toPage == 1 || adapter.getItemCount() == 0) {
            showStatus(view.getErrorReloadLayout());
        }
    }

    /** 状态层（加载中 / 出错）只显示 shown 一个；null 时显示列表 */
    private void showStatus(View shown) {
        view.getLoadingLayout().setVisibility(shown == view.getLoadingLayout() ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(shown == view.getErrorReloadLayout() ? View.VISIBLE : View.GONE);
        view.getScrollView().setVisibility(shown == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateLoadStatus(int position) {
        if (adapter == null) {
            return;
        }
        // 共用的悬浮按钮：重新指向本页的列表
        bindFloatBtn();
        if (floatBtnHelper != null) {
            floatBtnHelper.setTotal(total);
            floatBtnHelper.update(Math.max(position, layoutManager.findLastVisibleItemPosition()));
        }
    }
}
