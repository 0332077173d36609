/*
 * Opens the system wireless settings, or the main settings screen when the wireless screen cannot
 * be opened. A null activity does nothing.
 */
package com.zenbedor.shoppingguide.util.network;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统网络设置
 */
public class NetworkSettingUtil {

    public static void openNetworkSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // If the main settings screen has no handler either, this second exception reaches the
            // caller.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
