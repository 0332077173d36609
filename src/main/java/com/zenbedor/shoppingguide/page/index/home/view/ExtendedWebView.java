/*
 * Plain WebView subclass whose only constructor forwards the context and layout attributes, so it
 * inflates from XML like a WebView.
 */
package com.zenbedor.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** 首页网页栏目用的 WebView */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
