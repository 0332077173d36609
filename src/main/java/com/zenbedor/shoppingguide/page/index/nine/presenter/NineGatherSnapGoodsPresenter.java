/*
 * Drives one special collection's goods list on top of NineGoodsPresenter's paging.
 * initRecyclerView must run before requestData because it creates the adapter and the floating
 * button helper, and loaded() uses both. requestData shows the loading layout unless mode is
 * 70001, then loads page one using the collection tag taken from the activity's intent. onLoaded
 * stops the refresh spinner, hides loading, and sets the error layout according to the result.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.NineSnapGoodsView;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 9块9 专场商品列表：按 tag 分页加载，下拉刷新，悬浮按钮，出错重试
 */
public class NineGatherSnapGoodsPresenter extends NineGoodsPresenter implements NineGatherPresenter {

    private final NineSnapGoodsView view;

    public NineGatherSnapGoodsPresenter(NineSnapGoodsView view) {
        this.view = view;
    }

    @Override
    Activity activity() {
        return view.getActivity();
    }

    @Override
    public void initRecyclerView() {
        initList(view.getRecyclerView(), view.getErrorReloadButton());
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrentView(),
                view.getFloatBtnNumTotalView(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void requestData(int mode) {
        // Any mode other than 70001, including the reload button's 70002, shows the full loading
        // layout and hides the error layout.
        if (mode != 70001) {
            view.getLoadingMessageView().setText(R.string.loading_tip);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        load(1);
    }

    @Override
    Map<String, String> params() {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/gather/goods");
        // The tag is read from the intent extra intent_tag on every request; if the extra is
        // absent, the map holds null for tag.
        maps.put("tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
        return maps;
    }

    @Override
    void onLoaded(int toPage, NineGoodsListBean data) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        // A failed later page leaves the layouts untouched so loaded items stay visible; a success
        // on any page hides the error layout, for example after a reload.
        if (data != null || toPage == 1) {
            view.getErrorReloadLayout().setVisibility(data == null ? View.VISIBLE : View.GONE);
        }
    }
}
