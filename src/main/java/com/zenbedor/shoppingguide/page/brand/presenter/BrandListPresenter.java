/*
 * Lifecycle contract shared by the brand list pages: set up, load, release.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

/**
 * 品牌列表（两个品牌列表页共用）
 */
public interface BrandListPresenter {

    void init();

    void loadData(int mode);

    void destroy();
}
