/*
 * Adds lazy-load hooks. isUserVisible follows both pager visibility hints and show/hide changes,
 * and each change to visible calls lazyLoad(), which subclasses override and guard with
 * isPrepared.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 MVP Fragment：isUserVisible 与 isPrepared 都为真时 lazyLoad() 才有意义；
 * 页面在 initViews 末尾置 isPrepared 并调用 lazyLoad()，之后每次变为可见也会调用。
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected boolean isPrepared;
    protected boolean isUserVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Seeds visibility when the view is created, since setUserVisibleHint can fire before the
        // view exists.
        isUserVisible = getUserVisibleHint() && !isHidden();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears the view down, so a hint that arrives after destruction
        // does not look prepared.
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Can run before onCreateView; the base lazyLoad does nothing, so overrides must check
            // isPrepared themselves.
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isUserVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }
}
