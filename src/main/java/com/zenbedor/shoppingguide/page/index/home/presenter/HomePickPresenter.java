package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.home.HomePickView;
import com.zenbedor.shoppingguide.page.index.home.bean.HomePickPageBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;
import com.zenbedor.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页精选：两列商品分页加载、下拉刷新、悬浮的 当前/总数 与回到顶部、推送网址
 */
public class HomePickPresenter {

    private static final String BASE_URL = "http://mapi.guide-api.example/";
    private static final int PAGE_SIZE = 10;

    /** 推送来的网址（下拉刷新时清除） */
    public static String jumpUrl = "";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;
    private int page = 0;
    private boolean hasMore = true;
    private boolean loading = false;
    private int total = 0;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** 重新加载第 1 页 */
    public void refresh() {
        disposables.clear();
        loading = false;
        loadGoods(1);
    }

    private void loadMore() {
        if (!loading && hasMore && page > 0) {
            loadGoods(page + 1);
        }
    }

    private void loadGoods(final int toPage) {
        final Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        loading = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "home/pick_goods");
        maps.put("page", String.valueOf(toPage));
        maps.put("page_size", String.valueOf(PAGE_SIZE));
        disposables.add(ApiClient.create(BASE_URL)
                .getHomePickGoods(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<HomePickPageBean>>() {
                    @Override
                    public void accept(BaseResult<HomePickPageBean> result) {
                        loading = false;
                        stopRefresh();
                        if (result.getStatus() != 0 || result.getData() == null) {
                            if (toPage == 1) {
                                showError();
                            }
                            return;
                        }
                        showGoods(toPage, result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePickPresenter-loadGoods-->" + throwable);
                        loading = false;
                        stopRefresh();
                        if (toPage == 1) {
                            showError();
                        }
                    }
                }));
    }

    private void showGoods(int toPage, HomePickPageBean data) {
        RecyclerView recyclerView = view.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        errorLayout().setVisibility(View.GONE);
        page = toPage;
        hasMore = data.isHasMore();
        total = data.getTotal();
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new GoodsListAdapter(view.getHostActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int last = lastVisiblePosition();
                    loadPage(last);
                    if (adapter != null && last >= adapter.getItemCount() - 2) {
                        loadMore();
                    }
                }
            });
        }
        if (toPage == 1) {
            adapter.setData(data.getList());
        } else {
            adapter.addData(data.getList());
        }
        if (floatBtnHelper == null && view.getIndexTitleLayout() != null) {
            floatBtnHelper = new FloatBtnHelper(recyclerView, view.getIndexTitleLayout(), view.getIndexTabBar(),
                    view.getIndexFindTitle(), view.getIndexPickedTitle(), view.getIndexHeaderBar());
        }
        if (floatBtnHelper != null) {
            floatBtnHelper.setTotal(total);
        }
    }

    private int lastVisiblePosition() {
        if (view.getLayoutManager() == null) {
            return 0;
        }
        int[] positions = view.getLayoutManager().findLastVisibleItemPositions(null);
        int last = 0;
        for (int position : positions) {
            last = Math.max(last, position);
        }
        return last;
    }

    /** 悬浮按钮跟上最后一个可见商品的位置 */
    public void loadPage(int position) {
        if (floatBtnHelper != null && !view.isTopShown()) {
            floatBtnHelper.update(position);
        }
    }

    private View errorLayout() {
        // 错误页与刷新控件同在页面根布局下
        View root = (View) view.getRefreshLayout().getParent();
        return root.findViewById(R.id.linear_net_error_reload);
    }

    private void showError() {
        if (view.getRefreshLayout() == null) {
            return;
        }
        View error = errorLayout();
        error.setVisibility(View.VISIBLE);
        error.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void stopRefresh() {
        if (view.getRefreshLayout() != null) {
            view.getRefreshLayout().setRefreshing(false);
        }
    }

    /** 用系统打开推送来的网址 */
    public void openUrl(String url) {
        Activity activity = view.getHostActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtil.error("HomePickPresenter-openUrl-->" + e);
        }
    }

    public void release() {
        disposables.clear();
    }
}
