package com.zenbedor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.zenbedor.shoppingguide.page.rank.model.SnapUpModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 疯抢榜列表：加载某分类的榜单
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    /**
     * True while a request is in flight. doFinally resets it on success, error or disposal.
     */
    private boolean loading;

    public void requestSnapUpList(Context context, String sn) {
        // Calls made during a request are dropped, whatever sn they carry.
        if (loading) {
            return; // 上一次请求还没回来
        }
        loading = true;
        getView().showLoading("");
        new SnapUpModel().loadSnapUpList(context, sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading = false)
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.getStatus() == 0) {
                        getView().hideLoading();
                        getView().showSnapUpList(result.getData());
                    } else {
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                });
    }
}
