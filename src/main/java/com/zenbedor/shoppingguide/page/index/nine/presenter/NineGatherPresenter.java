package com.zenbedor.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 专场商品列表 Presenter
 */
public interface NineGatherPresenter {

    void initRecyclerView();

    /** 70002 带加载视图 / 70001 下拉刷新 */
    void requestData(int mode);
}
