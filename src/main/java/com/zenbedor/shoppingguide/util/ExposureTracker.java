package com.zenbedor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.zenbedor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.zenbedor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.zenbedor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表曝光：recordExposure 记下已滚到的各位置上的商品（待上报），
 * uploadExposure 把新的记录加进页面的记录集合（每件商品只算一次，不论哪个分类里看到），记日志并清空待上报。
 */
public class ExposureTracker {

    private static final List<String> pending = new ArrayList<>();

    public static synchronized void recordExposure(int lastVisibleIndex, String loadedCount, int triggerAmount,
                                                   String pageId, String pageName, String pageType,
                                                   String route, RecyclerView recyclerView) {
        if (lastVisibleIndex < 0 || !(recyclerView.getAdapter() instanceof SnapUpListMultiAdapter)) {
            return;
        }
        List<SnapUpListMultiItemPhp> items = ((SnapUpListMultiAdapter) recyclerView.getAdapter()).getData();
        int last = Math.min(lastVisibleIndex, items.size() - 1);
        for (int i = 0; i <= last; i++) {
            for (String goodsId : goodsIds(items.get(i))) {
                String record = pageId + "|" + pageType + "|" + route + "|" + goodsId;
                if (!pending.contains(record)) {
                    pending.add(record);
                }
            }
        }
        LogUtil.debug("exposure recorded: page=" + pageName + " last=" + last + " loaded=" + loadedCount
                + " trigger=" + triggerAmount);
    }

    /** 一个位置上的商品：前三名大块是三件，其余一件 */
    private static List<String> goodsIds(SnapUpListMultiItemPhp item) {
        List<String> ids = new ArrayList<>();
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_RANK_TOP) {
            for (NormGoodsBean goods : item.getRankTopSnap().getData()) {
                ids.add(goods.getId());
            }
        } else {
            ids.add(item.getRankListSnap().getId());
        }
        return ids;
    }

    public static synchronized void uploadExposure(int type, Collection<String> records, String route) {
        int added = 0;
        for (String record : pending) {
            if (records == null || !records.contains(record)) {
                if (records != null) {
                    records.add(record);
                }
                added++;
            }
        }
        LogUtil.debug("exposure upload: type=" + type + " route=" + route + " new=" + added);
        pending.clear();
    }
}
