package com.zenbedor.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 疯抢榜列表接口：sn 为分类 id
 */
public class SnapUpListModel implements SnapUpListContract.SnapUpListApi {

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String sn) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "rank/list");
        maps.put("cid", sn);
        return ApiClient.create("http://mapi.guide-api.example/")
                .getSnapUpList(RequestSignUtils.getSignedParams(maps, context));
    }
}
