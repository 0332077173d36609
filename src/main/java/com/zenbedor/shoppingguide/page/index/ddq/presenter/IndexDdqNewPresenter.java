package com.zenbedor.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢 父页面 Presenter：场次指示器 + 分页
 */
public interface IndexDdqNewPresenter {

    void loadPages();

    /**
     * Cancels pending requests. Views already shown stay as they are.
     */
    void destroy();
}
