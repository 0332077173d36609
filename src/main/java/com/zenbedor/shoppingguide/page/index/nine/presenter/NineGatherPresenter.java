/*
 * Contract for the special-collection goods list: set up the list, then request data by mode.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 专场商品列表 Presenter
 */
public interface NineGatherPresenter {

    void initRecyclerView();

    void requestData(int mode);
}
