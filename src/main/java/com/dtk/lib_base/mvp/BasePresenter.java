/*
 * Holds the view between attachView and detachView; isViewAttached lets async callbacks skip a
 * destroyed page.
 */
package com.dtk.lib_base.mvp;

/**
 * MVP 的 presenter 基类：持有视图，页面销毁时解绑
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
