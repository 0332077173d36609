/*
 * Contract for loading the brand screen's categories and releasing its requests.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

/**
 * 品牌主页：加载品牌分类作为 tab
 */
public interface BrandActivityPresenter {

    void loadData();

    void destroy();
}
