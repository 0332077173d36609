/*
 * Page callbacks a presenter calls: show or hide loading, and report errors.
 */
package com.dtk.lib_base.mvp;

/**
 * MVP 的视图接口
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);
}
