/*
 * Process-wide string state kept in a volatile static, so a write on one thread is seen by reads
 * on others.
 */
package com.zenbedor.shoppingguide.core.state;

/**
 * 应用当前状态（如首页显示的栏目），"-1" 表示无
 */
public class AppStateTracker {

    private static volatile String state = "-1";

    public static void setState(String newState) {
        state = newState;
    }

    public static String getState() {
        return state;
    }
}
