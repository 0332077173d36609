package com.zenbedor.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 分类商品列表 Presenter
 */
public interface NineNewListPresenterContract {

    /** 列表、适配器、滑动监听（悬浮按钮、加载更多） */
    void initRecyclerView();

    /** 70004 首次加载 / 70002 带加载视图 / 70001 刷新 */
    void requestData(int mode);

    /** 页面可见时：共用的悬浮按钮 指向 本列表 */
    void updateLoadStatus(int position);
}
