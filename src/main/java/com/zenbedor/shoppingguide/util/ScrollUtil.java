package com.zenbedor.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 滚动时标题栏背景渐显：滚过 FADE_DISTANCE_DP 时完全不透明
 */
public class ScrollUtil {

    private static final float FADE_DISTANCE_DP = 100f;

    public static void handleScrollChange(Context context, int y, int oldy, View titleView) {
        if (context == null || titleView == null) {
            return;
        }
        Drawable background = titleView.getBackground();
        if (background == null) {
            return;
        }
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        float fraction = Math.max(0f, Math.min(1f, y / distance));
        background.mutate().setAlpha((int) (fraction * 255));
        titleView.invalidate();
    }
}
