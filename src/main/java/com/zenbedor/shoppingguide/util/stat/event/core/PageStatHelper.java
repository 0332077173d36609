/*
 * Joins a source route and the current page into a slash-separated event route. Events are only
 * reported to the debug log.
 */
package com.zenbedor.shoppingguide.util.stat.event.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenbedor.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * 页面路由统计：拼事件路由，上报事件（只记日志）
 */
public class PageStatHelper {

    /**
     * 路由 = 来源路由 + "/" + 当前页；isStart 为 true 时从当前页开始
     */
    public static String buildPageStat(boolean isStart, String from, String current) {
        String cur = current == null ? "" : current;
        // For from "home" and current "brand", isStart true or an empty from gives "brand".
        // Otherwise the result is "home/brand", and a null or empty current gives "home".
        if (isStart || TextUtils.isEmpty(from)) {
            return cur;
        }
        if (TextUtils.isEmpty(cur)) {
            return from;
        }
        return from + "/" + cur;
    }

    public static void reportEvent(Context context, String eventType, String eventName, String pageName,
                                   String clickType, Map<String, String> extra) {
        LogUtil.debug("stat event: type=" + eventType + " name=" + eventName + " page=" + pageName
                + " click=" + clickType + " extra=" + extra);
    }
}
