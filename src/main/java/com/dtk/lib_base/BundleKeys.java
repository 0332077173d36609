package com.dtk.lib_base;

/**
 * Bundle / Intent 里用的键
 */
public class BundleKeys {

    public static final String KEY_BEAN = "key_bean";
}
