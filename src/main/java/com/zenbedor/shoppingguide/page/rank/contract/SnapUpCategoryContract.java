/*
 * Pairs the view that receives the snap-up category list with the API that loads that list.
 */
package com.zenbedor.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 疯抢榜-分类列表接口
 */

public interface SnapUpCategoryContract {

    interface CategoryView extends BaseView {
        void showCategories(List<SnapUpCategoryEntityPhp> categories);
    }

    interface CategoryApi {
        /**
         * Emits a single wrapped result holding the list of categories.
         */
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context);
    }
}
