package com.zenbedor.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢 父页面 Presenter：场次指示器 + 分页
 */
public interface IndexDdqNewPresenter {

    /** 加载场次，填充指示器和分页，选中当前场次 */
    void loadPages();
}
