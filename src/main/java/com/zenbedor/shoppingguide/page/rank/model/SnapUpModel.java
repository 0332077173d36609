package com.zenbedor.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.network.ApiService;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 疯抢榜接口：分类（页签）与某分类的榜单（sn 为分类 id）
 */
public class SnapUpModel implements SnapUpCategoryContract.CategoryApi, SnapUpListContract.SnapUpListApi {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "rank/cates");
        // The "r" route goes into the map before signing, so it is part of the signed parameters.
        return api().getSnapUpCategories(RequestSignUtils.getSignedParams(maps, context));
    }

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String sn) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "rank/list");
        // The category id is sent under the key "cid".
        maps.put("cid", sn);
        return api().getSnapUpList(RequestSignUtils.getSignedParams(maps, context));
    }

    private static ApiService api() {
        // A new service is created on every call. Both requests go to the same base address.
        return ApiClient.create("http://mapi.guide-api.example/");
    }
}
