package com.zenbedor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.zenbedor.shoppingguide.page.rank.model.SnapUpListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 疯抢榜列表：加载某分类的榜单
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    private final SnapUpListContract.SnapUpListApi api = new SnapUpListModel();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void requestSnapUpList(Context context, String sn) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        disposables.add(api.loadSnapUpList(context, sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<SnapUpListItemEntityPhp>>() {
                    @Override
                    public void accept(BaseResult<SnapUpListItemEntityPhp> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result == null || result.getStatus() != 0) {
                            getView().onError(new IllegalStateException(
                                    result == null ? "empty answer" : result.getMsg()));
                            return;
                        }
                        getView().hideLoading();
                        getView().showSnapUpList(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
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
