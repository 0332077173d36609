/*
 * Drives one category tab's goods list on the nine-yuan page through NineGoodsPresenter's paging,
 * filtering the request by tab id. Its floating button helper combines the tab's own count and
 * to-top views with the parent page's static float layout. A single showStatus method decides
 * which of the empty, loading and error layouts is visible. updatePosition lets the tab refresh
 * the shared button's numbers, and rebinds the helper first if it is missing.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zenbedor.shoppingguide.page.index.nine.NineNewListView;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 9块9 分类商品列表：按 tab 分页加载商品，加载中 / 出错重试 / 没有商品，共用的悬浮按钮
 */
public class NineNewListPresenter extends NineGoodsPresenter implements NineNewListPresenterContract {

    private final NineNewListView view;

    public NineNewListPresenter(NineNewListView view) {
        this.view = view;
    }

    @Override
    Activity activity() {
        return view.getActivity();
    }

    @Override
    public void initRecyclerView() {
        initList(view.getRecyclerView(), view.getErrorReloadButton());
        bindFloatBtn();
    }

    /** 各分类共用 9块9 页面的悬浮按钮：指向本列表 */
    private void bindFloatBtn() {
        View numLayout = view.getFloatBtnNumLayout();
        // The outer layout comes from the parent fragment's static field, which is null before
        // that fragment inflates its view and after that view is destroyed.
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), IndexNineNewFragment.getFloatBtnLayout(), numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout());
    }

    @Override
    public void requestData(int mode) {
        // Mode 70001 keeps the current layouts; any other mode, such as the reload button's 70002,
        // shows only the loading layout.
        if (mode != 70001) {
            showStatus(view.getLoadingLayout());
        }
        load(1);
    }

    @Override
    Map<String, String> params() {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/goods");
        maps.put("tab_id", String.valueOf(view.getTabBean().getId()));
        return maps;
    }

    @Override
    void onLoaded(int toPage, NineGoodsListBean data) {
        if (data != null) {
            // On success the empty layout is shown only when the adapter holds no items, otherwise
            // every status layout is cleared; a failed later page changes nothing, so loaded items
            // stay.
            showStatus(adapter.getItemCount() == 0 ? view.getEmptyLayout() : null);
        } else if (toPage == 1) {
            showStatus(view.getErrorReloadLayout());
        }
    }

    /** 状态层只显示 shown（加载中 / 出错 / 没有商品）；null 时显示列表 */
    private void showStatus(View shown) {
        view.getEmptyLayout().setVisibility(shown == view.getEmptyLayout() ? View.VISIBLE : View.GONE);
        view.getLoadingLayout().setVisibility(shown == view.getLoadingLayout() ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(shown == view.getErrorReloadLayout() ? View.VISIBLE : View.GONE);
        // The scroll view is visible exactly when one status layout is shown, so showStatus(null)
        // hides all four and leaves the list itself in view.
        view.getScrollView().setVisibility(shown == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updatePosition(int position) {
        // Before initRecyclerView the adapter is null and this call does nothing.
        if (adapter != null) {
            if (floatBtnHelper == null) {
                bindFloatBtn();
            }
            floatBtnHelper.setTotal(total);
            // Reports the larger of the given position and the last visible item: position 5 with
            // item 12 visible reports 12.
            floatBtnHelper.update(Math.max(position, layoutManager.findLastVisibleItemPosition()));
        }
    }
}
