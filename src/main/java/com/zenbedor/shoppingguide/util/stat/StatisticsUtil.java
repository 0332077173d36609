/*
 * Records page views and page events only as debug log lines. Null arguments appear in the log as
 * "null".
 */
package com.zenbedor.shoppingguide.util.stat;

import android.content.Context;

import com.zenbedor.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：没有统计服务器，只记日志
 */
public class StatisticsUtil {

    /**
     * The context is accepted but is not read here.
     */
    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("stat page: " + pageName);
    }

    public static void trackPageEvent(Context context, String pageIndex, String pageType, String pageName,
                                      String pageId) {
        LogUtil.debug("stat page event: index=" + pageIndex + " type=" + pageType + " name=" + pageName
                + " id=" + pageId);
    }
}
