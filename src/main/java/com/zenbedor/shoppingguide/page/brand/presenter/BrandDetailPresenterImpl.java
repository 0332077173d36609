package com.zenbedor.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandDetailView;
import com.zenbedor.shoppingguide.page.brand.bean.BrandBean;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌详情：品牌（id 来自 intent 的 brand_id）及其商品；列表滑动后换上第二个标题栏
 */
public class BrandDetailPresenterImpl implements BrandDetailPresenter {

    private final BrandDetailView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;

    public BrandDetailPresenterImpl(BrandDetailView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BaseActivity activity = view.getBaseActivity();
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GoodsListAdapter(activity);
        list.setAdapter(adapter);
        view.getTitleLayout().setVisibility(View.GONE);
        final int swapOffset = StatusBarUtil.dpToPx(48);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑过一段距离后换上第二个标题栏，回到顶部时换回
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > swapOffset;
                view.getTitleLayout().setVisibility(scrolled ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int mode) {
        final BaseActivity activity = view.getBaseActivity();
        disposables.clear();
        view.getErrorLayout().setVisibility(View.GONE);
        if (mode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/detail");
        String brandId = activity.getIntent().getStringExtra("brand_id");
        maps.put("id", brandId == null ? "" : brandId);
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandDetail(RequestSignUtils.getSignedParams(maps, activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<BrandBean>>() {
                    @Override
                    public void accept(BaseResult<BrandBean> result) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        BrandBean brand = result.getData();
                        if (result.getStatus() != 0 || brand == null) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        if (!TextUtils.isEmpty(brand.getName())) {
                            ((TextView) activity.findViewById(R.id.tv_top_title)).setText(brand.getName());
                            ((TextView) activity.findViewById(R.id.tv_top_title1)).setText(brand.getName());
                        }
                        adapter.setData(brand.getGoods() == null ? new ArrayList<>() : brand.getGoods());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
