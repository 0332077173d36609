/*
 * Builds a search URL with the keyword in a kw query parameter and hands it to whatever app
 * handles ACTION_VIEW. The source and route are only written to the debug log.
 */
package com.zenbedor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenbedor.shoppingguide.util.common.LogUtil;

/**
 * 打开搜索：本应用没有搜索页，发 ACTION_VIEW 打开带关键词的搜索网址
 */
public class SearchJumpUtils {

    public static final String SEARCH_URL = "http://mapi.guide-api.example/search";

    public static void toSearch(Context context, String from, String eventRoute, String keyword) {
        // appendQueryParameter encodes the keyword, and a null keyword becomes an empty kw value.
        Uri uri = Uri.parse(SEARCH_URL).buildUpon()
                .appendQueryParameter("kw", keyword == null ? "" : keyword)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity cannot start an activity in its own task, so the
            // intent asks for a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug("toSearch from=" + from + " route=" + eventRoute + " url=" + uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("toSearch: " + e);
        }
    }
}
