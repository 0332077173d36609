/*
 * Presenter interface for the personal center, with init and destroy calls alongside the two
 * loads.
 */
package com.zenbedor.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心 presenter：loadData() 加载工具宫格和活动图，refreshData() 刷新用户部分
 */
public interface IndexPersonalCenterPresenter {

    void init();

    void loadData();

    void refreshData();

    void destroy();
}
