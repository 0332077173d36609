/*
 * Controls one home web column. init turns on JavaScript and installs a WebViewClient. When a page
 * finishes, that client hides the loading view and stops pull-to-refresh. When the main page
 * fails, it also shows the error layout. refresh hides the error layout, shows the loading view
 * unless a pull-to-refresh is already running, and loads the column address. The error button
 * calls refresh again. init must run before refresh so loads report back.
 */
package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbedor.shoppingguide.page.index.home.WebColumnView;

/**
 * 首页网页栏目：网页加载完隐藏加载中、停止刷新，加载失败显示错误页，重新加载再来
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {

    private final WebColumnView view;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                showError(request);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                // HTTP error statuses are treated the same as network failures.
                showError(request);
            }
        });
        view.getErrorButton().setOnClickListener(v -> refresh());
    }

    private void showError(WebResourceRequest request) {
        // Failures of images, scripts or other sub-resources are ignored; only the main page's
        // failure shows the error layout.
        if (request.isForMainFrame()) {
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getRefreshLayout().setRefreshing(false);
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh() {
        view.getErrorLayout().setVisibility(View.GONE);
        // While pull-to-refresh shows its own spinner, the loading layer stays hidden so there are
        // not two progress views.
        if (!view.getRefreshLayout().isRefreshing()) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getWebView().loadUrl(view.getPageParam());
    }
}
