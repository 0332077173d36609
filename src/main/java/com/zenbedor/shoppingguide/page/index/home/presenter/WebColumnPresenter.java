/*
 * Contract for a home web column: init wires the WebView once, refresh loads the column page.
 */
package com.zenbedor.shoppingguide.page.index.home.presenter;

/** 首页网页栏目：init() 设置网页控件，refresh() 加载栏目网页 */
public interface WebColumnPresenter {

    void init();

    void refresh();
}
