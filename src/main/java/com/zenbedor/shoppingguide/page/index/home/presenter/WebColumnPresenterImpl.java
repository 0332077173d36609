package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbedor.shoppingguide.page.index.home.WebColumnView;
import com.zenbedor.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * 首页网页栏目：网页加载完隐藏加载中、停止刷新，加载失败显示错误页，重新加载再来
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {

    private final WebColumnView view;
    private boolean failed = false;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        ExtendedWebView webView = view.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                failed = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                if (!failed) {
                    view.getErrorLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (request == null || request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                if (request == null || request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void showError() {
        failed = true;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        failed = false;
        view.getErrorLayout().setVisibility(View.GONE);
        if (!view.getRefreshLayout().isRefreshing()) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getWebView().loadUrl(view.getPageParam());
    }
}
