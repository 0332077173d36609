package com.zenbedor.shoppingguide.page.favorite.presenter;

/**
 * 收藏页面 presenter
 */
public interface CollectPresenter {

    /** 列表、管理/全选/失效/删除栏、错误视图的初始化 */
    void init();

    /**
     * 加载收藏商品
     *
     * @param mode 70004 首次加载，70002 带加载视图，70001 下拉刷新
     */
    void loadCollectData(int mode);

    /** 页面销毁：取消请求 */
    void destroy();
}
