package com.zenbedor.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 疯抢榜分类接口
 */
public class SnapUpCategoryModel implements SnapUpCategoryContract.CategoryApi {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "rank/cates");
        return ApiClient.create("http://mapi.guide-api.example/")
                .getSnapUpCategories(RequestSignUtils.getSignedParams(maps, context));
    }
}
