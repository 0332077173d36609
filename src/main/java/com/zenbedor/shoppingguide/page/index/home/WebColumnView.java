/*
 * Getters that a home web column page exposes to WebColumnPresenterImpl: the WebView,
 * pull-to-refresh layout, loading and error layouts, error button and the page address.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenbedor.shoppingguide.page.index.home.view.ExtendedWebView;

/** 首页网页栏目（HomeWebColumnFragment）给 WebColumnPresenter 的视图 */
public interface WebColumnView {

    Activity getHostActivity();

    SwipeToLoadLayout getRefreshLayout();

    ExtendedWebView getWebView();

    /**
     * WebColumnPresenterImpl passes this straight to WebView.loadUrl, so it must be a full
     * loadable address.
     */
    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
