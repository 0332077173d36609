package com.zenbedor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.zenbedor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表曝光：recordExposure 记下已滚到的位置（待上报），
 * uploadExposure 把新的记录加进页面的记录集合（每个位置只算一次），记日志并清空待上报。
 */
public class ExposureTracker {

    private static final List<String> pending = new ArrayList<>();

    public static synchronized void recordExposure(int lastVisibleIndex, String loadedCount, int triggerAmount,
                                                   String pageId, String pageName, String pageType,
                                                   String route, RecyclerView recyclerView) {
        if (lastVisibleIndex < 0) {
            return;
        }
        int total = recyclerView != null && recyclerView.getAdapter() != null
                ? recyclerView.getAdapter().getItemCount() : lastVisibleIndex + 1;
        int last = Math.min(lastVisibleIndex, total - 1);
        for (int i = 0; i <= last; i++) {
            String record = pageId + "|" + pageType + "|" + route + "|" + i;
            if (!pending.contains(record)) {
                pending.add(record);
            }
        }
        LogUtil.debug("exposure recorded: page=" + pageName + " last=" + last + " loaded=" + loadedCount
                + " trigger=" + triggerAmount);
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
