package com.zenbedor.shoppingguide.page.favorite.presenter;

/**
 * 收藏页面 presenter（加载模式：70004 首次加载，70002 带加载视图，70001 下拉刷新）
 */
public interface CollectPresenter {

    void init();

    /**
     * Mode 70001 shows only the swipe spinner. Any other mode shows the loading view with its
     * message.
     */
    void loadCollectData(int mode);

    void destroy();
}
