package com.zenbedor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.zenbedor.shoppingguide.page.rank.model.SnapUpModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 疯抢榜分类：加载分类（页签）
 */
public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.CategoryView> {

    public void requestCategories(Context context) {
        // Runs synchronously right after the call, so the view must already be attached here,
        // unlike in the callbacks below.
        getView().showLoading("");
        new SnapUpModel().loadCategories(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The request is not disposed on detach, so results after detachView are
                    // dropped here instead.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // Status 0 is success. Any other status reaches the view as an error
                        // carrying the server message.
                        if (result.getStatus() == 0) {
                            getView().showCategories(result.getData());
                        } else {
                            getView().onError(new IllegalStateException(result.getMsg()));
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().onError(e);
                    }
                });
    }
}
