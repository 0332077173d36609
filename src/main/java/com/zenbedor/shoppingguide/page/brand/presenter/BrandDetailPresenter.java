/*
 * Lifecycle contract for the brand detail page: set up, load, release.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

/**
 * 品牌详情
 */
public interface BrandDetailPresenter {

    void init();

    void loadData(int mode);

    void destroy();
}
