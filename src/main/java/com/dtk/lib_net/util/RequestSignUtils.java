/*
 * Builds signed query parameters. getSignedParams copies the caller's map into a TreeMap sorted by
 * name, drops any old sign, adds app_key from a string resource and a timestamp in seconds, then
 * signs the sorted entries with the secret resource.
 */
package com.dtk.lib_net.util;

import android.content.Context;

import com.dataoke.shoppingguide.app661147.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：加入 app_key、timestamp，对排序后的参数签名
 */
public class RequestSignUtils {

    public static Map<String, String> getSignedParams(Map<String, String> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>(params);
        // Removed first so that an earlier sign never feeds into the new digest.
        signed.remove("sign");
        signed.put("app_key", context.getString(R.string.api_app_key));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("sign", sign(signed, context.getString(R.string.api_app_secret)));
        return signed;
    }

    /** md5(k1=v1&k2=v2...&key=secret)，参数按名字排序，大写十六进制 */
    public static String sign(Map<String, String> sortedParams, String secret) {
        StringBuilder builder = new StringBuilder();
        // The iteration order sets the signed string, so the map must iterate in key order, as
        // getSignedParams' TreeMap does.
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("key=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032X pads leading zeros to 32 hex digits.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
