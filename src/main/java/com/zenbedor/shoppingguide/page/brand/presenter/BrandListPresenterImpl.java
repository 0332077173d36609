package com.zenbedor.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandPickListView;
import com.zenbedor.shoppingguide.page.brand.adapter.BrandBacAdapter;
import com.zenbedor.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.zenbedor.shoppingguide.page.brand.bean.BrandBean;
import com.zenbedor.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌列表：某分类下的品牌（横幅、商品、特卖倒计时），背景轮播跟随列表；
 * 任一品牌倒计时到零时发出 CountdownTimerFinishEvent，页面收到后重新加载。
 */
public class BrandListPresenterImpl implements BrandListPresenter {

    /** 当前驱动悬浮按钮的列表（几个页面共用宿主的一个悬浮按钮） */
    private static BrandListPresenterImpl floatBtnOwner;

    private final BrandPickListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BrandListAdapter adapter;
    private BrandBacAdapter bacAdapter;
    private LinearLayoutManager layoutManager;
    private FloatBtnHelper floatBtnHelper;
    private int backgroundPosition = -1;

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || view.getRecyclerView() == null) {
                return;
            }
            adapter.updateCountdowns(view.getRecyclerView());
            if (adapter.hasFinishedBrand()) {
                // 有品牌特卖结束：通知页面重新加载
                EventBus.getDefault().post(new CountdownTimerFinishEvent());
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public BrandListPresenterImpl(BrandPickListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        final RecyclerView list = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        adapter = new BrandListAdapter(activity);
        list.setAdapter(adapter);

        // 背景轮播：不可手动滑，跟随列表第一个可见的品牌
        RecyclerView bacRecycler = view.getBackgroundRecycler();
        bacRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        bacAdapter = new BrandBacAdapter(activity);
        bacRecycler.setAdapter(bacAdapter);
        backgroundPosition = -1;

        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        if (floatBtn != null) {
            floatBtnHelper = new FloatBtnHelper(list, floatBtn, activity.findViewById(R.id.linear_float_btn_num),
                    (TextView) activity.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) activity.findViewById(R.id.tv_float_btn_num_total),
                    activity.findViewById(R.id.linear_float_btn_to_top));
            floatBtnOwner = this;
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followBackground();
                if (floatBtnHelper != null) {
                    if (floatBtnOwner != BrandListPresenterImpl.this) {
                        // 换了页面：悬浮按钮改为驱动本列表
                        floatBtnOwner = BrandListPresenterImpl.this;
                        final View floatBtn = view.getHostActivity().findViewById(R.id.relative_float_btn);
                        floatBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                list.scrollToPosition(0);
                                floatBtnHelper.update(0);
                            }
                        });
                        floatBtnHelper.setTotal(adapter.getItemCount());
                    }
                    floatBtnHelper.update(layoutManager.findLastVisibleItemPosition());
                }
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    /** 背景图跟随列表第一个可见的品牌 */
    private void followBackground() {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first >= 0 && first != backgroundPosition && first < bacAdapter.getItemCount()) {
            backgroundPosition = first;
            view.getBackgroundRecycler().scrollToPosition(first);
        }
    }

    @Override
    public void loadData(final int mode) {
        if (adapter == null || view.getRecyclerView() == null || view.getHostActivity() == null) {
            // 页面视图还没建好（或已销毁），等 lazyLoad
            return;
        }
        handler.removeCallbacks(countdownTick);
        disposables.clear();
        view.getErrorLayout().setVisibility(View.GONE);

        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/list");
        maps.put("cate_id", String.valueOf(view.getPageId()));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandList(RequestSignUtils.getSignedParams(maps, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<BrandBean>>>() {
                    @Override
                    public void accept(BaseResult<List<BrandBean>> result) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        if (result.getStatus() != 0 || result.getData() == null) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        showBrands(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void showBrands(List<BrandBean> brands) {
        adapter.setData(brands);
        bacAdapter.setData(brands);
        backgroundPosition = -1;
        view.getBackgroundRecycler().setVisibility(brands.isEmpty() ? View.GONE : View.VISIBLE);
        if (!brands.isEmpty()) {
            followBackground();
        }
        if (floatBtnHelper != null && floatBtnOwner == this) {
            floatBtnHelper.setTotal(brands.size());
        }
        // 倒计时：每秒刷新一次
        handler.removeCallbacks(countdownTick);
        if (!brands.isEmpty()) {
            handler.postDelayed(countdownTick, 1000);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(countdownTick);
        disposables.clear();
        if (floatBtnOwner == this) {
            floatBtnOwner = null;
        }
    }
}
