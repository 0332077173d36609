/*
 * Reads the status bar height, the screen width and dp-to-pixel scaling from the system resources.
 * For translucent screens it moves a title bar down below the status bar. adjustTitleBar uses
 * getStatusBarHeight, which falls back to dpToPx(24) when the platform dimension cannot be found.
 */
package com.zenbedor.shoppingguide.util.common;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏、屏幕尺寸
 */
public class StatusBarUtil {

    /** 状态栏高度（px） */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // At density 2.0 the fallback is (int)(48 + 0.5) = 48 px.
        return id > 0 ? resources.getDimensionPixelSize(id) : dpToPx(24);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(double dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 1.5
        // dp at density 1.5 gives 2.25 + 0.5 = 2.75, which becomes 2.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * 沉浸式：translucent 时状态栏透明，标题栏加上状态栏的高度（顶部内边距，固定高度的也加高）
     */
    public static void adjustTitleBar(Activity activity, View titleBar, boolean translucent) {
        // The translucent status flag is only applied from KitKat on. Older versions, and
        // non-translucent screens, keep their layout unchanged.
        if (!translucent || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (titleBar == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed positive height is enlarged. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so those bars keep their height and rely on the added padding alone.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        // The top padding grows by the status bar height so the content sits below the bar.
        // Calling this twice on the same view adds the height twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
