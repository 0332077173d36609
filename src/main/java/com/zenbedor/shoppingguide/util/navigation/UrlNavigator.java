/*
 * Opens any non-empty URL string through ACTION_VIEW from the given activity. A null or empty URL
 * does nothing.
 */
package com.zenbedor.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenbedor.shoppingguide.util.common.LogUtil;

/**
 * 打开链接：本应用没有对应页面，用 ACTION_VIEW 打开（没有链接、没有能打开它的应用时不动）
 */
public class UrlNavigator {

    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The activity must not be null. Only ActivityNotFoundException is caught, so other
            // start failures reach the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.error("openUrl: " + e);
        }
    }
}
