package com.zenbedor.shoppingguide.page.index.home.presenter;

/**
 * 首页网页栏目
 */
public interface WebColumnPresenter {

    /** 设置网页控件 */
    void init();

    /** 加载栏目网页 */
    void refresh();
}
