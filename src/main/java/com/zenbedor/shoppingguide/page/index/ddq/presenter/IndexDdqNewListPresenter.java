package com.zenbedor.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢 场次商品列表 Presenter
 */
public interface IndexDdqNewListPresenter {

    void initList();

    /** 70004 首次加载 / 70002 带加载视图 / 70001 下拉刷新 */
    void loadList(int mode);

    /** 共用的悬浮按钮 跟上 本列表 的位置 */
    void updatePosition(int position);
}
