/*
 * Calls a category list's view makes on its presenter: set up the list, load by mode, update the
 * floating button position.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 分类商品列表 Presenter
 */
public interface NineNewListPresenterContract {

    void initRecyclerView();

    void requestData(int mode);

    void updatePosition(int position);
}
