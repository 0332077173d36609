package com.zenbedor.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.zenbedor.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢 一个场次的商品：加载、下拉刷新、空视图、出错重试，悬浮按钮
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        bindFloatBtn();
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (floatBtnHelper != null && view.getLayoutManager() != null) {
                    floatBtnHelper.update(view.getLayoutManager().findLastVisibleItemPosition());
                }
            }
        });
        view.getRecyclerGoodsList().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposables.clear();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(70002);
            }
        });
    }

    /** 各场次共用父页面的悬浮按钮：指向本列表 */
    private void bindFloatBtn() {
        View numLayout = view.getLinearFloatBtnNum();
        if (view.getRelativeFloatBtn() == null || numLayout == null) {
            return;
        }
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerGoodsList(),
                view.getRelativeFloatBtn(),
                numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadList(int mode) {
        if (adapter == null) {
            initList();
        }
        if (mode == 70004 || mode == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getRelativeEmptyBase().setVisibility(View.GONE);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "ddq/goods");
        maps.put("round_id", view.getRoundBean().getRound_id());
        maps.put("page", "1");
        maps.put("page_size", "50");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getDdqGoods(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<DdqNewDataBean>>() {
                    @Override
                    public void accept(BaseResult<DdqNewDataBean> result) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearLoading().setVisibility(View.GONE);
                        if (result.getStatus() != 0 || result.getData() == null) {
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        List<NormGoodsBean> goods = new ArrayList<>();
                        if (result.getData().getList() != null) {
                            goods.addAll(result.getData().getList());
                        }
                        adapter.setData(goods);
                        view.getRelativeEmptyBase().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        if (floatBtnHelper != null) {
                            floatBtnHelper.setTotal(goods.size());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void updatePosition(int position) {
        if (adapter == null) {
            return;
        }
        bindFloatBtn();
        if (floatBtnHelper != null) {
            floatBtnHelper.setTotal(adapter.getItemCount());
            floatBtnHelper.update(position);
        }
    }
}
