/*
 * Pairs the view that renders one snap-up list with the API that fetches it.
 */
package com.zenbedor.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

/**
 * 疯抢榜-疯狂列表接口
 */

public interface SnapUpListContract {

    interface SnapUpListView extends BaseView {
        void showSnapUpList(SnapUpListItemEntityPhp snapUpListItem);
    }

    interface SnapUpListApi {
        /**
         * SnapUpListFragment passes its page id as this string argument, formatted as pageId + "".
         */
        Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String sn);
    }
}
