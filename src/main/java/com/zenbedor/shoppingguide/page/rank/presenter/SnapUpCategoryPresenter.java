package com.zenbedor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.zenbedor.shoppingguide.page.rank.model.SnapUpCategoryModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 疯抢榜分类：加载分类（页签）
 */
public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.CategoryView> {

    private final SnapUpCategoryContract.CategoryApi api = new SnapUpCategoryModel();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void requestCategories(Context context) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        disposables.add(api.loadCategories(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<SnapUpCategoryEntityPhp>>>() {
                    @Override
                    public void accept(BaseResult<List<SnapUpCategoryEntityPhp>> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        if (result == null || result.getStatus() != 0) {
                            getView().onError(new IllegalStateException(
                                    result == null ? "empty answer" : result.getMsg()));
                            return;
                        }
                        getView().showCategories(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().onError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
