/*
 * What one round's goods list needs: initList sets up the list once, loadList fetches the goods,
 * and updatePosition drives the float button.
 */
package com.zenbedor.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢 场次商品列表 Presenter
 */
public interface IndexDdqNewListPresenter {

    void initList();

    void loadList(int mode);

    void updatePosition(int position);
}
