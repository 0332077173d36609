/*
 * Keeps the logged-in user's id, which is the phone number, as one string in a private
 * SharedPreferences file. login writes the id, logout removes it, and isLoggedIn treats a missing
 * or empty id as logged out.
 */
package com.zenbedor.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态：登录信息保存在本地（用户 id 即手机号）
 */
public class LoginChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_USER_ID = "user_id";

    /**
     * Uses the application context, so every caller reaches the same preference file whichever
     * activity or service it passes.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // A null context counts as logged out. The other methods need a non-null context.
        return context != null && !TextUtils.isEmpty(getUserId(context));
    }

    public static void login(Context context, String phone) {
        // apply writes to disk later, but it updates the in-memory copy at once, so a getUserId
        // right after this call already sees the phone.
        prefs(context).edit().putString(KEY_USER_ID, phone).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_USER_ID).apply();
    }

    /** 已登录用户的 id（手机号），未登录为 "" */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }
}
