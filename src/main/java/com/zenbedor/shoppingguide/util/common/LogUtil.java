/*
 * Sends debug and error messages to the Android log under one fixed tag. String.valueOf turns a
 * null message into the text "null" instead of passing null on.
 */
package com.zenbedor.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
