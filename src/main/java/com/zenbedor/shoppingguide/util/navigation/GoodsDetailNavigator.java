/*
 * Builds a goods URL with the goods id in an id query parameter and opens it through ACTION_VIEW.
 * A null context or null goods does nothing, and a null id becomes an empty value. The event route
 * is only logged.
 */
package com.zenbedor.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenbedor.shoppingguide.model.IntentGoodsDetailBean;
import com.zenbedor.shoppingguide.util.common.LogUtil;

/**
 * 打开商品详情：本应用没有详情页，发 ACTION_VIEW 打开商品网址
 */
public class GoodsDetailNavigator {

    public static final String GOODS_URL = "http://mapi.guide-api.example/goods";

    public static void toGoodsDetail(Context context, IntentGoodsDetailBean goods) {
        if (context == null || goods == null) {
            return;
        }
        Uri uri = Uri.parse(GOODS_URL).buildUpon()
                .appendQueryParameter("id", goods.getId() == null ? "" : goods.getId())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // This adds the new-task flag for non-Activity contexts, as the search jump does.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug("toGoodsDetail route=" + goods.getEventRoute() + " url=" + uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("toGoodsDetail: " + e);
        }
    }
}
