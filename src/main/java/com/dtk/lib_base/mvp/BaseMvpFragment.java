/*
 * Base Fragment that inflates getLayoutId(), binds ButterKnife fields, creates and attaches a
 * presenter, and then calls initViews. onDestroyView detaches the presenter and unbinds the views.
 * Of the BaseView methods, the loading ones do nothing and onError logs.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 带 presenter 的 Fragment：填充 getLayoutId()、绑定控件、createPresenter() 并挂上视图，再 initViews(view)
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // createPresenter may return null; every later use of the presenter checks for it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs last, so subclasses see bound views and an already attached presenter.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // After this, isViewAttached is false, so late async results can tell that the page is
            // gone.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews(View view);

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), "onError: " + e);
    }
}
